/*
 * Counts app launches in Hawk storage.
 */
package fr.zenberel.modules.common.utils;

import com.orhanobut.hawk.Hawk;

/** Counters kept with Hawk. */
public class CountUtils {

    static final String LAUNCH_COUNT_KEY = "zenberelLaunchCountKey";

    public static void increaseAppLaunchStartCount() {
        // A missing key reads as 0, so the first call stores 1.
        Hawk.put(LAUNCH_COUNT_KEY, Hawk.get(LAUNCH_COUNT_KEY, 0) + 1);
    }
}
