/*
 * Never reads the intent, so any intent that reaches this factory gets the app-switch screen,
 * tagged appswitch for analytics.
 */
package fr.zenberel.modules.appswitch;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import fr.zenberel.modules.appswitch.ui.fragment.AppSwitchFragment_;
import fr.zenberel.modules.common.BaseModuleFactory;

/** The app-switch module: its screen takes any intent. */
public class AppSwitchModuleFactory extends BaseModuleFactory {

    @Override
    public Fragment createFragment(Intent intent) {
        return AppSwitchFragment_.builder().analytics("appswitch").build();
    }
}
