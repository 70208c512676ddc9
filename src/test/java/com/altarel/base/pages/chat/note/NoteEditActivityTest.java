package com.altarel.base.pages.chat.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A note to someone one doesn't chat with yet, from their profile: priced, written (not blank), bought with Spark and
 * sent; then the chat opens, where only a gift goes until the two follow each other.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditActivityTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void aNoteIsBoughtSentAndOpensTheChat() {
        long n = System.nanoTime();
        peer = ChatDriver.peer("nb" + n + "@example.com");
        Activity main = AppDriver.loginToMain("na" + n + "@example.com");
        AppDriver.await(() -> "50".equals(AppMgr.getInstance().getWalletCurrency().spark.remain));
        UserProfileActivity.start(main, peer.id());
        UserProfileActivity profile = (UserProfileActivity) AppDriver.awaitNext(main);
        // nothing in the app starts the note flow: the test does, as the profile's note step would
        profile.onNotePrepared();
        Activity note = AppDriver.awaitNext(profile);
        assertTrue(note instanceof NoteEditActivity);
        assertEquals("10", ((TextView) note.findViewById(R.id.tv_cost)).getText().toString());
        AppDriver.type(note, R.id.edit, "   ");
        assertFalse(note.findViewById(R.id.send).isEnabled());
        AppDriver.click(note, R.id.send);
        assertEquals("Please input something.", AppDriver.awaitSnack(note));

        AppDriver.type(note, R.id.edit, "Loved your planet photos");
        AppDriver.click(note, R.id.send);
        assertTrue(note.isFinishing());
        AppDriver.returnResult(profile, note);
        AppDriver.await(() -> peer.received.size() == 1);
        Message got = peer.received.get(0);
        assertEquals(Message.MSG_TYPE_NOTE + " Loved your planet photos", got.msgType + " " + got.sendText);
        assertEquals("Send success", AppDriver.awaitSnack(profile));
        AppDriver.await(() -> "40".equals(AppMgr.getInstance().getWalletCurrency().spark.remain));

        Activity chat = AppDriver.awaitNext(profile);
        assertTrue(chat instanceof SingleChatActivity);
        ChatDriver.awaitDrawn(() -> ChatDriver.shownTexts(chat).contains("Loved your planet photos"));
        ChatDriver.awaitDrawn(() -> "Send a gift to chat now".contentEquals(((TextView) chat.findViewById(R.id.bar_edit)).getHint()));
    }
}
