/*
 * Base for module screens. It holds the arguments that subclasses fill in, and on each resume it
 * reports the screen to every analytics service when an analytics name is set. It pushes the title
 * to the activity and can replace itself with another fragment on the back stack. Setting
 * overrideTitle or topBarConfig's title shows nothing until requestNavigationBarsUpdate runs.
 */
package fr.zenberel.modules.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.common.analytics.AnalyticsHelper;
import fr.zenberel.modules.common.model.item.BaseItem;

/**
 * Base of every module screen: the arguments that all modules take, the title for the top bar,
 * and the way to show another screen in the activity's container.
 */
public abstract class AbstractModuleFragment extends Fragment {

    /** Receives an item that the user adds to the dashboard. */
    public interface AddToDashboardInterface {
        void addToDashboard(BaseItem item);
    }

    /** What the top bar shows for this screen. */
    public static class TopBarConfig {
        /**
         * Null until setTitle is called; requestNavigationBarsUpdate then passes null on as the
         * activity title.
         */
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    protected long sourceId;
    protected String overrideTitle;
    protected String topImage;
    protected LocalizedString moduleMessage;
    protected boolean isCustomizable;
    /**
     * Screen name reported to analytics; while it is null, onResume reports nothing.
     */
    protected String analytics;
    protected int themeId;

    /**
     * One per fragment and never replaced, so subclasses change its title in place.
     */
    protected final TopBarConfig topBarConfig = new TopBarConfig();
    protected AddToDashboardInterface addToDashboardInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment contribute to the activity's options menu, which
        // requestNavigationBarsUpdate invalidates so the menu is rebuilt.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from a screen pushed by showUi
        // logs this screen again.
        if (analytics != null) {
            AnalyticsHelper.getInstance().logScreen(analytics);
        }
    }

    /** Puts this screen's title, the override title first, on the activity and rebuilds its menu. */
    protected void requestNavigationBarsUpdate() {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity; the update is then dropped, not deferred until it
        // attaches.
        if (activity == null) return;
        // A non-null overrideTitle wins, even when empty. Otherwise the top bar title is used,
        // which may itself be null.
        activity.setTitle(overrideTitle != null ? overrideTitle : topBarConfig.getTitle());
        activity.invalidateOptionsMenu();
    }

    protected boolean isActivityFinished() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    /**
     * Shows fragment in place of this screen, on the back stack; fragment may send its result back
     * to this screen with requestCode.
     */
    public void showUi(Fragment fragment, int requestCode) {
        // Records this screen and requestCode on the new fragment, so it can reach back to this
        // one with a result.
        fragment.setTargetFragment(this, requestCode);
        // getId is the container this fragment was added to, so the new fragment takes its place.
        // addToBackStack(null) lets Back pop the transaction and bring this screen back. commit
        // schedules the transaction rather than running it at once.
        getParentFragmentManager().beginTransaction()
            .replace(getId(), fragment)
            .addToBackStack(null)
            .commit();
    }
}
