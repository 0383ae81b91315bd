/*
 * Holds an article and the block's stub until init, which passes the article's sliding items to
 * AssociatedItems with row set to true, so each card is fixed at 240 dp wide.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.common.model.item.Article;

/** Associated articles in a horizontal row; tapping one shows it. */
public class AssociatedItemsSlidingDelegate {

    private final Article article;
    private final ViewStub stub;

    public AssociatedItemsSlidingDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    public void init(FragmentActivity activity) {
        AssociatedItems.show(article.getAssociatedSlidingItems(), stub, true);
    }
}
