/*
 * Drives MainActivity under Robolectric through each way it can be launched. With no extras it
 * shows the app switch list. An article id or import id shows an article, and an article with a
 * link shows its document in PdfFragment. The picker extra turns the add button into a way to
 * finish with a result. Answers arrive on network threads and are posted to the paused main
 * looper, so every check that follows a load goes through await.
 */
package fr.zenberel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import fr.zenberel.modules.appswitch.core.model.AppVersion;
import fr.zenberel.modules.appswitch.ui.fragment.AppSwitchFragment_;
import fr.zenberel.modules.article.R;
import fr.zenberel.modules.common.config.ClientConfig;
import fr.zenberel.modules.common.ui.CompatWebview;
import fr.zenberel.modules.common.ui.PdfFragment;
import fr.zenberel.stubs.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher's screens, against the backend stand-in serving src/test/resources/backend.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started before each test and stopped after it, so each test gets a fresh backend built from
     * the same JSON file.
     */
    private BackendStandIn backend;
    /**
     * Each launch call replaces it, so it always holds the latest activity.
     */
    private MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn(new File("src/test/resources/backend.json"));
        backend.start();
        ClientConfig.getInstance().setRootUrl(backend.getUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Takes name and value pairs, so an odd number of arguments throws. articleId is put as a
     * long, picker as true whatever its value, and anything else as a string.
     */
    private void launch(String... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i].equals("articleId")) intent.putExtra(extras[i], Long.parseLong(extras[i + 1]));
            else if (extras[i].equals("picker")) intent.putExtra(extras[i], true);
            else intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs the activity through to resumed, so its first fragment is already in place
        // when launch returns.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to ten seconds of real time. Each round advances the main looper by 10 ms and
     * sleeps 10 ms, so background calls can finish and post their results.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private Fragment shown() {
        // Uses the app's own R, because the imported R belongs to the article module.
        return activity.getSupportFragmentManager().findFragmentById(fr.zenberel.app.R.id.container);
    }

    private boolean visible(int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private Menu menu() {
        // Builds a throwaway menu and lets the activity fill it, to see which option items the
        // current config gives.
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void appSwitchListsAppsAndOpensTheTappedOne() throws Exception {
        launch();
        assertTrue(shown() instanceof AppSwitchFragment_);
        List<Bundle> events = FirebaseAnalytics.getInstance(activity).events;
        // The most recent analytics event must carry the app switch screen name.
        assertEquals("appswitch", events.get(events.size() - 1).getString(FirebaseAnalytics.Param.SCREEN_NAME));
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getCount() == 2);
        assertEquals("Ski resort", list.getItemAtPosition(0));
        assertEquals("Lake", list.getItemAtPosition(1));
        assertTrue(!visible(R.id.loading) && visible(R.id.list));
        // Tapping position 1, the second app, starts an ACTION_VIEW intent on that app's link.
        list.performItemClick(null, 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/147", view.getDataString());
    }

    @Test
    public void appSwitchLoadsThenToastsTheErrorAndDropsLateResults() throws Exception {
        // Port 0 binds a free port where nothing ever answers. The launch stays in loading while
        // the socket is open, and the request fails once the socket closes.
        try (ServerSocket silent = new ServerSocket(0)) {
            ClientConfig.getInstance().setRootUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
            launch();
            assertTrue(visible(R.id.loading) && !visible(R.id.list));
        }
        // The failure is reported as a toast, after which loading hides and the list shows.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!visible(R.id.loading) && visible(R.id.list));
        AppSwitchFragment_ fragment = (AppSwitchFragment_) shown();
        ListView list = activity.findViewById(R.id.list);
        AppVersion app = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .readValue("{\"name\": \"Late\"}", AppVersion.class);
        // The result is delivered from a thread other than the main one, and the test waits on the
        // main looper until the list shows the single item.
        Thread worker = new Thread(() -> fragment.onDataRetrieved(Collections.singletonList(app), null, false, null));
        worker.start();
        worker.join();
        await(() -> list.getCount() == 1);
        // The fragment is removed first, so the late failure that follows must not produce a
        // toast. Resetting the toasts clears the earlier one, so a null latest toast proves that
        // none was shown.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        ShadowToast.reset();
        worker = new Thread(() -> fragment.onDataNotRetrieved(new Exception("late")));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleIsFetchedByIdOrImportIdAndShared() throws Exception {
        launch("importId", "imp-2");
        await(() -> "Museum".equals(String.valueOf(activity.getTitle())));
        assertTrue(visible(R.id.content) && !visible(R.id.loading));
        // Without the picker extra, the add button stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.add_to_dashboard).getVisibility());

        launch("articleId", "1");
        await(() -> "Town hall".equals(String.valueOf(activity.getTitle())));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuShare));
        // The started activity is the chooser, and the share intent is inside it as EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Town hall", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the article's description, compared after trimming.
        assertEquals("The town hall of the city, open to all.", share.getStringExtra(Intent.EXTRA_TEXT).trim());
        assertNotNull(menu().findItem(R.id.menuShare));

        ClientConfig config = ClientConfig.getInstance();
        // A config whose platform is KIOSK hides the share item. The original config is put back
        // afterwards so it does not leak into later tests.
        ClientConfig.set(new ClientConfig(0, 145, backend.getUrl(), ClientConfig.CustomerType.CITY, 0, false,
            ClientConfig.ResortArea.EU, ClientConfig.DistanceUnit.METRIC, ClientConfig.TemperatureUnit.CELSIUS,
            ClientConfig.Mode.APP, ClientConfig.Platform.KIOSK, ClientConfig.Deployment.LIVE));
        assertNull(menu().findItem(R.id.menuShare));
        ClientConfig.set(config);
    }

    @Test
    public void unknownArticleShowsErrorAndRetryLoadsAgain() throws Exception {
        // The backend has no article 99, so the load ends in the error state.
        launch("articleId", "99");
        await(() -> visible(R.id.error));
        activity.findViewById(R.id.retry_button).performClick();
        // Retry switches to loading straight away, before any answer arrives, and the load then
        // fails again.
        assertTrue(visible(R.id.loading) && !visible(R.id.error));
        await(() -> visible(R.id.error));
    }

    @Test
    public void articleWithLinkShowsItsDocumentWithoutShare() throws Exception {
        launch("articleId", "3");
        await(() -> shown() instanceof PdfFragment);
        CompatWebview webview = (CompatWebview) shown().getView();
        // The shadow records the URL given to loadUrl, which is the article's link argument.
        assertEquals("https://docs.example/map.pdf", shadowOf(webview).getLastLoadedUrl());
        assertEquals("City map", String.valueOf(activity.getTitle()));
        // Document screens offer no share item.
        assertNull(menu().findItem(R.id.menuShare));
    }

    @Test
    public void pickerButtonEndsTheActivityWithResultOne() throws Exception {
        launch("articleId", "2", "picker", "true");
        await(() -> "Museum".equals(String.valueOf(activity.getTitle())));
        ImageView button = activity.findViewById(R.id.add_to_dashboard);
        // getCurrent returns the drawable for the current state, so getting a different one while
        // pressed shows the button's image depends on its state.
        Drawable idle = button.getDrawable().getCurrent();
        button.setPressed(true);
        assertNotSame(idle, button.getDrawable().getCurrent());
        button.performClick();
        assertTrue(activity.isFinishing());
        // Clicking finishes the activity with result code 1.
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
