/*
 * Stand-in for Firebase Analytics (not served here): keeps the logged events in memory and sends
 * nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public final List<Bundle> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Stores params plus an "event" key; Firebase accepts null params, but copying a null Bundle
     * throws.
     */
    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("event", name);
        events.add(event);
    }
}
