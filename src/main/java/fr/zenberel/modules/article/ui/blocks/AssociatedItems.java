/*
 * Renders both kinds of associated-item block: it inflates the block's stub once and adds one
 * bound card per article to the items container. Cards in a row get a fixed width, and cards in a
 * list keep the width from their layout. Each card opens its article through the hosting module
 * fragment's showUi.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.article.databinding.LpArticleComplexBlockAssociatedItemBinding;
import fr.zenberel.modules.article.ui.ArticleFragment_;
import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.ImageUtils;
import fr.zenberel.modules.common.utils.StringUtils;

/** Fills an associated-items block; tapping an item shows that article. */
final class AssociatedItems {

    private static final int ROW_ITEM_WIDTH_DP = 240;

    private AssociatedItems() {
    }

    /** In a row, each item gets a fixed width; in a list, the list's. */
    static void show(List<Article> items, ViewStub stub, boolean row) {
        // Returning before inflation leaves the stub uninflated, so an empty block takes no space.
        if (items == null || items.isEmpty()) return;
        ViewGroup parent = stub.inflate().findViewById(R.id.items);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (Article item : items) {
            LpArticleComplexBlockAssociatedItemBinding binding =
                LpArticleComplexBlockAssociatedItemBinding.inflate(inflater, parent, true);
            if (row) {
                // Converts dp to pixels: at density 2.0, 240 dp becomes 480 px, and a fractional
                // result is truncated toward zero.
                binding.getRoot().getLayoutParams().width =
                    (int) (ROW_ITEM_WIDTH_DP * parent.getResources().getDisplayMetrics().density);
            }
            binding.title.setText(item.getName());
            String description = item.getDescription();
            // HTML descriptions are flattened to plain text through fromHtml.
            binding.description.setText(StringUtils.isHtml(description)
                ? StringUtils.fromHtml(description).toString() : description);
            if (StringUtils.hasLength(item.getImage())) {
                ImageUtils.getPicasso().load(item.getImage()).into(binding.image);
            }
            // The hosting fragment is looked up from the clicked view at click time and must be an
            // AbstractModuleFragment; the new screen gets only the tapped Article as its argument.
            binding.getRoot().setOnClickListener(view ->
                ((AbstractModuleFragment) FragmentManager.findFragment(view))
                    .showUi(ArticleFragment_.builder().article(item).build(), 0));
        }
    }
}
