/*
 * Fills an article screen's prices block once, from the article's prices string. A null or empty
 * string leaves the ViewStub uninflated, so the block stays an invisible, zero-sized placeholder.
 * Otherwise the stub is inflated and bound, and the text is set either parsed as HTML or as plain
 * text, depending on StringUtils.isHtml.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.article.databinding.LpArticleComplexBlockPricesBinding;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.StringUtils;

/** Prices block: the article's prices as text, HTML rendered when it is HTML. */
public class PriceDelegate {

    private final Article article;
    private final ViewStub stub;

    public PriceDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    /**
     * Call at most once: ViewStub.inflate removes the stub from its parent, and a second call on
     * it throws.
     */
    public void init(FragmentActivity activity) {
        String prices = article.getPrices();
        if (!StringUtils.hasLength(prices)) return;
        LpArticleComplexBlockPricesBinding binding =
            LpArticleComplexBlockPricesBinding.bind(stub.inflate());
        binding.prices.setText(StringUtils.isHtml(prices) ? StringUtils.fromHtml(prices) : prices);
    }
}
