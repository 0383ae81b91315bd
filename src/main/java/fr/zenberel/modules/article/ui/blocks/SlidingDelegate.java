/*
 * Builds the article's row of sliding items once, from the article's list. Each item becomes a
 * cell inflated from lp_article_sliding_item, holding its name and, when there is one, its image
 * loaded by Picasso. A tap on a cell sends that item's name to the owning ArticleFragment. A null
 * or empty list leaves the stub uninflated.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.article.ui.ArticleFragment;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.model.item.BaseItem;
import fr.zenberel.modules.common.utils.ImageUtils;
import fr.zenberel.modules.common.utils.StringUtils;

/** Sliding block: a horizontal row of named images; tapping one selects its name. */
public class SlidingDelegate {

    private final Article article;
    private final ViewStub stub;
    private final ArticleFragment fragment;

    public SlidingDelegate(Article article, ViewStub stub, ArticleFragment fragment) {
        this.article = article;
        this.stub = stub;
        this.fragment = fragment;
    }

    public void init(FragmentActivity activity) {
        List<BaseItem> items = article.getSlidingItems();
        if (items == null || items.isEmpty()) return;
        // The inflated layout must contain a ViewGroup with id items. Cells are appended to it in
        // list order, so the row keeps the backend's order.
        ViewGroup row = stub.inflate().findViewById(R.id.items);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (BaseItem item : items) {
            // Passing the row as parent, with attachToRoot false, gives the cell layout params of
            // the row's type; addView below attaches it.
            View cell = inflater.inflate(R.layout.lp_article_sliding_item, row, false);
            ((TextView) cell.findViewById(R.id.item_name)).setText(item.getName());
            // A null or empty image URL is never handed to Picasso; such a cell keeps the layout's
            // default image.
            if (StringUtils.hasLength(item.getImage())) {
                ImageUtils.getPicasso().load(item.getImage())
                    .into((ImageView) cell.findViewById(R.id.item_image));
            }
            // The lambda captures this iteration's item, so each cell reports its own name. What
            // the selection does is left entirely to the fragment.
            cell.setOnClickListener(v -> fragment.setSlidingSelectName(item.getName()));
            row.addView(cell);
        }
    }
}
