/*
 * Boots the app process: onCreate builds the shared ClientConfig from the BuildConfig constants,
 * then sets up storage, language, crash reporting, logging, cache, images, location and analytics.
 * Last, it lets each registered module factory run its own startup hook. ClientConfig.set runs
 * before every later ClientConfig.getInstance() call here, so it must stay ahead of them.
 * onTerminate releases the location client and the cache database that onCreate connected and
 * initialized. attachBaseContext runs before onCreate and installs MultiDex there.
 */
package fr.zenberel.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.util.List;

import fr.zenberel.app.analytics.FirebaseAnalyticsService;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.SettingsManager;
import fr.zenberel.modules.common.SettingsManager_;
import fr.zenberel.modules.common.analytics.AnalyticsHelper;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.config.ClientConfig;
import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.location.LocationManager;
import fr.zenberel.modules.common.location.LocationManager_;
import fr.zenberel.modules.common.userpreference.HawkJacksonParser;
import fr.zenberel.modules.common.utils.CountUtils;
import fr.zenberel.modules.common.utils.ImageUtils;
import fr.zenberel.modules.common.utils.Logger;
import fr.zenberel.modules.common.utils.LottieUtil;
import fr.zenberel.modules.common.utils.NotificationUtils;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class LmpApplication extends Application {

  private static final String LAUNCH_COUNT_KEY = "zenberelLaunchCountKey";

  LocationManager locationManager;
  SettingsManager settingsManager;

  /**
   * Public flag that becomes true in onCreate right after ClientConfig is set and stays false
   * before that point.
   */
  public boolean appLaunched = false;

  @Override public void onCreate() {
    super.onCreate();
    settingsManager = SettingsManager_.getInstance_(this);
    locationManager = LocationManager_.getInstance_(this);
    NotificationUtils.createBaseNotificationChannels(this);
    ClientConfig.set(new ClientConfig(
            BuildConfig.PARENT_APP_ID,
            BuildConfig.APP_ID,
            BuildConfig.ZENBEREL_ROOT_URL,
            BuildConfig.CUSTOMER_TYPE,
            BuildConfig.SKIPLUS_RESORT_ID,
            BuildConfig.SKIPLUS_BACKGROUND_TRACKING_ENABLED,
            BuildConfig.SKIPLUS_RESORT_AREA,
            BuildConfig.DEFAULT_DISTANCE_UNIT,
            BuildConfig.DEFAULT_TEMPERATURE_UNIT,
            ClientConfig.Mode.APP,
            BuildConfig.PLATFORM,
            BuildConfig.DEPLOYMENT
    ));
    appLaunched = true;
    JodaTimeAndroid.init(this);
    // Hawk key-value storage is built with NoEncryption and the Jackson-based parser, so stored
    // values are serialized through Jackson without encryption.
    Hawk.init(this).setEncryption(new NoEncryption()).setParser(new HawkJacksonParser()).build();

    // LanguageHelper fallback initialization
    LanguageHelper.init(getApplicationContext(), SettingsManager_.getInstance_(this).getSelectedLocale());

    // Crash reporting is only set up outside of development deployments.
    if (!ClientConfig.getInstance().isDev()) {
      // Collection is switched on explicitly, and each report is tagged with the package name plus
      // the platform and deployment enum names taken from ClientConfig.
      FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
      crashlytics.setCrashlyticsCollectionEnabled(true);

      crashlytics.setCustomKey("package", getApplicationContext().getPackageName());
      crashlytics.setCustomKey("platform", ClientConfig.getInstance().getPlatform().name());
      crashlytics.setCustomKey("deployment", ClientConfig.getInstance().getDeployment().name());

      // Configuration.load reads the Bugsnag settings declared in the manifest, and the calls
      // below add an lmpInfo metadata section and override the app type, release stage and
      // version.
      Configuration bugsnagConfig = Configuration.load(this);
      bugsnagConfig.addMetadata("lmpInfo", "appId", ClientConfig.getInstance().appId);
      bugsnagConfig.addMetadata("lmpInfo", "appVersion", BuildConfig.VERSION_NAME);
      bugsnagConfig.addMetadata("lmpInfo", "gitCommitHash", getString(R.string.git_commit_hash));
      bugsnagConfig.addMetadata("lmpInfo", "gitBranch", getString(R.string.git_branch));
      bugsnagConfig.setAppType(ClientConfig.getInstance().getPlatform().toString());
      bugsnagConfig.setReleaseStage(ClientConfig.getInstance().getDeployment().toString());
      bugsnagConfig.setAppVersion(getString(R.string.source_version));
      bugsnagConfig.setVersionCode(1);

      Bugsnag.start(this, bugsnagConfig);
    }

    // Tree for client report
    Timber.tag("AppLog");
    // Timber passes every log call to all planted trees, so each message reaches both the file
    // tree and the crash-reporting tree.
    Timber.plant(new FileLogTree(this));
    Timber.plant(new CrashReportingTree());

    // Enable Chrome Debugger
    if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      // Debugging is enabled from the installed package's runtime debuggable flag, not from
      // BuildConfig.DEBUG.
      WebView.setWebContentsDebuggingEnabled(true);
    }

    CountUtils.increaseAppLaunchStartCount();

    // Initialize cache
    CacheManager.init(this);
    // Default settings are initialized only after CacheManager.init has run.
    settingsManager.initDefaultValues();

    ImageUtils.initPicasso(this);

    // Connect the location client
    locationManager.connectLocationClient();

    LottieUtil.init();

    // Add base Analytics services
    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
    try {
      // Any exception while creating the Firebase analytics service is logged as a warning, so
      // startup continues without that service.
      analyticsHelper.addService(new FirebaseAnalyticsService(this));
    } catch (Exception e) {
      Logger.warn("Add Google Analytics", e);
    }

    // Run initialization code for each module definition
    Config.getInstance().registerFactories();
    // getFactories returns the list that registerFactories just filled, and each module's
    // onAppCreate runs last, after the shared services above are ready.
    List<BaseModuleFactory> moduleFactories = Config.getInstance().getFactories();
    for (BaseModuleFactory moduleFactory : moduleFactories) {
      moduleFactory.onAppCreate(this);
    }
  }

  @Override public void onTerminate() {
    super.onTerminate();
    // Android calls onTerminate only in emulated process environments, so on devices this cleanup
    // may never run.
    locationManager.disconnectLocationClient();
    closeCacheDatabase();
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installing MultiDex here makes classes in secondary dex files loadable before onCreate and
    // everything it touches runs.
    MultiDex.install(this);
  }

  private void closeCacheDatabase() {
    CacheManager.getInstance().closeDb();
  }
}
