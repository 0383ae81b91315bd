/*
 * Turns an article's label and value pairs into horizontal rows appended to the given container,
 * one row per entry.
 */
package fr.zenberel.modules.common.ui;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import fr.zenberel.modules.common.model.item.Article;

/** Shows an article's dynamic data as label and value rows. */
public class DynamicDataDelegate {

    public static void populate(Article article, ViewGroup container) {
        List<Article.DynamicData> entries = article.getDynamicData();
        // A null list adds nothing, and so does an empty one. Rows are only ever appended, so
        // populating the same container twice shows every row twice.
        if (entries == null) return;
        for (Article.DynamicData entry : entries) {
            LinearLayout row = new LinearLayout(container.getContext());
            TextView label = new TextView(container.getContext());
            label.setTypeface(Typeface.DEFAULT_BOLD);
            label.setText(entry.getLabel());
            TextView value = new TextView(container.getContext());
            // The value sits 16 pixels after the bold label, on the start side, so right-to-left
            // layouts mirror it.
            value.setPaddingRelative(16, 0, 0, 0);
            value.setText(entry.getValue());
            row.addView(label);
            row.addView(value);
            container.addView(row);
        }
    }
}
