package com.altarel.base.im.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.altarel.base.im.model.Message;
import com.altarel.base.log.RLog;
import com.altarel.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-to-one messages of the current user. Each row keeps the whole message as JSON in content
 * (read back by Message.fromDBJson); readed, status and fail_reason live in their own columns.
 */
public class IMP2PDBManager extends IMMsgDBBase {
    private static final String TAG = "IMP2PDBManager";
    private static final int PAGE_SIZE = 15;
    // messages between the peer and the user, in either direction
    private static final String PEER_WHERE = "((" + IMDBConfig.MESSAGE_SINGLE_COLUMN_FROM_UID + "=? and " + IMDBConfig.MESSAGE_SINGLE_COLUMN_TO_UID + "=?) or ("
            + IMDBConfig.MESSAGE_SINGLE_COLUMN_FROM_UID + "=? and " + IMDBConfig.MESSAGE_SINGLE_COLUMN_TO_UID + "=?))";
    private static final String UNREAD_WHERE = IMDBConfig.MESSAGE_SINGLE_COLUMN_FROM_UID + "=? and " + IMDBConfig.MESSAGE_SINGLE_COLUMN_TO_UID + "=? and "
            + IMDBConfig.MESSAGE_SINGLE_COLUMN_READED + "=0";

    private static final class InstanceHolder {
        static final IMP2PDBManager _instance = new IMP2PDBManager();
    }

    private IMP2PDBManager() {
    }

    public static IMP2PDBManager getInstance() {
        return InstanceHolder._instance;
    }

    private static String[] peerArgs(String peerId, String userId, String... more) {
        String[] args = new String[4 + more.length];
        args[0] = peerId;
        args[1] = userId;
        args[2] = userId;
        args[3] = peerId;
        System.arraycopy(more, 0, args, 4, more.length);
        return args;
    }

    /**
     * Messages still sending when the app stopped can get no publish result anymore.
     */
    public void setAllSendingMsgFailed(String userId) {
        if (getDatabase() == null) {
            RLog.e(TAG, "setAllSendingMsgFailed returned, database error");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_STATUS, Message.SEND_STATUS_FAILED);
        getDatabase().update(IMDBConfig.TABLE_MESSAGE_SINGLE, values,
                IMDBConfig.MESSAGE_SINGLE_COLUMN_FROM_UID + "=? and " + IMDBConfig.MESSAGE_SINGLE_COLUMN_STATUS + "=?",
                new String[]{userId, String.valueOf(Message.SEND_STATUS_SENDING)});
    }

    public void insertOrUpdateP2PMessages(List<Message> messages) {
        if (messages == null) {
            return;
        }
        for (Message m : messages) {
            insertOrUpdateP2PMessage(m);
        }
    }

