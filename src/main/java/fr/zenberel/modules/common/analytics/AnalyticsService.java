/*
 * Receives screen names from AnalyticsHelper, which calls every added implementation in turn.
 */
package fr.zenberel.modules.common.analytics;

/** A service that screen views are reported to. */
public interface AnalyticsService {
    void logScreen(String screenName);
}
