/*
 * Fills an article screen's schedule block once, from the article's schedule string, which is
 * treated as HTML. An empty or null schedule leaves the ViewStub uninflated. Otherwise the
 * inflated web view renders the markup directly, with no network request for the page itself.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.article.databinding.LpArticleComplexBlockScheduleBinding;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.StringUtils;

/** Schedule block: the article's HTML opening hours in a web view. */
public class ScheduleDelegate {

    private final Article article;
    private final ViewStub stub;

    public ScheduleDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    public void init(FragmentActivity activity) {
        String schedule = article.getSchedule();
        if (!StringUtils.hasLength(schedule)) return;
        LpArticleComplexBlockScheduleBinding binding =
            LpArticleComplexBlockScheduleBinding.bind(stub.inflate());
        // With a null base URL, relative links and resources in the markup have nothing to resolve
        // against. The data is declared as UTF-8 HTML, and no history URL is recorded.
        binding.schedule.loadDataWithBaseURL(null, schedule, "text/html", "UTF-8", null);
    }
}
