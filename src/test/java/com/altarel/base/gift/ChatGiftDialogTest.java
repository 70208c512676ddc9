package com.altarel.base.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageContentGift;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.chat.ChatDriver;
import com.altarel.base.pages.chat.gif.GifPlayerDialog;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A gift in the chat: picked from the gift sheet and sent; the sender pays its price, the receiver earns its share; it plays and closes. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftDialogTest {
    private ChatDriver.Peer peer;

    @After
    public void leave() {
        if (peer != null) peer.pubnub.logout();
    }

    @Test
    public void aGiftIsPaidSentAndPlayed() {
        long n = System.nanoTime();
        peer = ChatDriver.peer("gb" + n + "@example.com");
        LoginResult me = AppDriver.finishedAccount("ga" + n + "@example.com");
        ChatDriver.friends(me, peer.login);
        Activity main = AppDriver.next(AppDriver.login("ga" + n + "@example.com"));
        Activity chat = ChatDriver.chatFromProfile(main, peer.login.user.userName);
        AppDriver.await(() -> "50".equals(AppMgr.getInstance().getWalletCurrency().spark.remain));

        AppDriver.click(chat, R.id.gift);
        ChatDriver.awaitDrawn(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().findViewById(R.id.gift_list) != null);
        RecyclerView gifts = AppDriver.latestDialog().findViewById(R.id.gift_list);
        ChatDriver.awaitDrawn(() -> gifts.getChildCount() == 2);
        AppDriver.click(gifts.getChildAt(0)); // the Rose, 10 Spark
        AppDriver.click(gifts.getChildAt(0)); // again: send it
        AppDriver.await(() -> peer.received.size() == 1);

        Message got = peer.received.get(0);
        assertEquals(Message.MSG_TYPE_GIFT, got.msgType);
        MessageContentGift gift = (MessageContentGift) got.content;
        assertEquals("Rose 5 Spark", gift.getGift().getText() + " " + gift.getGift().getBonus() + " " + gift.getGift().getCoin());
        AppDriver.await(() -> "40".equals(AppMgr.getInstance().getWalletCurrency().spark.remain));
        ChatDriver.as(peer.login, () -> assertEquals("55", RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain));
        ChatDriver.awaitDrawn(() -> ChatDriver.shown(chat, R.id.gift_text).size() == 1);
        // its overlay plays, and closes by itself when the animation ends, ready for the next gift
        GifPlayerDialog player = ReflectionHelpers.getField(chat, "giftPlayerDialog");
        ChatDriver.awaitDrawn(() -> !player.isShowing() && !player.isAdded());
        assertFalse(player.isPlaying());
    }
}
