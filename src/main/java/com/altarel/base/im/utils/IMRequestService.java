/*
 * Fetches the chat list and a chat's message history from the server, decrypts the messages with
 * the client private key, and hands the results to IMMgr. loadChatList pages through the list into
 * sessionChats. prepareSessionsWithLocal then merges those pages, on a pool thread, with the
 * sessions read from the database, fills the cache and the session table, and resets IMMgr's
 * sessions. loadMessageList pages one chat backwards by timestamp and ends in
 * processUnreadMessages. sessionChats also acts as a generation marker: a new load swaps in a
 * fresh list, so callbacks from an older run see a different list and stop.
 */
package com.altarel.base.im.utils;

import android.text.TextUtils;

import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.IMCacheMgr;
import com.altarel.base.im.db.IMP2PDBManager;
import com.altarel.base.im.db.IMSessionDBManager;
import com.altarel.base.im.model.IMChatDetailResp;
import com.altarel.base.im.model.IMChatListResp;
import com.altarel.base.im.model.IMSession;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageChatState;
import com.altarel.base.im.model.UnReadMsg;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.ThreadPool;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IMRequestService {
    /**
     * volatile because it is replaced on the caller's thread but read on io and pool threads.
     */
    private volatile List<IMChatListResp.ChatsDTO> sessionChats;
    private String TAG = "IMMgr-" + IMRequestService.class.getSimpleName();
    private String userId;
    /**
     * Emitting DESTROY on this subject ends the chat-list request bound to it.
     */
    private BehaviorSubject<ActivityEvent> lifecycleSubject = null;

    private IMRequestService() {
        sessionChats = new ArrayList<>();
    }

    private static final class InstanceHolder {
        public static final IMRequestService instance = new IMRequestService();
    }

    public static IMRequestService getInstance() {
        return IMRequestService.InstanceHolder.instance;
    }

    public void init(String userId) {
        this.userId = userId;
    }

    public void loadChatList() {
        // The in-flight page is cancelled before the list is swapped, so a late result from the
        // old run is both unsubscribed and rejected by the identity check.
        if (lifecycleSubject != null) {
            lifecycleSubject.onNext(ActivityEvent.DESTROY);
        }
        sessionChats = new ArrayList<>();
        doLoadChatList();
    }

    private void doLoadChatList() {
        // A fresh subject for each page, so loadChatList always reaches the page that is currently
        // in flight.
        lifecycleSubject = BehaviorSubject.create();
        // Captures the list this run fills; the callbacks compare it by identity.
        final List<IMChatListResp.ChatsDTO> chats = sessionChats;
        RequestManager.getInstance().getChatList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<IMChatListResp>() {
                    @Override
                    public void success(IMChatListResp chatListResp) {
                        if (chats != sessionChats) {
                            return;
                        }
                        // Pages accumulate in request order until a response has hasMore false.
                        chats.addAll(chatListResp.chats);
                        if (chatListResp.hasMore) {
                            // next page
                            doLoadChatList();
                        } else {
                            // merge with local sessions
                            prepareSessionsWithLocal();
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                        if (chats != sessionChats) {
                            return;
                        }
                        // On error, whatever pages did arrive (possibly none) are still merged
                        // with the local sessions.
                        prepareSessionsWithLocal();
                    }
                });
    }


    private void prepareSessionsWithLocal() {
        final List<IMChatListResp.ChatsDTO> chats = sessionChats;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the database sessions on the pool thread; the server chats are layered
                // onto this list.
                List<IMSession> list = IMMgr.getInstance().getSessionsFromDB();
                List<IMSession> chatUpdateSessions = new ArrayList<>();
                // With no chats, the database list goes to resetSessions unchanged and nothing is
                // written back.
                if (chats != null && !chats.isEmpty()) {
                    for (IMChatListResp.ChatsDTO chatsDTO : chats) {
                        RLog.d(TAG, "processChatList: chatId? " + chatsDTO.chatId + " topMsgs:" + (chatsDTO.topMessage == null ? "null" : "size: " + chatsDTO.topMessage.size()));
                        if (chatsDTO.topMessage == null || chatsDTO.topMessage.isEmpty()) {
                            RLog.e(TAG, " chat has no top messages, continue");
                            continue;
                        }
                        List<Message> msgs = new ArrayList<>();
                        boolean hasNote = false;
                        for (UnReadMsg unReadMsg : chatsDTO.topMessage) {
                            String decryptedStr = IMCryptor.decrypt(unReadMsg.content, IMMgr.getInstance().getConfig().clientPrivateKey);
                            RLog.d(TAG, "    msgId?" + unReadMsg.id + "        decrypted? " + !TextUtils.isEmpty(decryptedStr));
                            if (TextUtils.isEmpty(decryptedStr)) {
                                continue;
                            }
                            Message msg = Message.fromDBJson(decryptedStr);
                            if (msg == null) {
                                continue;
                            }
                            msg.createTime = unReadMsg.timestamp;
                            msg.chatState = chatsDTO.chatState;
                            // Top messages already stored locally are not counted as unread again,
                            // and the count never drops below 0. For example, unreadCount 3 with
                            // two known messages leaves 1.
                            if (IMMgr.getInstance().isMsgExists(msg.msgId) && chatsDTO.unreadCount > 0) {
                                chatsDTO.unreadCount--;
                            }
                            msgs.add(msg);

                            if (msg.chatState != null && msg.chatState.superLike == 1) {
                                hasNote = true;
                            }
                        }
                        if (msgs.isEmpty()) {
                            RLog.e(TAG, "    decryptedMessages is empty? ");
                            continue;
                        }
                        // firstMsg is the first message in server order, taken before the reverse;
                        // it becomes lastMsg, and its uid keys both the cache and the session.
                        Message firstMsg = msgs.get(0);
                        long lastUnreadGiftTime = 0;
                        String lastUnreadGiftMsg = "";
                        // Only the first gift message in server order is recorded, because the
                        // loop stops at it.
                        for (int index = 0; index < msgs.size(); index++) {
                            Message curMsg = msgs.get(index);
                            if (curMsg != null && curMsg.msgType == Message.MSG_TYPE_GIFT) {
                                lastUnreadGiftTime = curMsg.createTime;
                                lastUnreadGiftMsg = GsonUtils.toJsonString(curMsg.content);
                                break;
                            }
                        }

                        RLog.d(TAG, "    first msg? " + GsonUtils.toJsonString(firstMsg));
                        // The cache receives the messages in the reverse of server order.
                        Collections.reverse(msgs);
                        IMCacheMgr.getInstance().put(firstMsg.uid, msgs);
                        IMSession session = getSessionFromList(firstMsg.uid, list);
                        if (session == null) {
                            // A new session starts with unread count 0 before the server count is
                            // added. Any channelType other than CHANNEL_TYPE_SINGLE is stored as
                            // TYPE_GROUP.
                            session = new IMSession(firstMsg.uid, (firstMsg.channelType == Message.CHANNEL_TYPE_SINGLE) ? IMSession.TYPE_P2P : IMSession.TYPE_GROUP, 0, firstMsg.createTime);
                            session.lastMsg = firstMsg;
                            session.lastUnreadGiftTime = lastUnreadGiftTime;
                            session.lastUnreadGiftMsg = lastUnreadGiftMsg;
                            session.unReadCount += chatsDTO.unreadCount;
                            list.add(session);
                        } else {
                            session.lastMsg = firstMsg;
                            session.lastUnreadGiftTime = lastUnreadGiftTime;
                            session.lastUnreadGiftMsg = lastUnreadGiftMsg;
                            session.unReadCount += chatsDTO.unreadCount;
                        }
                        // hasNote is only ever raised here, never cleared. The database is queried
                        // only when none of the top messages has superLike set.
                        if (!session.hasNote) {
                            if (!hasNote) {
                                hasNote = IMP2PDBManager.getInstance().hasNoteMessage(firstMsg.uid, IMMgr.getInstance().getConfig().userId);
                            }
                            session.hasNote = hasNote;
                        }
                        chatUpdateSessions.add(session);
                    }
                }
                // The in-memory sessions are reset before the database rows are written, both on
                // this pool thread.
                IMMgr.getInstance().resetSessions(list);
                for (IMSession curSession : chatUpdateSessions) {
                    // Sessions with a gift store the gift's JSON and time alongside the last
                    // message time.
                    if (curSession != null && !TextUtils.isEmpty(curSession.lastUnreadGiftMsg)) {
                        IMSessionDBManager.getInstance().insertOrUpdateP2PSession(curSession.peerId, curSession.lastMsg.createTime,
                                curSession.lastUnreadGiftMsg, curSession.lastUnreadGiftTime);
                    } else {
                        IMSessionDBManager.getInstance().insertOrUpdateP2PSession(curSession.peerId, curSession.lastMsg.createTime);
                    }
                }
            }
        });
    }

    /**
     * Linear search by peerId; returns null when the list is null, empty, or has no match.
     */
    private IMSession getSessionFromList(String peerId, List<IMSession> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        for (IMSession curSession : sessions) {
            if (curSession.peerId.equals(peerId)) {
                return curSession;
            }
        }
        return null;
    }


    // load messages of the chat from server, paging by timestamp

    public void loadMessageList(String peerId, long timestamp) {
        // Each call uses a fresh accumulator; chatId comes from IMMgr, built from the peer's id
        // and this user's id.
        List<UnReadMsg> loadedMsgs = new ArrayList<>();
        doLoadMessages(peerId, IMMgr.getInstance().getChatId(peerId, IMMgr.getInstance().getConfig().userId), timestamp, loadedMsgs);
    }

    private void doLoadMessages(String peerId, String chatId, long timestamp, List<UnReadMsg> loadedMsgs) {
        RequestManager.getInstance().getChatDetail(chatId, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<IMChatDetailResp>() {
                    @Override
                    public void success(IMChatDetailResp resp) {
                        // An empty page ends paging and reports what has accumulated so far.
                        if (resp.messages == null || resp.messages.isEmpty()) {
                            // no more messages
                            processUnreadMessages(resp.chatState, peerId, loadedMsgs);
                            return;
                        }
                        loadedMsgs.addAll(resp.messages);
                        if (resp.hasMore) {
                            // The next page starts at the timestamp of the last message collected.
                            // For example, a page ending at timestamp 500 leads to a request with
                            // 500.
                            doLoadMessages(peerId, chatId, loadedMsgs.get(loadedMsgs.size() - 1).timestamp, loadedMsgs);
                            return;
                        } else {
                            processUnreadMessages(resp.chatState, peerId, loadedMsgs);
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                        // On error, the messages loaded so far are still reported, with no chat
                        // state.
                        processUnreadMessages(null, peerId, loadedMsgs);
                    }
                });
    }

    private void processUnreadMessages(MessageChatState chatState, String peerId, List<UnReadMsg> loadedMsgs) {
        RLog.d(TAG, "processUnreadMessages loadedMsgs? " + loadedMsgs.size() + " peer " + peerId);
        // When nothing was loaded, IMMgr gets null; when messages were loaded but all fail to
        // decrypt or parse, it gets an empty list instead.
        if (loadedMsgs.isEmpty()) {
            IMMgr.getInstance().onLoadP2pUnReadFinished(peerId, null);
            return;
        } else {
            List<Message> msgs = new ArrayList<>();
            for (UnReadMsg unReadMsg : loadedMsgs) {
                String decryptedStr = IMCryptor.decrypt(unReadMsg.content, IMMgr.getInstance().getConfig().clientPrivateKey);
                RLog.d(TAG, "   decrypted? " + decryptedStr);
                if (TextUtils.isEmpty(decryptedStr)) {
                    continue;
                }
                Message msg = Message.fromDBJson(decryptedStr);
                if (msg == null) {
                    continue;
                }
                // The server timestamp overrides createTime, and every message shares the chat
                // state from the final response, or null after an error.
                msg.createTime = unReadMsg.timestamp;
                msg.chatState = chatState;
                msgs.add(msg);
            }
            IMMgr.getInstance().onLoadP2pUnReadFinished(peerId, msgs);
        }
    }

}
