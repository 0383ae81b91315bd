/*
 * Subclass of AppSwitchFragment that fills its fields from the fragment arguments, obtains a
 * LocationManager_ instance, and moves a set of UI callbacks onto the main thread. onCreate
 * injects the arguments before the superclass runs. onCreateView and onDestroyView track the
 * current content view and the viewDestroyed_ flag, and onViewCreated notifies the listeners
 * registered with this fragment's OnViewChangedNotifier. Each overridden callback either runs at
 * once on the main thread or is posted there, and it is dropped if no view exists when it would
 * run. FragmentBuilder_ writes the same argument keys that injectFragmentArguments_ later reads
 * back.
 */
package fr.zenberel.modules.appswitch.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.zenberel.modules.appswitch.core.model.AppSwitchConfiguration;
import fr.zenberel.modules.appswitch.core.model.AppVersion;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.location.LocationManager_;
import fr.zenberel.modules.common.model.item.Action;
import fr.zenberel.modules.common.model.item.BaseItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.joda.time.DateTime;

public final class AppSwitchFragment_
    extends AppSwitchFragment
    implements HasViews, BeanHolder
{


    /**
     * Bundle keys used both when FragmentBuilder_ writes arguments and when
     * injectFragmentArguments_ reads them back, so each field travels under exactly one key.
     */
    public static final String ANALYTICS_ARG = "analytics";
    public static final String IS_CUSTOMIZABLE_ARG = "customizable";
    public static final String MODULE_CONFIGURATION_ARG = "moduleConfiguration";
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public static final String OVERRIDE_TITLE_ARG = "moduleTitleArg";
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    public static final String THEME_ID_ARG = "themeId";
    public static final String TOP_IMAGE_ARG = "moduleTopImage";
    /**
     * View returned by the superclass onCreateView; it is null before creation and after
     * onDestroyView, which makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    /**
     * Collects the listeners registered while it is the current notifier during onCreate, and is
     * told about the view in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, one entry per class, so a second putBean for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Starts true so UI callbacks arriving before onCreateView are dropped, and is false only
     * between onCreateView and onDestroyView; volatile makes each write visible to reads on other
     * threads.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ and super.onCreate run, so
        // anything registering for view changes in that window attaches here; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the argument fields and locationManager are already
        // set when the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups are scoped to the content view; without one (before onCreateView or after
        // onDestroyView) the result is null rather than an exception.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
        // assignment.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the superclass view so internalFindViewById can search it, and opens the window in
        // which UI callbacks may run.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and raising the flag after the superclass teardown turns later calls,
        // and calls still queued, into no-ops.
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // getActivity() is usable here because onCreate runs after the fragment is attached.
        locationManager = LocationManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has set up the view and hands this fragment, as HasViews, to
        // listeners that then resolve views through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments: chain the setters, then call build().
     */
    public static AppSwitchFragment_ .FragmentBuilder_ builder() {
        return new AppSwitchFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments every field keeps its default; with arguments only the keys present
        // overwrite a field, so a bundle holding only sourceIdArg = 42 sets sourceId to 42 and
        // leaves themeId untouched.
        if (args_!= null) {
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = args_.getLong(SOURCE_ID_ARG);
            }
            if (args_.containsKey(OVERRIDE_TITLE_ARG)) {
                overrideTitle = args_.getString(OVERRIDE_TITLE_ARG);
            }
            if (args_.containsKey(TOP_IMAGE_ARG)) {
                topImage = args_.getString(TOP_IMAGE_ARG);
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                // The casts assume the builder's types; a value of another type stored under this
                // key throws ClassCastException.
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(IS_CUSTOMIZABLE_ARG)) {
                isCustomizable = args_.getBoolean(IS_CUSTOMIZABLE_ARG);
            }
            if (args_.containsKey(ANALYTICS_ARG)) {
                analytics = args_.getString(ANALYTICS_ARG);
            }
            if (args_.containsKey(THEME_ID_ARG)) {
                themeId = args_.getInt(THEME_ID_ARG);
            }
            if (args_.containsKey(MODULE_CONFIGURATION_ARG)) {
                moduleConfiguration = ((AppSwitchConfiguration) args_.getSerializable(MODULE_CONFIGURATION_ARG));
            }
        }
    }

    @Override
    protected void setLoadingState(final boolean active) {
        // Compares threads to choose between calling at once and posting to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the call is synchronous but happens only while a view exists;
            // otherwise it is discarded, not deferred.
            if (!viewDestroyed_) {
                super.setLoadingState(active);
            }
        } else {
            // Posted with an empty id and zero delay; the flag is checked again when the task
            // runs, because the view may be destroyed between posting and running.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // The qualified super call reaches the superclass implementation instead
                        // of re-entering this override.
                        AppSwitchFragment_ .super.setLoadingState(active);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch as setLoadingState: a toast requested while no view exists is
     * dropped.
     */
    @Override
    protected void showToast(final String message, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.showToast(message, length);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        AppSwitchFragment_ .super.showToast(message, length);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same dispatch, so a redirect requested after onDestroyView never reaches the superclass.
     */
    @Override
    public void redirectDataModel(final BaseItem dataModel, final int position, final Action action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.redirectDataModel(dataModel, position, action);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        AppSwitchFragment_ .super.redirectDataModel(dataModel, position, action);
                    }
                }

            }, 0);
        }
    }

    /**
     * Results delivered from any thread reach the superclass on the main thread; if the view is
     * gone by then, the result and any exception e are discarded.
     */
    @Override
    public void onDataRetrieved(final List<AppVersion> appVersions, final DateTime lastModification, final boolean isFromCache, final Exception e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onDataRetrieved(appVersions, lastModification, isFromCache, e);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        AppSwitchFragment_ .super.onDataRetrieved(appVersions, lastModification, isFromCache, e);
                    }
                }

            }, 0);
        }
    }

    /**
     * Failure callback with the same dispatch; a failure arriving after onDestroyView is not
     * reported to the superclass.
     */
    @Override
    public void onDataNotRetrieved(final Exception e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onDataNotRetrieved(e);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        AppSwitchFragment_ .super.onDataNotRetrieved(e);
                    }
                }

            }, 0);
        }
    }

    /**
     * Accumulates arguments in the inherited args bundle; each setter returns the builder for
     * chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<AppSwitchFragment_ .FragmentBuilder_, AppSwitchFragment>
    {



        @Override
        public AppSwitchFragment build() {
            // Instantiates this subclass rather than AppSwitchFragment so that argument injection
            // and thread dispatch apply, though the return type is AppSwitchFragment.
            AppSwitchFragment_ fragment_ = new AppSwitchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AppSwitchFragment_ .FragmentBuilder_ sourceId(long sourceId) {
            // Calling a setter twice overwrites the earlier value under the same key.
            args.putLong(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ overrideTitle(String overrideTitle) {
            args.putString(OVERRIDE_TITLE_ARG, overrideTitle);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ topImage(String topImage) {
            args.putString(TOP_IMAGE_ARG, topImage);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ isCustomizable(boolean isCustomizable) {
            args.putBoolean(IS_CUSTOMIZABLE_ARG, isCustomizable);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ analytics(String analytics) {
            args.putString(ANALYTICS_ARG, analytics);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ themeId(int themeId) {
            args.putInt(THEME_ID_ARG, themeId);
            return this;
        }

        public AppSwitchFragment_ .FragmentBuilder_ moduleConfiguration(AppSwitchConfiguration moduleConfiguration) {
            args.putSerializable(MODULE_CONFIGURATION_ARG, moduleConfiguration);
            return this;
        }

    }

}
