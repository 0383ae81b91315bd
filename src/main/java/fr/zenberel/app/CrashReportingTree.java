/*
 * Sends Timber calls at warning level or above to Firebase Crashlytics and Bugsnag: each message
 * becomes a log line and a breadcrumb, and an attached throwable becomes a report in both.
 */
package fr.zenberel.app;

import android.util.Log;

import com.bugsnag.android.Bugsnag;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/** Hands warnings and errors, and their throwables, to the crash reporters. */
public class CrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Verbose, debug and info calls stop here.
        if (priority < Log.WARN) {
            return;
        }
        FirebaseCrashlytics.getInstance().log(message);
        Bugsnag.leaveBreadcrumb(message);
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t);
            Bugsnag.notify(t);
        }
    }
}
