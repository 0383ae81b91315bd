/*
 * Builds one grid block from a fixed array of GridItem values and the article's list of codes. The
 * stub is inflated and titled at the first match, so with no match the block stays uninflated and
 * isVisible stays false. Each match adds a cell showing its icon, with its label read as the
 * content description and shown as text only when showLabel is set.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.common.model.item.Article;

/**
 * Grid block: a title and one cell (icon, and label when asked) for each value whose code the
 * article lists. Shown only when at least one value matches.
 */
public class GridBlockDelegate {

    private final Article article;
    private final List<String> codes;
    private final GridItem[] values;
    private final int titleRes;
    private final ViewStub stub;
    private final boolean showLabel;
    private boolean visible;

    public GridBlockDelegate(Article article, List<String> codes, GridItem[] values,
            @StringRes int titleRes, ViewStub stub, boolean showLabel) {
        this.article = article;
        this.codes = codes;
        this.values = values;
        this.titleRes = titleRes;
        this.stub = stub;
        this.showLabel = showLabel;
    }

    public void init(FragmentActivity activity) {
        // A null code list shows nothing, the same as no match.
        if (codes == null) return;
        ViewGroup grid = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Cells follow the values array, not the codes: codes [ESPECES, CB] with the
        // PaymentMethods constants in declared order give CB, then ESPECES.
        for (GridItem value : values) {
            if (!codes.contains(value.getCode())) continue;
            // Inflating here rather than before the loop leaves the stub untouched when nothing
            // matches; a ViewStub can be inflated only once.
            if (grid == null) {
                View block = stub.inflate();
                ((TextView) block.findViewById(R.id.grid_title)).setText(titleRes);
                grid = block.findViewById(R.id.grid);
                visible = true;
            }
            // Inflated with the grid as parent so the cell gets its layout params, but not
            // attached; addView below attaches it.
            View cell = inflater.inflate(R.layout.lp_article_grid_cell, grid, false);
            ImageView icon = cell.findViewById(R.id.cell_icon);
            icon.setImageResource(value.getIcon());
            // The label also serves as the icon's spoken description, which matters when showLabel
            // hides the text.
            icon.setContentDescription(activity.getString(value.getLabel()));
            TextView label = cell.findViewById(R.id.cell_label);
            label.setText(value.getLabel());
            label.setVisibility(showLabel ? View.VISIBLE : View.GONE);
            grid.addView(cell);
        }
    }

    /** True once init has shown the block. */
    public boolean isVisible() {
        return visible;
    }
}
