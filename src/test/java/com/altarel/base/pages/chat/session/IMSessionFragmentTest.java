package com.altarel.base.pages.chat.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.im.IMMgr;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Chat tab: a session per peer from the local IM database, filled at sign-in from the chat list of messages that
 * came while away and from messages as they come, with its unread count; it opens the chat; deleted through its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSessionFragmentTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void sessionsShowUnreadOpenTheChatAndAreDeleted() {
        long n = System.nanoTime();
        peer = ChatDriver.peer("sb" + n + "@example.com");
        LoginResult me = AppDriver.finishedAccount("sa" + n + "@example.com");
        ChatDriver.friends(me, peer.login);
        peer.send(peer.text(me.user.userId, "are you there?"));
        peer.send(peer.text(me.user.userId, "ping"));

        Activity main = AppDriver.next(AppDriver.login("sa" + n + "@example.com"));
        // the chat list of what came while away is merged into the sessions at sign-in
        AppDriver.await(() -> !IMMgr.getInstance().getSessions().isEmpty() && IMMgr.getInstance().getSessions().get(0).unReadCount == 2);
        AppDriver.click(main, R.id.radio_session);
        View tab = main.findViewById(R.id.session_recycler);
        // the row is laid out anew as the peer's profile comes in: its texts are read once they stand
        ChatDriver.awaitDrawn(() -> List.of("2").equals(ChatDriver.texts(tab, R.id.session_dot))
                && List.of(peer.login.user.userName).equals(ChatDriver.texts(tab, R.id.session_name))
                && List.of("ping").equals(ChatDriver.texts(tab, R.id.session_content)));
        peer.send(peer.text(me.user.userId, "third"));
        ChatDriver.awaitDrawn(() -> List.of("3").equals(ChatDriver.texts(tab, R.id.session_dot)) && List.of("third").equals(ChatDriver.texts(tab, R.id.session_content)));

        // the sessions screen (nothing in the app opens it) lists the same
        IMSessionActivity.start(main);
        Activity sessions = AppDriver.awaitNext(main);
        View list = sessions.findViewById(R.id.session_recycler);
        ChatDriver.awaitDrawn(() -> List.of("3").equals(ChatDriver.texts(list, R.id.session_dot)));
        sessions.finish();

        AppDriver.click(ChatDriver.row(tab, R.id.session_name));
        Activity chat = AppDriver.awaitNext(main);
        assertTrue(chat instanceof SingleChatActivity);
        AppDriver.await(() -> ChatDriver.shownTexts(chat).containsAll(List.of("are you there?", "ping", "third")));
        chat.finish();
        AppDriver.resume(main);
        ChatDriver.awaitDrawn(() -> ChatDriver.texts(tab, R.id.session_dot).isEmpty());
        assertEquals(0, IMMgr.getInstance().getUnreadCountByPeerId(peer.id()));

        ChatDriver.row(tab, R.id.session_name).performLongClick();
        ChatDriver.awaitDrawn(() -> AppDriver.dialogTitled("Delete Chat") != null);
        // turned while it shows: the dialog, its listener gone, closes; asked again, it deletes
        Activity turned = AppDriver.recreate(main);
        assertNull(AppDriver.dialogTitled("Delete Chat"));
        AppDriver.click(turned, R.id.radio_session);
        View rows = turned.findViewById(R.id.session_recycler);
        ChatDriver.awaitDrawn(() -> List.of(peer.login.user.userName).equals(ChatDriver.texts(rows, R.id.session_name)));
        ChatDriver.row(rows, R.id.session_name).performLongClick();
        ChatDriver.awaitDrawn(() -> AppDriver.dialogTitled("Delete Chat") != null);
        AppDriver.click(AppDriver.dialogTitled("Delete Chat").findViewById(R.id.confirm));
        ChatDriver.awaitDrawn(() -> turned.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(IMMgr.getInstance().getSessions().isEmpty());
    }
}