    /**
     * Upserts by msgId.
     */
    public synchronized void insertOrUpdateP2PMessage(Message m) {
        if (m == null || TextUtils.isEmpty(m.msgId) || getDatabase() == null) {
            RLog.e(TAG, "insertOrUpdateP2PMessage returned, no message or database error");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_FROM_UID, m.uid);
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_TO_UID, m.toId);
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_MSG_TYPE, m.msgType);
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_CONTENT, toDBJson(m));
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_READED, m.readed);
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_STATUS, m.status);
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_FAIL_REASON, m.failReason == null ? "" : m.failReason);
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_LAST_TIME, m.createTime);
        if (isMsgExists(m.msgId)) {
            getDatabase().update(IMDBConfig.TABLE_MESSAGE_SINGLE, values, IMDBConfig.MESSAGE_SINGLE_COLUMN_MSG_ID + "=?", new String[]{m.msgId});
        } else {
            values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_MSG_ID, m.msgId);
            getDatabase().insert(IMDBConfig.TABLE_MESSAGE_SINGLE, null, values);
        }
    }

    public boolean isMsgExists(String msgId) {
        return getMsgExists(msgId) != null;
    }

    public Message getMsgExists(String msgId) {
        List<Message> list = query(IMDBConfig.MESSAGE_SINGLE_COLUMN_MSG_ID + "=?", new String[]{msgId}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public Message getLastMessageByPeerId(String peerId, String userId) {
        List<Message> list = query(PEER_WHERE, peerArgs(peerId, userId), " order by " + IMDBConfig.MESSAGE_SINGLE_COLUMN_LAST_TIME + " desc limit 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int getUnreadCountByPeerId(String peerId, String userId) {
        if (getDatabase() == null) {
            return 0;
        }
        int count = 0;
        Cursor cursor = getDatabase().rawQuery("select count(*) from " + IMDBConfig.TABLE_MESSAGE_SINGLE + " where " + UNREAD_WHERE, new String[]{peerId, userId});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        closeCursor(cursor);
        return count;
    }

    public List<Message> getAllUnReadMessagesByPeer(String peerId, String userId) {
        return query(UNREAD_WHERE, new String[]{peerId, userId}, null);
    }

    public void setMessagesReadedByPeerId(String peerId, String userId) {
        if (getDatabase() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(IMDBConfig.MESSAGE_SINGLE_COLUMN_READED, Message.READ_STATUS_READED);
        getDatabase().update(IMDBConfig.TABLE_MESSAGE_SINGLE, values, UNREAD_WHERE, new String[]{peerId, userId});
    }

    /**
     * Whether a note (super like) was ever exchanged with the peer.
     */
    public boolean hasNoteMessage(String peerId, String userId) {
        return !query(PEER_WHERE + " and " + IMDBConfig.MESSAGE_SINGLE_COLUMN_MSG_TYPE + "=?",
                peerArgs(peerId, userId, String.valueOf(Message.MSG_TYPE_NOTE)), " limit 1").isEmpty();
    }

    public List<Message> getMessagesByPeerId(String peerId, String userId, long time) {
        return getMessagesByPeerId(peerId, userId, time, PAGE_SIZE);
    }

    /**
     * The page of at most limit messages before time, oldest first. A time of 0 or less gives the
     * newest page.
     */
    public List<Message> getMessagesByPeerId(String peerId, String userId, long time, int limit) {
        List<Message> list = query(PEER_WHERE + " and " + IMDBConfig.MESSAGE_SINGLE_COLUMN_LAST_TIME + "<?",
                peerArgs(peerId, userId, String.valueOf(time > 0 ? time : Long.MAX_VALUE)),
                " order by " + IMDBConfig.MESSAGE_SINGLE_COLUMN_LAST_TIME + " desc limit " + limit);
        Collections.reverse(list);
        return list;
    }

    public void clearMessagesByPeerId(String peerId, String userId) {
        if (getDatabase() == null) {
            return;
        }
        getDatabase().delete(IMDBConfig.TABLE_MESSAGE_SINGLE, PEER_WHERE, peerArgs(peerId, userId));
    }

    public List<Message> getAllMsgsForDebug(String userId) {
        return query(IMDBConfig.MESSAGE_SINGLE_COLUMN_FROM_UID + "=? or " + IMDBConfig.MESSAGE_SINGLE_COLUMN_TO_UID + "=?", new String[]{userId, userId}, null);
    }

    private List<Message> query(String where, String[] args, String tail) {
        List<Message> retList = new ArrayList<>();
        if (getDatabase() == null) {
            RLog.e(TAG, "query returned, database error");
            return retList;
        }
        Cursor cursor = getDatabase().rawQuery("select * from " + IMDBConfig.TABLE_MESSAGE_SINGLE + " where " + where + (tail == null ? "" : tail), args);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Message m = Message.fromDBJson(cursor.getString(cursor.getColumnIndex(IMDBConfig.MESSAGE_SINGLE_COLUMN_CONTENT)));
                if (m != null) {
                    m.readed = cursor.getInt(cursor.getColumnIndex(IMDBConfig.MESSAGE_SINGLE_COLUMN_READED));
                    m.status = cursor.getInt(cursor.getColumnIndex(IMDBConfig.MESSAGE_SINGLE_COLUMN_STATUS));
                    m.failReason = cursor.getString(cursor.getColumnIndex(IMDBConfig.MESSAGE_SINGLE_COLUMN_FAIL_REASON));
                    retList.add(m);
                }
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return retList;
    }

    /**
     * The keys Message.fromDBJson reads, with the content's DB form (local paths kept).
     */
    private static String toDBJson(Message m) {
        JSONObject json = new JSONObject();
        try {
            json.put("msg_id", m.msgId);
            json.put("msg_type", m.msgType);
            json.put("channel_type", m.channelType);
            json.put("channel_id", m.channelId == null ? "" : m.channelId);
            json.put("content", m.content == null ? new JSONObject() : m.content.toDBJson());
            json.put("send_text", m.sendText == null ? "" : m.sendText);
            json.put("uid", m.uid == null ? "" : m.uid);
            json.put("user_info", m.userInfo == null ? "" : GsonUtils.toJsonString(m.userInfo));
            json.put("to_id", m.toId == null ? "" : m.toId);
            json.put("ext", m.ext == null ? "" : m.ext);
            json.put("create_time", m.createTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
