/*
 * Checks what LmpApplication does when it starts and when it terminates. The first test reads the
 * state left by onCreate, then logs one warning through Timber and follows it to Crashlytics,
 * Bugsnag and a log file. The second test connects the location client and opens the cache, calls
 * onTerminate, and checks that both were released.
 */
package fr.zenberel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Environment;

import com.bugsnag.android.Bugsnag;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.config.ClientConfig;
import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.location.LocationManager_;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsUpTheAppAndLogsReachFileAndCrashReporters() throws Exception {
        LmpApplication app = (LmpApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.appLaunched);
        // Resolving the zone confirms that Joda's time zone data loads inside the app.
        assertEquals("Europe/Paris", DateTimeZone.forID("Europe/Paris").getID());
        // Start-up increments the launch counter once from its missing state, so it reads 1.
        assertEquals(1, (int) Hawk.get("zenberelLaunchCountKey"));
        assertEquals(ClientConfig.DistanceUnit.METRIC, Hawk.get("distanceUnit"));
        // "default" is NotificationUtils.DEFAULT_CHANNEL_ID.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default"));
        assertEquals(2, Config.getInstance().getFactories().size());

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        assertTrue(crashlytics.collectionEnabled);
        assertEquals("com.zenberel.chambly", crashlytics.customKeys.get("package"));
        assertEquals("LIVE", crashlytics.customKeys.get("deployment"));
        assertEquals(145, Bugsnag.getConfiguration().metadata.get("lmpInfo").get("appId"));
        assertEquals(1, (int) Bugsnag.getConfiguration().versionCode);

        Exception boom = new Exception("boom");
        // The format argument is applied, so the recorded message begins "warned 42".
        Timber.w(boom, "warned %d", 42);
        assertTrue(crashlytics.logs.get(crashlytics.logs.size() - 1).startsWith("warned 42"));
        assertTrue(crashlytics.exceptions.contains(boom));
        assertTrue(Bugsnag.errors.contains(boom));
        // The log files live under Documents/logs on external storage, and the last file listed is
        // the one read.
        File[] logs = new File(Environment.getExternalStorageDirectory(), "Documents/logs").listFiles();
        assertNotNull(logs);
        String log = new String(Files.readAllBytes(logs[logs.length - 1].toPath()));
        // With (?s), ".*" can cross lines, so any exception text may come between the header line
        // and the closing " (boom)" line. The second bracket after WARN must hold at least one
        // character.
        assertTrue(log, log.matches("(?s)\\[WARN]\\[[^]]+] warned 42\n.* \\(boom\\)\n"));
    }

    @Test
    public void terminateDisconnectsLocationClientAndClosesCache() {
        LmpApplication app = (LmpApplication) RuntimeEnvironment.getApplication();
        LocationManager system = app.getSystemService(LocationManager.class);
        // There are no listeners at first, so the later non-empty check shows that
        // connectLocationClient registered one.
        assertTrue(shadowOf(system).getRequestLocationUpdateListeners().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager_.getInstance_(app).connectLocationClient();
        assertFalse(shadowOf(system).getRequestLocationUpdateListeners().isEmpty());
        // The database handle is taken before termination so the test can check that this same
        // handle is closed afterwards.
        SQLiteDatabase cache = CacheManager.getInstance().getReadableDatabase();
        app.onTerminate();
        assertTrue(shadowOf(system).getRequestLocationUpdateListeners().isEmpty());
        assertFalse(cache.isOpen());
    }
}
