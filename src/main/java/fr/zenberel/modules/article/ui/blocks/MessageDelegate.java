/*
 * Fills the message block at init: it inflates the stub only when the article has a message with a
 * title or a text, then binds all three fields and toggles the date and its icon together.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.article.databinding.LpArticleComplexBlockMessageBinding;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.StringUtils;

/** Message block: the article's message title, text and date; the date icon only with a date. */
public class MessageDelegate {

    private final Article article;
    private final ViewStub stub;

    public MessageDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    public void init(FragmentActivity activity) {
        Article.Message message = article.getMessage();
        // && binds tighter than ||: the block is skipped for a null message, or when both title
        // and text are empty, so a title alone is enough.
        if (message == null
            || !StringUtils.hasLength(message.getTitle()) && !StringUtils.hasLength(message.getText())) {
            return;
        }
        LpArticleComplexBlockMessageBinding binding =
            LpArticleComplexBlockMessageBinding.bind(stub.inflate());
        binding.title.setText(message.getTitle());
        binding.message.setText(message.getText());
        boolean hasDate = StringUtils.hasLength(message.getDate());
        binding.date.setText(message.getDate());
        binding.date.setVisibility(hasDate ? View.VISIBLE : View.GONE);
        binding.dateIcon.setVisibility(hasDate ? View.VISIBLE : View.GONE);
    }
}
