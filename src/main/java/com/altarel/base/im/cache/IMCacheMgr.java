/*
 * Keeps the in-memory conversation state for the IM layer in one lazily created instance: a list
 * of sessions and a map from peer id to cached messages. Incoming-message paths call
 * addSessionUnReadCount or reformatSession, which update or append a session and reload its last
 * message and note flag from IMP2PDBManager. The message cache is consulted so that a message
 * already cached does not raise the unread count twice. Unread totals are summed on demand rather
 * than stored. deleteSession removes a session from memory at once, notifies IMMgr of the new
 * total, and deletes the database rows on ThreadPool.
 */
package com.altarel.base.im.cache;

import com.altarel.base.app.AppMgr;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.db.IMP2PDBManager;
import com.altarel.base.im.db.IMSessionDBManager;
import com.altarel.base.im.model.IMSession;
import com.altarel.base.im.model.Message;
import com.altarel.base.utils.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IMCacheMgr {
    /**
     * Replaced wholesale by setSessions, so a caller still holding the list from an earlier
     * getSessions keeps the previous one.
     */
    private List<IMSession> sessions = new ArrayList<>();
    /**
     * Keyed by peer id; a missing key and a null value both read as no cache.
     */
    private Map<String, List<Message>> messageCaches = new HashMap<>();

    /**
     * 单例Holder
     */
    private static final class InstanceHolder {
        /**
         * Created on the first getInstance call through class-holder initialisation, which the JVM
         * runs once.
         */
        public static final IMCacheMgr holder = new IMCacheMgr();
    }

    private IMCacheMgr() {

    }

    public static IMCacheMgr getInstance() {
        return InstanceHolder.holder;
    }

    /**
     * 缓存会话消息
     *
     * @param peerId   消息所属会话id
     * @param messages 消息
     */
    public void put(String peerId, List<Message> messages) {
        // Stores the caller's list itself, so later changes to that list show up in the cache; any
        // existing entry for peerId is replaced.
        messageCaches.put(peerId, messages);
    }

    public void remove(String peerId) {
        messageCaches.remove(peerId);
    }

    public void addMessage(String peerId, Message msg) {
        // Appends in place when a list is cached; otherwise a new list is started, so the first
        // message for a peer creates the entry.
        List<Message> msgs = get(peerId);

        if (msgs == null) {
            msgs = new ArrayList<>();
        }

        msgs.add(msg);

        put(peerId, msgs);
    }

    /**
     * 获取一个会话的所有缓存消息
     *
     * @param peerId 会话id
     * @return 缓存消息
     */
    public List<Message> get(String peerId) {
        return messageCaches.get(peerId);
    }

    public void deleteSession(String peerId) {
        // Only the first session with a matching peerId is removed, and the break ends iteration
        // right after the list is modified.
        for (IMSession imSession : sessions) {
            if (imSession.peerId.equals(peerId)) {
                sessions.remove(imSession);
                messageCaches.remove(peerId);
                break;
            }
        }
        // Sent even when no session matched, with the total recomputed from the remaining
        // sessions.
        IMMgr.getInstance().notifyUnReadChanged(getUnReadCount());

        // 删除数据库中的会话及其消息
        ThreadPool.getInstance().execute(() -> {
            // Database deletion runs off the calling thread after the in-memory change, so the
            // session list and unread total update before the rows are gone.
            IMSessionDBManager.getInstance().deleteP2PSession(peerId);
            IMP2PDBManager.getInstance().clearMessagesByPeerId(peerId, AppMgr.getInstance().getUser().user.userId);
        });
    }

    public void setSessions(List<IMSession> sessions) {
        // Keeps the caller's list as is, then tells IMMgr the whole list changed.
        this.sessions = sessions;
        IMMgr.getInstance().notifySessionReset();
    }

    public List<IMSession> getSessions() {
        return sessions;
    }

    public void clearPeerUnReadCount(String peerId) {
        // Zeroes only the first session whose peerId matches exactly, and does not notify IMMgr.
        if (sessions.isEmpty()) {
            return;
        }
        for (IMSession imSession : sessions) {
            if (imSession.peerId.equals(peerId)) {
                imSession.unReadCount = 0;
                break;
            }
        }
    }

    /**
     * Example: sessions with 2, 0 and 5 unread give 7; a null or empty list gives 0.
     */
    public int getUnReadCount() {
        int unReadCount = 0;
        if (sessions == null || sessions.isEmpty()) {
            return unReadCount;
        }

        for (IMSession imSession : sessions) {
            unReadCount += imSession.unReadCount;
        }

        return unReadCount;
    }

    /**
     * Matches the peer id ignoring case, unlike the other lookups here, and returns the first
     * match's count or 0 when none matches.
     */
    public int getUnReadCountById(String id) {
        int unReadCount = 0;
        if (sessions == null || sessions.isEmpty()) {
            return unReadCount;
        }

        for (IMSession imSession : sessions) {
            if (imSession.peerId != null && imSession.peerId.equalsIgnoreCase(id)) {
                unReadCount = imSession.unReadCount;
                break;
            }
        }
        return unReadCount;
    }

    /**
     * 添加会话消息未读数
     */
    public void addSessionUnReadCount(String id, String messageId) {
        boolean exist = false;

        // For an existing session the count goes up by one only when messageId is not already
        // cached for that peer; the last message and note flag are reloaded from the database
        // either way.
        for (IMSession imSession : sessions) {
            if (imSession.peerId.equals(id)) {
                exist = true;
                //做一下判断：如果是缓存中没有的消息，未读才+1，否则不变
                if (!isMessageAlreadyInCache(id, messageId)) {
                    imSession.unReadCount = imSession.unReadCount + 1;
                }
                imSession.lastMsg = IMP2PDBManager.getInstance().getLastMessageByPeerId(id, IMMgr.getInstance().getConfig().userId);
                imSession.hasNote = IMP2PDBManager.getInstance().hasNoteMessage(id, IMMgr.getInstance().getConfig().userId);
                break;
            }
        }

        // A peer with no session gets a new P2P session stamped with the current time, starting at
        // one unread with no cache check.
        if (!exist) {
            IMSession newCreateSession = new IMSession(id, IMSession.TYPE_P2P, 0, System.currentTimeMillis());
            newCreateSession.unReadCount = 1;
            newCreateSession.lastMsg = IMP2PDBManager.getInstance().getLastMessageByPeerId(id, IMMgr.getInstance().getConfig().userId);
            newCreateSession.hasNote = IMP2PDBManager.getInstance().hasNoteMessage(id, IMMgr.getInstance().getConfig().userId);
            sessions.add(newCreateSession);
        }

    }

    /**
     * 判断消息是否已在该会话的缓存中
     */
    private boolean isMessageAlreadyInCache(String id, String messageId) {
        // Linear scan of the peer's cached list comparing msgId; no entry, a null list or an empty
        // list all yield false.
        if (messageCaches.containsKey(id)) {
            List<Message> messages = messageCaches.get(id);
            if (messages != null && !messages.isEmpty()) {
                Iterator<Message> it = messages.iterator();
                while (it.hasNext()) {
                    Message cacheMsg = it.next();
                    if (cacheMsg.msgId.equals(messageId))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置会话列表中某个会话的未读数
     */
    public void reformatSession(String id, boolean isFocus, Message message) {
        // Unlike addSessionUnReadCount, an existing session takes its unread count from the
        // database instead of incrementing, so repeated calls give the same result.
        boolean exist = false;

        for (IMSession imSession : sessions) {
            if (imSession.peerId.equals(id)) {
                exist = true;
                imSession.unReadCount = IMP2PDBManager.getInstance().getUnreadCountByPeerId(id, IMMgr.getInstance().getConfig().userId);
                imSession.lastMsg = IMP2PDBManager.getInstance().getLastMessageByPeerId(id, IMMgr.getInstance().getConfig().userId);
                imSession.hasNote = IMP2PDBManager.getInstance().hasNoteMessage(id, IMMgr.getInstance().getConfig().userId);
                // A gift message passed in replaces the last message read from the database, so
                // the session preview shows the gift.
                if (message != null && message.msgType == Message.MSG_TYPE_GIFT) {
                    imSession.lastMsg = message;
                }
                break;
            }
        }

        if (!exist) {
            IMSession imSession = new IMSession(id, IMSession.TYPE_P2P, 0, System.currentTimeMillis());
            // A new session starts at 0 unread when isFocus is true and at 1 otherwise.
            if (!isFocus) {
                imSession.unReadCount = 1;
            }
            imSession.lastMsg = IMP2PDBManager.getInstance().getLastMessageByPeerId(id, IMMgr.getInstance().getConfig().userId);
            imSession.hasNote = IMP2PDBManager.getInstance().hasNoteMessage(id, IMMgr.getInstance().getConfig().userId);
            if (message != null && message.msgType == Message.MSG_TYPE_GIFT) {
                imSession.lastMsg = message;
            }
            sessions.add(imSession);
        }
    }

    /**
     * 清空消息缓存
     */
    public void clear() {
        // Drops only the message caches; sessions and their unread counts stay.
        messageCaches.clear();
    }

    public void clearAll() {
        messageCaches.clear();
        // Clears both collections in place, which also empties any list a caller got from
        // getSessions or passed to setSessions.
        sessions.clear();
    }
}
