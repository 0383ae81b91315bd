/*
 * Declines by returning null unless the intent carries an article id or an import id, which lets
 * MainActivity try the next factory. Otherwise it passes the id, the import id and the picker flag
 * to the fragment as arguments.
 */
package fr.zenberel.modules.article;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import fr.zenberel.modules.article.ui.ArticleFragment_;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.model.item.Article;

/** The article module: its screen for an intent that names an article by id or import id. */
public class ArticleModuleFactory extends BaseModuleFactory {

    public static final String EXTRA_ARTICLE_ID = "articleId";
    public static final String EXTRA_IMPORT_ID = "importId";
    public static final String EXTRA_PICKER = "picker";

    @Override
    public Fragment createFragment(Intent intent) {
        if (!intent.hasExtra(EXTRA_ARTICLE_ID) && !intent.hasExtra(EXTRA_IMPORT_ID)) {
            return null;
        }
        Article article = new Article();
        // Without an articleId extra the id defaults to 0, as when only an import id is given.
        article.setId(intent.getLongExtra(EXTRA_ARTICLE_ID, 0));
        return ArticleFragment_.builder()
            .article(article)
            .importId(intent.getStringExtra(EXTRA_IMPORT_ID))
            .picker(intent.getBooleanExtra(EXTRA_PICKER, false))
            .build();
    }
}
