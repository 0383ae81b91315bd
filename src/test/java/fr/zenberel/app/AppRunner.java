/*
 * Runs the whole app once under Robolectric and prints the result instead of asserting anything,
 * so different backend data and launch extras can be tried from the command line.
 */
package fr.zenberel.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import fr.zenberel.modules.common.config.ClientConfig;
import fr.zenberel.stubs.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's start: the app is created from the manifest, the backend stand-in serves -Ddata, and the
 * launcher starts with the -Dextras intent extras (name=value,...; true/false and numbers typed);
 * the screen's texts, title and result are printed once it has settled.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File(System.getProperty("data", "src/test/resources/backend.json")));
        backend.start();
        // The root URL must be set before the activity starts, because RestClient reads it when
        // services are created.
        ClientConfig.getInstance().setRootUrl(backend.getUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any later "=" in the value. An entry without "=", including the
            // empty default, is skipped. For example, "articleId=3,picker=true,q=a=b" gives a Long
            // 3, a boolean true and the String "a=b". Only whole numbers such as "-5" become Long;
            // "1.5" stays a String.
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) continue;
            if (pair[1].matches("true|false")) intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            else if (pair[1].matches("-?\\d+")) intent.putExtra(pair[0], Long.parseLong(pair[1]));
            else intent.putExtra(pair[0], pair[1]);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs 100 rounds of 20 ms, about two seconds in all. Each round advances the paused main
        // looper and then sleeps, so network threads can answer and post their results back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        MainActivity activity = controller.get();
        System.out.println("title: " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(R.id.container));
        System.out.println("finishing: " + activity.isFinishing() + ", result: " + shadowOf(activity).getResultCode());
        backend.stop();
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree from the printout, and empty texts are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
