/*
 * Switches the app's language at runtime. Given a locale, it sets it as the JVM default and as the
 * locale of the context's resources; null changes nothing.
 */
package fr.zenberel.modules.common.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies the language the user chose to the app. */
public class LanguageHelper {

    /** With a locale, makes it the app's language; with none, the device's stays. */
    public static void init(Context context, Locale locale) {
        if (locale == null) return;
        // Also changes Locale.getDefault, so formatting that relies on the default locale follows
        // the chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale differs, then applies it to
        // this context's Resources; other contexts keep their own configuration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
