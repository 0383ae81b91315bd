/*
 * Sends ArticleService requests through ApiCache with the ASYNC_IF_NEEDED strategy and unwraps the
 * ResultDTO envelope, so callers receive a bare Article; RestClient.create is called once per
 * request.
 */
package fr.zenberel.modules.article.core;

import fr.zenberel.modules.common.cache.ApiCache;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.rest.RestClient;
import fr.zenberel.modules.common.rest.dto.ResultDTO;

/** Fetches articles from the backend through the API cache. */
public class ArticleManager {

    public void retrieveArticle(ApiCache.Callback<Article> callback, long id) {
        ApiCache.makeCall(RestClient.create(ArticleService.class).getArticle(id),
            CacheStrategy.ASYNC_IF_NEEDED, ResultDTO.unwrap(callback));
    }

    /**
     * Follows the same path as retrieveArticle, but is keyed by the backend's import id instead of
     * the numeric id.
     */
    public void retrieveArticleByImportId(ApiCache.Callback<Article> callback, String importId) {
        ApiCache.makeCall(RestClient.create(ArticleService.class).getArticleByImportId(importId),
            CacheStrategy.ASYNC_IF_NEEDED, ResultDTO.unwrap(callback));
    }
}
