/*
 * Registers the app's default notification channel. Anything that posts to it must use
 * DEFAULT_CHANNEL_ID, and the name users see comes from a string resource.
 */
package fr.zenberel.modules.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import fr.zenberel.modules.common.R;

/** The notification channels that the app posts to. */
public class NotificationUtils {

    public static final String DEFAULT_CHANNEL_ID = "default";

    public static void createBaseNotificationChannels(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel gets default importance; AppTest finds it again by the id "default".
        manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
            context.getString(R.string.notification_channel_default), NotificationManager.IMPORTANCE_DEFAULT));
    }
}
