/*
 * Passes the app's debug and warning messages to Timber and to whatever trees are planted there.
 */
package fr.zenberel.modules.common.utils;

import timber.log.Timber;

/** The app's log, through Timber. */
public class Logger {

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * Timber takes the throwable first and then the message.
     */
    public static void warn(String message, Throwable throwable) {
        Timber.w(throwable, message);
    }
}
