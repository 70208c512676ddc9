package com.altarel.base.pages.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.IMInitConfig;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageContentImage;
import com.altarel.base.im.model.MessageContentText;
import com.altarel.base.im.pubnub.PubnubMgr;
import com.altarel.base.im.utils.IMCryptor;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.resp.LoginResult;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Two accounts that chat: the app's user, and the other side with its own PubnubMgr (as its phone runs the app). */
public final class ChatDriver {
    private ChatDriver() {
    }

    /** The other account: its sign-in, its uploaded key, its own PubnubMgr on its channel, what it received (decrypted). */
    public static final class Peer {
        public final LoginResult login;
        public final IMKeyPair keys = IMCryptor.generateKeyPair();
        public final PubnubMgr pubnub = ReflectionHelpers.callConstructor(PubnubMgr.class);
        public final List<Message> received = new CopyOnWriteArrayList<>();

        Peer(LoginResult login) {
            this.login = login;
            as(login, () -> RequestManager.getInstance().uploadClientKey(ReqBodyGenerator.genUploadClientKeyBody(keys.publicKey)).blockingFirst());
            pubnub.init(new IMInitConfig(id(), login.token.accessToken, "pub", "sub", login.key.key, login.key.keyId, keys.privateKey));
            pubnub.registReceiveMsgCallback((channel, result) -> {
                Message m = Message.fromDBJson(IMCryptor.decrypt(result.getMessage().getAsJsonObject().get("data").getAsString(), keys.privateKey));
                if (m != null) received.add(m);
            });
        }

        public String id() {
            return login.user.userId;
        }

        /** A text to the user, written as the app writes one. */
        public Message text(String toId, String text) {
            Message m = new Message();
            m.msgId = UUID.randomUUID().toString();
            m.msgType = Message.MSG_TYPE_TEXT;
            m.channelType = Message.CHANNEL_TYPE_SINGLE;
            m.channelId = "chat." + toId;
            m.toId = toId;
            m.uid = id();
            m.userInfo = login.user.toUserSimple();
            m.ext = "";
            m.sendText = text;
            MessageContentText content = new MessageContentText();
            content.text = text;
            m.content = content;
            m.createTime = System.currentTimeMillis();
            return m;
        }

        /** A picture to the user (already uploaded), written as the app writes one. */
        public Message image(String toId, String url) {
            Message m = text(toId, "[Picture]");
            m.msgType = Message.MSG_TYPE_IMAGE;
            MessageContentImage content = new MessageContentImage();
            content.url = content.thumb = url;
            content.width = content.height = 8;
            m.content = content;
            return m;
        }

        /** Publishes the message as PubnubMgr does (encrypted to the server key); waits until PubNub took it. */
        public void send(Message m) {
            Boolean[] sent = new Boolean[1];
            pubnub.publish(m, login.key.key, login.key.keyId, (msg, success, error) -> sent[0] = success);
            AppDriver.await(() -> sent[0] != null);
            if (!sent[0]) throw new AssertionError("not sent");
        }

        /** The texts this side received, oldest first. */
        public List<String> texts() {
            List<String> out = new ArrayList<>();
            for (Message m : received) if (m.content instanceof MessageContentText) out.add(((MessageContentText) m.content).text);
            return out;
        }
    }

    /** A finished account with its key uploaded, on PubNub as the other side of the chat. */
    public static Peer peer(String email) {
        return new Peer(AppDriver.finishedAccount(email));
    }

    /** Waits for the condition as AppDriver.await does, letting the clock move on so that lists lay their rows out anew. */
    public static void awaitDrawn(BooleanSupplier condition) {
        AppDriver.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Runs the requests as the account (the app's token is its for a moment). */
    public static void as(LoginResult login, Runnable requests) {
        AppMgr.getInstance().setAccessToken(login.token.accessToken);
        try {
            requests.run();
        } finally {
            AppMgr.getInstance().setAccessToken("");
        }
    }

    /** The two accounts follow each other. */
    public static void friends(LoginResult a, LoginResult b) {
        as(a, () -> RequestManager.getInstance().addFollow(b.user.userId).blockingFirst());
        as(b, () -> RequestManager.getInstance().addFollow(a.user.userId).blockingFirst());
    }

    /** Main -> Chats -> Add friend -> the user found by name -> their profile -> Chat: the chat screen. */
    public static Activity chatFromProfile(Activity main, String name) {
        AppDriver.click(main, R.id.radio_session);
        AppDriver.click(main, R.id.add_friend);
        Activity search = AppDriver.awaitNext(main);
        AppDriver.type(search, com.altarel.profile.R.id.search, name);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = search.findViewById(com.altarel.profile.R.id.data_list);
        AppDriver.await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        AppDriver.click(list.getChildAt(0));
        Activity profile = AppDriver.awaitNext(search);
        AppDriver.await(() -> ReflectionHelpers.getField(profile, "userData") != null);
        AppDriver.click(profile, R.id.left_btn);
        return AppDriver.awaitNext(profile);
    }

    /** The texts the chat screen's rows show, top to bottom. */
    public static List<String> shownTexts(Activity chat) {
        List<String> texts = new ArrayList<>();
        for (View v : shown(chat, R.id.row_content_text)) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /** The views with the id in the chat screen's rows, top to bottom. */
    public static List<View> shown(Activity chat, int id) {
        return views(chat.findViewById(R.id.chat_recycler), id, new ArrayList<>());
    }

    /** The texts of the visible views with the id under the view, top to bottom. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id, new ArrayList<>())) if (v.getVisibility() == View.VISIBLE) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /** The list's first row that holds a view with the id. */
    public static View row(View list, int id) {
        View v = views(list, id, new ArrayList<>()).get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static List<View> views(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }
}
