package fr.zenberel.modules.common;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * One per module: runs the module's start-up code and builds its screen for the launcher.
 */
public abstract class BaseModuleFactory {

    /** Called once from the application's onCreate. Modules with nothing to set up keep this. */
    public void onAppCreate(Application application) {
    }

    /** The module's fragment for the launcher's intent, or null when the intent is not for it. */
    public abstract Fragment createFragment(Intent intent);
}
