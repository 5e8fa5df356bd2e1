/*
 * Turns an alarm broadcast into a notification that opens the main screen when tapped. On each
 * broadcast it builds a back stack holding the main screen and wraps it in a pending intent. It
 * then posts a notification with the app name, the default notification sound and that intent.
 */
package com.cyletec.horoscope.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.cyletec.horoscope.R;
import com.cyletec.horoscope.ui.MainActivity;

/**
 * AlarmReceiver. This receiver is used with Alarm to send a notification to user that
 * opens the main screen.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent resultIntent = MainActivity.getCallingIntent(context);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT with the fixed request code 1 reuses any earlier pending intent for
        // this stack and refreshes it, instead of creating a second one.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        1,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText("Tu horoscopo de hoy")
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setContentIntent(resultPendingIntent);

        // Posting always uses id 0, so a new alarm replaces a notification still on screen rather
        // than adding another; auto-cancel removes it once tapped.
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

// Builds the notification and issues it.
        mNotifyMgr.notify(0, mBuilder.build());

    }
}
