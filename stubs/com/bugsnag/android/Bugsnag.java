/*
 * Stand-in for Bugsnag (not served here): once started, keeps breadcrumbs and reported errors in
 * memory and sends nothing; before start it drops them, as the real client needs starting first.
 */
package com.bugsnag.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Bugsnag {

    private static Configuration configuration;
    public static final List<String> breadcrumbs = new ArrayList<>();
    public static final List<Throwable> errors = new ArrayList<>();

    /**
     * Ignores context and returns nothing, whereas the real Bugsnag.start returns the Client it
     * creates.
     */
    public static void start(Context context, Configuration config) {
        configuration = config;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void leaveBreadcrumb(String message) {
        if (configuration != null) breadcrumbs.add(message);
    }

    public static void notify(Throwable throwable) {
        if (configuration != null) errors.add(throwable);
    }
}
