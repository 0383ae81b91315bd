/*
 * Chooses the launch screen by offering the launching intent to each configured module factory in
 * list order and adding the first fragment returned; if every factory returns null, the container
 * stays empty.
 */
package fr.zenberel.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.config.Config;

/**
 * The launcher: shows the screen of the first module whose factory takes this activity's intent.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the fragment added earlier, so adding
        // again would stack a second one.
        if (savedInstanceState != null) return;
        for (BaseModuleFactory factory : Config.getInstance().getFactories()) {
            Fragment fragment = factory.createFragment(getIntent());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
                return;
            }
        }
    }
}
