package com.altarel.base.pages.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.im.IMMgr;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat's sending rules: an empty message isn't sent; a message the chat service refuses fails with its reason. */
@RunWith(RobolectricTestRunner.class)
public class BaseChatActivityTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        long n = System.nanoTime();
        peer = ChatDriver.peer("eb" + n + "@example.com");
        LoginResult me = AppDriver.finishedAccount("ea" + n + "@example.com");
        ChatDriver.friends(me, peer.login);
        Activity chat = ChatDriver.chatFromProfile(AppDriver.next(AppDriver.login("ea" + n + "@example.com")), peer.login.user.userName);

        AppDriver.type(chat, R.id.bar_edit, "   ");
        assertFalse(chat.findViewById(R.id.bar_send).isEnabled());
        AppDriver.click(chat, R.id.bar_send);
        assertEquals("   ", ((TextView) chat.findViewById(R.id.bar_edit)).getText().toString());
        AppDriver.type(chat, R.id.bar_edit, "  hi  ");
        assertTrue(chat.findViewById(R.id.bar_send).isEnabled());
        AppDriver.click(chat, R.id.bar_send);
        AppDriver.await(() -> peer.texts().equals(List.of("hi")));
        assertEquals(1, IMMgr.getInstance().getMessagesByPeer(peer.id(), 0).size());
        assertEquals("", ((TextView) chat.findViewById(R.id.bar_edit)).getText().toString());
    }

    @Test
    public void aTextBeforeFollowingEachOtherIsRefused() {
        long n = System.nanoTime();
        peer = ChatDriver.peer("fb" + n + "@example.com");
        AppDriver.finishedAccount("fa" + n + "@example.com");
        Activity chat = ChatDriver.chatFromProfile(AppDriver.next(AppDriver.login("fa" + n + "@example.com")), peer.login.user.userName);

        AppDriver.type(chat, R.id.bar_edit, "hello stranger");
        AppDriver.click(chat, R.id.bar_send);
        // the row shows the failed mark and the relay's reason; nothing reached the other side
        ChatDriver.awaitDrawn(() -> ChatDriver.shown(chat, R.id.row_status).stream().anyMatch(View::isShown));
        assertFalse(ChatDriver.shown(chat, R.id.row_progress).get(0).isShown());
        assertEquals(List.of("You can't send messages before following each other."), ChatDriver.texts(chat.findViewById(R.id.chat_recycler), R.id.row_fail_reason));
        assertEquals(-1, IMMgr.getInstance().getMessagesByPeer(peer.id(), 0).get(0).status);
        assertTrue(peer.received.isEmpty());
    }
}
