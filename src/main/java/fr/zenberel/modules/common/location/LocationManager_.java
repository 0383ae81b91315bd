/*
 * Hands out one LocationManager per application context, building a new one when a different
 * application context asks.
 */
package fr.zenberel.modules.common.location;

import android.content.Context;

/** The application-wide LocationManager. */
public final class LocationManager_ extends LocationManager {

    private static LocationManager_ instance_;

    private LocationManager_(Context context) {
        // Always given the application context by getInstance_, so the shared instance never holds
        // an activity.
        this.context = context;
    }

    public static LocationManager_ getInstance_(Context context) {
        // One per application: a new application (as each host test makes) gets its own.
        if (instance_ == null || instance_.context != context.getApplicationContext()) {
            instance_ = new LocationManager_(context.getApplicationContext());
        }
        return instance_;
    }
}
