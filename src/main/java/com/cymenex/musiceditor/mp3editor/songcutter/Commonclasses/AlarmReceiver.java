/*
 * Turns the alarm broadcast into a notification titled with the app name and carrying the reminder
 * text; tapping it starts the app's launch activity and dismisses the notification.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import audiocutter.videocutter.topaudiovideotrimmer.R;

/**
 * The daily reminder: posts a notification whose tap opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This resolves to the launcher entry, so a tap starts the app the way its icon does.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The fixed id 1 makes a new reminder replace one still showing instead of adding a
        // second.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
    }
}
