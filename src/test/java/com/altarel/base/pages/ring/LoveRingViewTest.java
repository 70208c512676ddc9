package com.altarel.base.pages.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.im.model.HeartBeatMessage;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.net.RequestManager;
import com.pubnub.api.PubNub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

/**
 * The love ring: once the app is open (its heartbeat), someone online who follows the user rings; the ring shows who it
 * is and opens the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveRingViewTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void someoneOnlineWhoFollowsRingsAndTheRingOpensTheChat() throws Exception {
        long n = System.nanoTime();
        peer = ChatDriver.peer("rb" + n + "@example.com");
        LoginResult me = AppDriver.finishedAccount("ra" + n + "@example.com");
        ChatDriver.as(peer.login, () -> RequestManager.getInstance().addFollow(me.user.userId).blockingFirst());
        // the other side's app is open: its heartbeat
        PubNub other = ReflectionHelpers.getField(peer.pubnub, "pubnub");
        other.publish().channel("crushe:user:heart:beat:channel").message(HeartBeatMessage.createMessage(peer.id(), "s" + n)).sync();

        Activity main = AppDriver.next(AppDriver.login("ra" + n + "@example.com"));
        View decor = main.getWindow().getDecorView();
        // the main screen's first heartbeat goes a second after it opens
        ChatDriver.awaitDrawn(() -> decor.findViewById(R.id.chat) != null);
        AppDriver.serverLine("love ring for " + me.user.userId + " from " + peer.id());
        // born in 2000, as the accounts the tests make are
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000), ((TextView) decor.findViewById(R.id.age)).getText().toString());

        // once the bell's animation ends, the ringer and the chat button show
        ChatDriver.awaitDrawn(() -> decor.findViewById(R.id.chat).isShown());
        AppDriver.click(decor.findViewById(R.id.chat));
        assertNull(decor.findViewById(R.id.chat));
        Activity chat = AppDriver.awaitNext(main);
        assertTrue(chat instanceof SingleChatActivity);
        assertEquals(peer.id(), chat.getIntent().getStringExtra("userId"));
    }
}
