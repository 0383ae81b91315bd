/*
 * Renders ArticleFragment for articles parsed from inline JSON and inspects the views it produces.
 * show builds a fresh activity, adds the fragment synchronously, and records every visible text
 * and content description in shown, which the tests then look up by string. One article fills
 * every block and exercises its clicks. Another has almost nothing and must leave every block stub
 * uninflated. The last test only inflates each generated binding.
 */
package fr.zenberel.modules.article.ui.blocks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.article.databinding.*;
import fr.zenberel.modules.article.ui.ArticleFragment;
import fr.zenberel.modules.article.ui.ArticleFragment_;
import fr.zenberel.modules.common.model.item.Article;

/** The article blocks as ArticleFragment shows them, and the bindings on their layouts. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBlocksTest {

    private FragmentActivity activity;
    private ArticleFragment fragment;
    /** Visible views by text and content description. */
    private final Map<String, View> shown = new HashMap<>();

    private View show(String json) throws Exception {
        // Field visibility ANY fills Article's private fields directly. Failure on unknown
        // properties stays on, so every JSON key here must name a real field.
        Article article = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .readValue(json, Article.class);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = ArticleFragment_.builder().article(article).build();
        // commitNow creates the view synchronously, so it can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, fragment).commitNow();
        collect(fragment.getView());
        return fragment.getView();
    }

    private void collect(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A later view with the same text replaces the earlier one in the map. An invisible
        // ancestor keeps its whole subtree out of the map, so a missing key means hidden or
        // absent.
        if (view instanceof TextView) shown.put(((TextView) view).getText().toString(), view);
        if (view.getContentDescription() != null) shown.put(view.getContentDescription().toString(), view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void completeArticleShowsEveryBlock() throws Exception {
        View view = show("""
            {"complete": true, "name": "Gite", "description": "<p>Calm</p>", "rating": 4.5,
             "images": ["file:///a.jpg", "file:///b.jpg"], "phone": "0102", "email": "a@b.fr",
             "website": "http://w.fr", "address": "1 rue X", "schedule": "<p>9h-18h</p>", "prices": "12 EUR",
             "message": {"title": "Closed", "text": "Works", "date": "01/01"},
             "payments": ["CB"], "equipments": ["WIFI"], "services": ["BLANCHISSERIE"],
             "commodities": ["CHAUFFAGE"], "accessibilities": ["PMR"], "activities": ["VELO"],
             "slidingItems": [{"name": "Room", "image": "file:///s.jpg"}],
             "videos": [{"name": "Tour", "link": "http://v/1"}],
             "associatedSlidingItems": [{"id": 7, "name": "Near", "description": "<b>Bold</b> text"}],
             "associatedListItems": [{"id": 8, "name": "Far", "description": "Plain"}],
             "dynamicData": [{"label": "Beds", "value": "4"}]}""");

        // "Bold text" checks that the associated item's HTML description is shown without its
        // tags, while "Plain" shows as it is.
        for (Object s : new Object[] {"Gite", "0102", "a@b.fr", "http://w.fr", "1 rue X",
                "12 EUR", "Closed", "Works", "01/01", "Room", "Tour", "Near", "Bold text", "Far",
                "Plain", "Beds", "4", R.string.article_section_prestations, R.string.article_payment_card,
                R.string.article_amenity_wifi, R.string.article_service_laundry,
                R.string.article_commodity_heating, R.string.article_accessibility_wheelchair,
                R.string.article_activity_bike}) {
            // R.string ids are resolved to their text. Each code in the JSON arrays must show its
            // label.
            String text = s instanceof Integer ? activity.getString((Integer) s) : (String) s;
            assertTrue(text, shown.containsKey(text));
        }
        // Labels for codes the article does not list, such as the cheque payment, must not appear.
        assertFalse(shown.containsKey(activity.getString(R.string.article_payment_cheque)));
        assertFalse(shown.containsKey(activity.getString(R.string.article_amenity_parking)));
        // The description and the schedule are HTML loaded as data into web views, not set as
        // plain text.
        assertEquals("<p>Calm</p>",
            shadowOf((WebView) view.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data);
        assertEquals("<p>9h-18h</p>",
            shadowOf((WebView) view.findViewById(R.id.schedule)).getLastLoadDataWithBaseURL().data);
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.rating_bar)).getRating(), 0);
        // The two image URLs give two pager pages.
        assertEquals(2, ((ViewPager2) view.findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.date_icon).getVisibility());

        ((View) shown.get("Room").getParent()).performClick();
        // Clicking a sliding item's row records its name as the selected one.
        assertEquals("Room", fragment.getSlidingSelectName());
        shown.get("Tour").performClick();
        // Clicking a video starts an activity on the video's link.
        assertEquals("http://v/1", shadowOf(activity).getNextStartedActivity().getDataString());
        ((View) shown.get("Far").getParent()).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Object next = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Tapping an associated list item replaces the content with a new ArticleFragment
        // instance.
        assertTrue(next instanceof ArticleFragment && next != fragment);
    }

    @Test
    public void articleWithoutDataInflatesNoBlock() throws Exception {
        View view = show("{\"complete\": true, \"name\": \"Bare\", \"equipments\": [\"NONE\"]}");

        ViewGroup content = view.findViewById(R.id.content);
        int stubs = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ViewStub) stubs++;
        }
        // The test expects 16 children to still be ViewStubs, which means no block was inflated;
        // that is why the header id is not found.
        assertEquals(16, stubs);
        assertNull(view.findViewById(R.id.header));
        assertEquals(View.GONE, view.findViewById(R.id.rating_bar).getVisibility());
        // The dynamic data container exists but stays empty when the article has no dynamicData.
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.dynamicDataContainer)).getChildCount());
    }

    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = Robolectric.buildActivity(FragmentActivity.class).setup().get()
            .getLayoutInflater();
        // Each binding must inflate its layout and give back a root view.
        assertNotNull(LpArticleFragmentBinding.inflate(inflater).getRoot());
        assertNotNull(LpArticleComplexBlockAssociatedItemBinding.inflate(inflater).getRoot());
        assertNotNull(LpArticleComplexBlockContactsBinding.inflate(inflater).getRoot());
        assertNotNull(LpArticleComplexBlockDescriptionBinding.inflate(inflater).getRoot());
        assertNotNull(LpArticleComplexBlockMessageBinding.inflate(inflater).getRoot());
        assertNotNull(LpArticleComplexBlockPricesBinding.inflate(inflater).getRoot());
        assertNotNull(LpArticleComplexBlockScheduleBinding.inflate(inflater).getRoot());
    }
}
