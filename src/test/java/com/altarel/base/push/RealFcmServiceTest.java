package com.altarel.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.altarel.AppDriver;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pojo.resp.LoginResult;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push: FCM hands the service a new token (sent to the server) and messages (logged; FCM shows those for an app in the
 * background itself); a chat message that comes while the app is open elsewhere shows a notification that opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RealFcmServiceTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void tokenGoesToTheServerAndAMessageNotificationOpensItsChat() throws Exception {
        long n = System.nanoTime();
        peer = ChatDriver.peer("pb" + n + "@example.com");
        LoginResult me = AppDriver.finishedAccount("pa" + n + "@example.com");
        ChatDriver.friends(me, peer.login);
        Activity main = AppDriver.next(AppDriver.login("pa" + n + "@example.com"));

        RealFcmService fcm = Robolectric.setupService(RealFcmService.class);
        fcm.onNewToken("fcm-token-" + n);
        AppDriver.serverLine("push token of " + me.user.userId + ": fcm-token-" + n);
        fcm.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "chat").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        peer.send(peer.text(me.user.userId, "knock knock"));
        AppDriver.await(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(List.of("Nuwa", "You received a new message"), List.of(shadowOf(shown).getContentTitle().toString(), shadowOf(shown).getContentText().toString()));
        shown.contentIntent.send();
        Activity chat = AppDriver.awaitNext(main);
        assertTrue(chat instanceof SingleChatActivity);
        assertEquals(peer.id(), chat.getIntent().getStringExtra("userId"));
        ChatDriver.awaitDrawn(() -> ChatDriver.shownTexts(chat).contains("knock knock"));
        // the chat clears its peer's notification
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
