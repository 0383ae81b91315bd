/*
 * Turns off Lottie's trace recording, once at start-up.
 */
package fr.zenberel.modules.common.utils;

import com.airbnb.lottie.L;

/** Lottie's global setup. */
public class LottieUtil {

    public static void init() {
        L.setTraceEnabled(false);
    }
}
