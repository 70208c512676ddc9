package com.altarel.base.pages.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;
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
        LoginResult other = AppDriver.finishedAccount("fa" + n + "@example.com");
        Message text = peer.text(other.user.userId, "hello stranger");
        PNBizError[] error = new PNBizError[1];
        Boolean[] sent = new Boolean[1];
        peer.pubnub.publish(text, peer.login.key.key, peer.login.key.keyId, (m, success, e) -> {
            error[0] = e;
            sent[0] = success;
        });
        AppDriver.await(() -> sent[0] != null);
        assertFalse(sent[0]);
        assertEquals(PNBizError.CODE_UNFOLLOW + " You can't send messages before following each other.", error[0].errCode + " " + error[0].errMsg);
    }
}
