/*
 * Holds an article and the block's stub until init, which passes the article's list items to
 * AssociatedItems with row set to false, so each card keeps the width from its layout.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.common.model.item.Article;

/** Associated articles in a vertical list; tapping one shows it. */
public class AssociatedItemsListDelegate {

    private final Article article;
    private final ViewStub stub;

    public AssociatedItemsListDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    public void init(FragmentActivity activity) {
        AssociatedItems.show(article.getAssociatedListItems(), stub, false);
    }
}
