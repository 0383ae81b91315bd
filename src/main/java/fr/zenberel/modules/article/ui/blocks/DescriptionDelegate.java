/*
 * Fills the description block at init: when the article has a description, it inflates the stub
 * and loads the text as an HTML page into the bound web view; otherwise the stub stays uninflated.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.article.databinding.LpArticleComplexBlockDescriptionBinding;
import fr.zenberel.modules.article.ui.ArticleFragment;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.StringUtils;

/** Description block: the article's HTML description in a web view. */
public class DescriptionDelegate {

    private final Article article;
    private final ViewStub stub;
    private final ArticleFragment fragment;

    public DescriptionDelegate(Article article, ViewStub stub, ArticleFragment fragment) {
        this.article = article;
        this.stub = stub;
        this.fragment = fragment;
    }

    public void init(FragmentActivity activity) {
        String description = article.getDescription();
        if (!StringUtils.hasLength(description)) return;
        LpArticleComplexBlockDescriptionBinding binding =
            LpArticleComplexBlockDescriptionBinding.bind(stub.inflate());
        // A null base URL makes the page load as about:blank, so relative links in the description
        // do not resolve against any site; the text is decoded as UTF-8.
        binding.description.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
    }
}
