/*
 * Fills the contacts block by walking the phone, e-mail, website and address in that order. It
 * inflates the stub at the first non-empty value and adds a plain TextView to the bound root for
 * each non-empty value; with none, nothing is inflated.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.article.databinding.LpArticleComplexBlockContactsBinding;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.StringUtils;

/** Contacts block: one row for each of the article's phone, e-mail, website and address. */
public class InformationDelegate {

    private final Article article;
    private final ViewStub stub;

    public InformationDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    public void init(FragmentActivity activity) {
        String[] contacts = {
            article.getPhone(), article.getEmail(), article.getWebsite(), article.getAddress()
        };
        LpArticleComplexBlockContactsBinding binding = null;
        for (String contact : contacts) {
            if (!StringUtils.hasLength(contact)) continue;
            if (binding == null) {
                // Inflated lazily because a ViewStub inflates only once, and an article without
                // contacts should leave the block collapsed.
                binding = LpArticleComplexBlockContactsBinding.bind(stub.inflate());
            }
            TextView row = new TextView(activity);
            row.setText(contact);
            binding.getRoot().addView(row);
        }
    }
}
