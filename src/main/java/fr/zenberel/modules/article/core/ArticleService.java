/*
 * Retrofit endpoints that fetch one article either by numeric id or by import id; both answers
 * come wrapped in a ResultDTO, which ArticleManager unwraps.
 */
package fr.zenberel.modules.article.core;

import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The backend's article endpoints. */
public interface ArticleService {

    @GET("articles/{id}")
    Call<ResultDTO<Article>> getArticle(@Path("id") long id);

    @GET("articles/import/{importId}")
    Call<ResultDTO<Article>> getArticleByImportId(@Path("importId") String importId);
}
