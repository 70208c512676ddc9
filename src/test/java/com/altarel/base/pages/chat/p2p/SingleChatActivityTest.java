package com.altarel.base.pages.chat.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageContentImage;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.utils.SysUtils;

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
    public void textsAndPicturesGoBothWaysAndAreStored() {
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
        // the row shows it sent (no spinner), at the time it went
        ChatDriver.awaitDrawn(() -> ChatDriver.shown(chat, R.id.row_progress).stream().noneMatch(View::isShown));
        long sentAt = IMMgr.getInstance().getMessagesByPeer(peer.id(), 0).get(0).createTime;
        assertTrue(ChatDriver.texts(chat.findViewById(R.id.chat_recycler), R.id.row_time).contains(SysUtils.getTimeDisplayNew(sentAt)));
        peer.send(peer.text(me.user.userId, "hi back"));
        AppDriver.await(() -> ChatDriver.shownTexts(chat).contains("hi back"));
        assertEquals(List.of("hello there", "hi back"), ChatDriver.shownTexts(chat));

        // a picture from the album goes uploaded (thumb and picture); one comes back
        AppDriver.devicePhoto("chat.png");
        AppDriver.click(chat, R.id.bar_album);
        Activity album = AppDriver.awaitNext(chat);
        AppDriver.pickFirst(album);
        AppDriver.click(album, R.id.send);
        AppDriver.returnResult(chat, album);
        AppDriver.await(() -> peer.received.size() == 2);
        MessageContentImage sent = (MessageContentImage) peer.received.get(1).content;
        assertTrue(sent.url.startsWith("http") && sent.thumb.startsWith("http") && !sent.url.equals(sent.thumb));
        peer.send(peer.image(me.user.userId, sent.url));
        AppDriver.await(() -> IMMgr.getInstance().getMessagesByPeer(peer.id(), 0).size() == 4);

        List<String> stored = new ArrayList<>();
        for (Message m : IMMgr.getInstance().getMessagesByPeer(peer.id(), 0)) stored.add(m.uid.equals(me.user.userId) + " " + m.sendText + " " + m.status);
        assertEquals(List.of("true hello there 1", "false hi back 1", "true [Picture] 1", "false [Picture] 1"), stored);
        // the list scrolls to its newest row, the picture that came back, which fills the screen
        AppDriver.await(() -> ChatDriver.shown(chat, R.id.row_content_image).size() == 1);
    }
}
