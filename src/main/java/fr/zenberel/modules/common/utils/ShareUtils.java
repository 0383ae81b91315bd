/*
 * Sends a plain-text share intent wrapped in a system chooser.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the apps that the user picks. */
public class ShareUtils {

    public static void shareUrlOrText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // title is used both as the subject extra and as the chooser's heading. MainActivityTest
        // reads both extras back from the chooser's EXTRA_INTENT.
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
