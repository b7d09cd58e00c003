/*
 * Posts one high-priority notification each time the alarm broadcast arrives. On Android 8 and
 * later it first creates the notification channel if it does not yet exist. The notification opens
 * FragmentController through an immutable PendingIntent and is removed when tapped.
 */
package com.welrilin.minepapi.Broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.R;

/**
 * Fired by the alarm that Dashboard sets when a mining session starts. Posts the "mining finished"
 * reminder on the "minepapi" channel; tapping it opens FragmentController.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "minepapi";
    /**
     * The id is fixed, so a second firing replaces the notification already shown instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            // Without a notification service nothing can be posted, so the broadcast is dropped.
            return;
        }

        // Same channel as Dashboard creates, in case the reminder fires before Dashboard ever ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Papi Network", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notification for reminder");
            notificationManager.createNotificationChannel(channel);
        }

        Intent openIntent = new Intent(context, FragmentController.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP brings an
        // existing FragmentController forward and closes the activities above it.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. With request code
        // 0 the same PendingIntent is reused, and UPDATE_CURRENT refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle("Mining finished")
                .setContentText("Your mining session has finished. Tap to start mining again.")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
