/*
 * Keeps one app-wide Picasso. initPicasso must run first, because getPicasso returns null until
 * then.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

/** Holds the Picasso instance that the screens load images with. */
public class ImageUtils {

    private static Picasso picasso;

    public static void initPicasso(Context context) {
        // Built on the application context, so the instance keeps no activity alive.
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    public static Picasso getPicasso() {
        return picasso;
    }
}
