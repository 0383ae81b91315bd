/*
 * Adapts the modules' AnalyticsService to Firebase Analytics: each logScreen call sends one
 * standard screen-view event whose screen-name parameter is the given name, through the instance
 * fetched once in the constructor.
 */
package fr.zenberel.app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import fr.zenberel.modules.common.analytics.AnalyticsService;

/** Reports screen views to Firebase Analytics. */
public class FirebaseAnalyticsService implements AnalyticsService {

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsService(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
