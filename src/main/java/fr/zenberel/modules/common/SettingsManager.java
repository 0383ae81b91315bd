/*
 * Reads and writes user settings stored through Hawk under fixed string keys; Hawk must be
 * initialised before any call. The locale is stored as a language tag, and the distance and
 * temperature units get build defaults from ClientConfig on first run.
 */
package fr.zenberel.modules.common;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import fr.zenberel.modules.common.config.ClientConfig;

/** The user's settings, kept with Hawk. */
public class SettingsManager {

    /**
     * Key names are what is persisted: renaming one makes the stored value unreachable.
     */
    static final String SELECTED_LOCALE_KEY = "selectedLocale";
    static final String DISTANCE_UNIT_KEY = "distanceUnit";
    static final String TEMPERATURE_UNIT_KEY = "temperatureUnit";

    /** The language the user chose, or null for the device's. */
    public Locale getSelectedLocale() {
        String tag = Hawk.get(SELECTED_LOCALE_KEY);
        // Parsed as a BCP 47 tag; for example "fr-FR" gives language fr and country FR.
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    /** Stores the build's default units where the user has none yet. */
    public void initDefaultValues() {
        // Only absent keys are filled, so a unit the user already saved is never overwritten.
        // ClientConfig.set must have run before this, or getInstance returns null.
        if (!Hawk.contains(DISTANCE_UNIT_KEY)) {
            Hawk.put(DISTANCE_UNIT_KEY, ClientConfig.getInstance().getDefaultDistanceUnit());
        }
        if (!Hawk.contains(TEMPERATURE_UNIT_KEY)) {
            Hawk.put(TEMPERATURE_UNIT_KEY, ClientConfig.getInstance().getDefaultTemperatureUnit());
        }
    }
}
