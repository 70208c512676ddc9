/*
 * Posts a heads-up notification for incoming one-to-one chat messages, but only while the user is
 * logged in and the app has a live activity, and lets chat screens cancel them. A single instance,
 * created lazily through the holder class, registers the notification channel on Android O and
 * later before anything is posted. Each chat peer gets one random notification id kept in uidPair.
 * showMessageNoti reuses that id so a peer's notifications replace each other, and
 * clearNotification cancels by it and then drops it.
 */
package com.altarel.base.im.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.im.model.Message;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.SysUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows in-app message notifications and remembers one notification id per chat peer so they can be
 * replaced or cancelled later.
 */
public class IMNotificationMgr {
    private static final String TAG = IMNotificationMgr.class.getSimpleName();
    private NotificationChannel mChannel;
    private static final String NOTIFICATION_CHANNEL = "crushe_notification";
    /**
     * Set only on Android O and later; below that it stays null and is handed to the builder as it
     * is.
     */
    private String notificationChannel;
    /**
     * Maps a peer's user id to its notification id; the same number also serves as the
     * PendingIntent request code.
     */
    private Map<String, Integer> uidPair;

    private static final class InstanceHolder{
        private static final IMNotificationMgr _instance = new IMNotificationMgr();
    }

    /**
     * Runs on the first getInstance call, which therefore needs AppMgr's context to be ready by
     * then.
     */
    private IMNotificationMgr(){
        uidPair = new HashMap<>();
        initNotificationChannel();
    }

    public static IMNotificationMgr getInstance(){
        return InstanceHolder._instance;
    }

    private void initNotificationChannel(){
        // Notification channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager manager = (NotificationManager)
                    AppMgr.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationChannel = NOTIFICATION_CHANNEL;
            CharSequence channelName = AppMgr.getInstance().getContext().getPackageName() + " notification channel";
            String description = "this channel is used to show "+AppMgr.getInstance().getContext().getPackageName() + " notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(notificationChannel, channelName, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            manager.createNotificationChannel(mChannel);
        }
    }

    public void showMessageNoti(Message message){
        if (!AppMgr.getInstance().isLogin()) {
            // no notification for un-logined user
            return;
        }
        if (AppMgr.getInstance().getActivityCount() <= 0){
            // fcm will show message when app in background
            RLog.d(TAG, "app is in background,fcm will show message ");
            return;
        }

        RLog.d(TAG, "showMessageNoti msg " + GsonUtils.toJsonString(message));

        // now just p2p message
        if (message.channelType == Message.CHANNEL_TYPE_SINGLE){
            String peerId;
            // For a message this user sent, the peer is the recipient; otherwise it is the sender.
            // For example, uid A, toId B and own id A give peer B.
            if (message.uid.equals(AppMgr.getInstance().getUser().user.userId)){
                peerId = message.toId;
            }else {
                peerId = message.uid;
            }
            RLog.d(TAG, "peerId "+peerId);

            // Without a cached profile for the peer, no notification is shown.
            ProfileCompose profileCompose = UserCache.getInstance().get(peerId);
            if (profileCompose == null) {
                return;
            }
            String iconUrl = profileCompose.user.profileImgUrl;
            Intent intent = new Intent(AppMgr.getInstance().getContext(), SingleChatActivity.class);
            intent.putExtra("userId", peerId);
            int id;
            // The id is keyed by peerId, so a later message in the same chat replaces its
            // notification rather than stacking. Two peers can draw the same random id and then
            // share one notification.
            if (uidPair.containsKey(peerId)){
                id = uidPair.get(peerId);
            }else {
                id = SysUtils.getRandomInt(1, 10000);
                uidPair.put(peerId, id);
            }
            RLog.d(TAG, "notificationId "+id);

            // Using the per-peer id as the request code keeps one PendingIntent per peer. Intents
            // that differ only in the userId extra would otherwise match an existing PendingIntent
            // and could open the wrong chat.
            PendingIntent pendingIntent = PendingIntent.getActivity(AppMgr.getInstance().getContext(), id, intent, PendingIntent.FLAG_MUTABLE);
            String sendText = message.sendText;
            // Title and text are fixed, so the message body itself is not shown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppMgr.getInstance().getContext(), notificationChannel)
                    .setContentTitle("Nuwa")
                    .setContentText("You received a new message")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon_small_notification)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setNumber(1)
                    .setAutoCancel(true);

            // decodeResource returns null when the resource cannot be decoded, so the large icon
            // is optional.
            Bitmap bitmap = BitmapFactory.decodeResource(
                    AppMgr.getInstance().getContext().getResources(),
                    R.mipmap.ic_launcher_round);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }

            NotificationManagerCompat notificationManagerCompat =NotificationManagerCompat.from(AppMgr.getInstance().getContext());
            // Posting under an id that is already shown replaces that notification.
            notificationManagerCompat.notify(id, builder.build());
        }
    }

    /**
     * Cancels this chat peer's notification and forgets its id, so the next message draws a fresh
     * one.
     */
    public void clearNotification(String uid) {
        if (uidPair.containsKey(uid)){
            NotificationManagerCompat.from(AppMgr.getInstance().getContext()).cancel(uidPair.get(uid));
            uidPair.remove(uid);
        }

    }

    /**
     * Cancels every notification of the app, including ones not tracked in uidPair, and forgets
     * all stored ids.
     */
    public void clearNotification() {
        NotificationManagerCompat.from(AppMgr.getInstance().getContext()).cancelAll();
        uidPair.clear();
    }
}
