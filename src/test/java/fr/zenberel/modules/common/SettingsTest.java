/*
 * Robolectric test of settings kept in Hawk: a stored value must survive initDefaultValues, the
 * stored locale must reach the app's resource configuration, and the launch counter must go up.
 */
package fr.zenberel.modules.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.utils.CountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void storedSettingsWinOverDefaultsAndTheChosenLanguageApplies() {
        Context app = RuntimeEnvironment.getApplication();
        Locale device = Locale.getDefault();
        SettingsManager settings = SettingsManager_.getInstance_(app);
        // Both keys are written before initDefaultValues runs, so the assertion shows the defaults
        // do not overwrite a value already stored.
        Hawk.put(SettingsManager.DISTANCE_UNIT_KEY, "IMPERIAL");
        Hawk.put(SettingsManager.SELECTED_LOCALE_KEY, "fr-FR");
        settings.initDefaultValues();
        assertEquals("IMPERIAL", Hawk.get(SettingsManager.DISTANCE_UNIT_KEY));

        LanguageHelper.init(app, settings.getSelectedLocale());
        assertEquals(Locale.FRANCE, app.getResources().getConfiguration().getLocales().get(0));
        // Puts back the JVM default locale read at the start, in case the language setup changed
        // it, so French does not carry into later tests.
        Locale.setDefault(device);

        CountUtils.increaseAppLaunchStartCount();
        assertEquals(2, (int) Hawk.get("zenberelLaunchCountKey"));
    }
}
