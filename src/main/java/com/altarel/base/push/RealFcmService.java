/*
 * Receives Firebase Cloud Messaging callbacks: incoming messages are only logged, and each
 * refreshed registration token is passed to FcmMgr.updatePushToken.
 */
package com.altarel.base.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.altarel.base.log.RLog;

public class RealFcmService extends FirebaseMessagingService {

    private static final String TAG = "Fcm-Service";

    /**
     * Android instantiates the service itself, so a public no-argument constructor is required.
     */
    public RealFcmService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RLog.d(TAG, "From: " + remoteMessage.getFrom());

        // Data and notification parts are checked separately since a message may carry either,
        // both or neither.
        if (remoteMessage.getData().size() > 0) {
            RLog.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            RLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        FcmMgr.getInstance().updatePushToken(token);
    }
}
