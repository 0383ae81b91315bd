/*
 * A shared SettingsManager, created on the first call to getInstance_ and returned by every later
 * call; the context argument is not used.
 */
package fr.zenberel.modules.common;

import android.content.Context;

/** The application-wide SettingsManager. */
public final class SettingsManager_ extends SettingsManager {

    private static SettingsManager_ instance_;

    public static SettingsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new SettingsManager_();
        }
        return instance_;
    }
}
