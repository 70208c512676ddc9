package com.altarel.base.pages.chat.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** One-to-one chat between two accounts that follow each other, opened from the other's profile. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void textsGoBothWaysAndAreStored() {
        long n = System.nanoTime();
        peer = ChatDriver.peer("cb" + n + "@example.com");
        LoginResult me = AppDriver.finishedAccount("ca" + n + "@example.com");
        ChatDriver.friends(me, peer.login);
        Activity main = AppDriver.next(AppDriver.login("ca" + n + "@example.com"));
        Activity chat = ChatDriver.chatFromProfile(main, peer.login.user.userName);
        assertTrue(chat instanceof SingleChatActivity);

        AppDriver.type(chat, R.id.bar_edit, "hello there");
        AppDriver.click(chat, R.id.bar_send);
        AppDriver.await(() -> peer.texts().contains("hello there"));
        peer.send(peer.text(me.user.userId, "hi back"));
        AppDriver.await(() -> ChatDriver.shownTexts(chat).contains("hi back"));
        assertEquals(List.of("hello there", "hi back"), ChatDriver.shownTexts(chat));

        List<String> stored = new ArrayList<>();
        for (Message m : IMMgr.getInstance().getMessagesByPeer(peer.id(), 0)) stored.add(m.sendText + " " + m.status);
        assertEquals(List.of("hello there 1", "hi back 1"), stored);
    }
}
