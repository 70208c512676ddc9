/*
 * Registers the app's single high-importance notification channel when the singleton is first
 * created, on Android 8.0 (API 26) and later. The channel id is a fixed string, while its name and
 * description embed the package name taken from AppMgr's context.
 */
package com.altarel.base.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.altarel.base.app.AppMgr;

public class NotiMgr {

    private static final String NOTIFICATION_CHANNEL = "real_notification";

    /**
     * Holds the channel id once the channel is created; stays null below API 26.
     */
    private String notificationChannel;

    private static final class InstanceHolder {
        private static final NotiMgr _instance = new NotiMgr();
    }

    /**
     * Creating the channel in the constructor means the first getInstance call needs AppMgr's
     * context to be ready.
     */
    private NotiMgr() {
        initNotificationChannel();
    }

    public static NotiMgr getInstance() {
        return InstanceHolder._instance;
    }

    private void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) AppMgr.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationChannel = NOTIFICATION_CHANNEL;
            String channelName = AppMgr.getInstance().getContext().getPackageName() + " notification channel";
            String channelDescription = "this channel is used to show " + AppMgr.getInstance().getContext().getPackageName() + " notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(notificationChannel, channelName, importance);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Android reads this array as alternating off and on durations in milliseconds,
            // starting with a wait before the first vibration.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Creating a channel whose id already exists does not reset settings the user has
            // changed for it.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
