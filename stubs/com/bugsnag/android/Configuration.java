/*
 * Stand-in for Bugsnag's Configuration (not served here): holds the settings the app gives it.
 */
package com.bugsnag.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Configuration {

    public final Map<String, Map<String, Object>> metadata = new HashMap<>();
    public String appType;
    public String releaseStage;
    public String appVersion;
    public Integer versionCode;

    /**
     * Ignores context and returns empty settings, whereas the real load reads its settings from
     * the app manifest.
     */
    public static Configuration load(Context context) {
        return new Configuration();
    }

    public void addMetadata(String section, String key, Object value) {
        metadata.computeIfAbsent(section, s -> new HashMap<>()).put(key, value);
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setReleaseStage(String releaseStage) {
        this.releaseStage = releaseStage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
