/*
 * Fans each screen view out to the analytics services added so far, through one process-wide
 * instance. Services added after a screen is logged see only later screens.
 */
package fr.zenberel.modules.common.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each screen view to every analytics service added at start. */
public class AnalyticsHelper {

    private static final AnalyticsHelper instance = new AnalyticsHelper();

    /**
     * A copy-on-write list lets addService run, from any thread, while logScreen iterates. Each
     * loop walks the list as it stood when the loop began.
     */
    private final List<AnalyticsService> services = new CopyOnWriteArrayList<>();

    public static AnalyticsHelper getInstance() {
        return instance;
    }

    public void addService(AnalyticsService service) {
        services.add(service);
    }

    public void logScreen(String screenName) {
        for (AnalyticsService service : services) {
            service.logScreen(screenName);
        }
    }
}
