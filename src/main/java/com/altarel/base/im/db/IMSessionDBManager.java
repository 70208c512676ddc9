package com.altarel.base.im.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.altarel.base.im.model.IMSession;
import com.altarel.base.log.RLog;
import com.altarel.base.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * The current user's conversation list (sessions table), one row per peer.
 */
public class IMSessionDBManager extends IMMsgDBBase {
    private static final String TAG = "IMSessionDBManager";
    private static final String PEER_WHERE = IMDBConfig.SESSION_COLUMN_PEER_ID + "=?";

    private static final class InstanceHolder {
        static final IMSessionDBManager _instance = new IMSessionDBManager();
    }

    private IMSessionDBManager() {
    }

    public static IMSessionDBManager getInstance() {
        return InstanceHolder._instance;
    }

    public interface OnGiftInfoBack {
        void onGiftInfo(String giftInfo);
    }

    /**
     * Sessions newest first, each with its last message, unread count and note flag from the
     * message table.
     */
    public List<IMSession> getSessions(String userId) {
        List<IMSession> retList = new ArrayList<>();
        if (getDatabase() == null) {
            RLog.e(TAG, "getSessions returned, database error");
            return retList;
        }
        Cursor cursor = getDatabase().rawQuery("select * from " + IMDBConfig.TABLE_SESSION + " order by " + IMDBConfig.SESSION_COLUMN_TIME + " desc", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                IMSession session = new IMSession(cursor.getString(cursor.getColumnIndex(IMDBConfig.SESSION_COLUMN_PEER_ID)),
                        cursor.getInt(cursor.getColumnIndex(IMDBConfig.SESSION_COLUMN_TYPE)),
                        cursor.getInt(cursor.getColumnIndex(IMDBConfig.SESSION_COLUMN_PIN)),
                        cursor.getLong(cursor.getColumnIndex(IMDBConfig.SESSION_COLUMN_TIME)),
                        cursor.getLong(cursor.getColumnIndex(IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_TIME)),
                        cursor.getString(cursor.getColumnIndex(IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_INFO)));
                retList.add(session);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        IMP2PDBManager p2p = IMP2PDBManager.getInstance();
        for (IMSession session : retList) {
            session.lastMsg = p2p.getLastMessageByPeerId(session.peerId, userId);
            session.unReadCount = p2p.getUnreadCountByPeerId(session.peerId, userId);
            session.hasNote = p2p.hasNoteMessage(session.peerId, userId);
        }
        return retList;
    }

    public void insertOrUpdateP2PSession(String peerId, long time) {
        ContentValues values = new ContentValues();
        values.put(IMDBConfig.SESSION_COLUMN_TIME, time);
        insertOrUpdate(peerId, values);
    }

    public void insertOrUpdateP2PSession(String peerId, long time, String lastUnreadGiftInfo, long lastUnreadGiftTime) {
        ContentValues values = new ContentValues();
        values.put(IMDBConfig.SESSION_COLUMN_TIME, time);
        values.put(IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_INFO, lastUnreadGiftInfo);
        values.put(IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_TIME, lastUnreadGiftTime);
        insertOrUpdate(peerId, values);
    }

    private synchronized void insertOrUpdate(String peerId, ContentValues values) {
        if (TextUtils.isEmpty(peerId) || getDatabase() == null) {
            RLog.e(TAG, "insertOrUpdateP2PSession returned, no peer or database error");
            return;
        }
        if (getDatabase().update(IMDBConfig.TABLE_SESSION, values, PEER_WHERE, new String[]{peerId}) == 0) {
            values.put(IMDBConfig.SESSION_COLUMN_PEER_ID, peerId);
            values.put(IMDBConfig.SESSION_COLUMN_TYPE, IMSession.TYPE_P2P);
            getDatabase().insert(IMDBConfig.TABLE_SESSION, null, values);
        }
    }

    public void deleteP2PSession(String peerId) {
        if (getDatabase() == null) {
            return;
        }
        getDatabase().delete(IMDBConfig.TABLE_SESSION, PEER_WHERE, new String[]{peerId});
    }

    /**
     * Takes the peer's unread gift off the session on a pool thread; the callback gets it only
     * when one was stored.
     */
    public void getLastUnreadGiftInfo(String peerId, OnGiftInfoBack callback) {
        ThreadPool.getInstance().execute(() -> {
            if (getDatabase() == null) {
                return;
            }
            String info = null;
            Cursor cursor = getDatabase().rawQuery("select " + IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_INFO + " from " + IMDBConfig.TABLE_SESSION + " where " + PEER_WHERE,
                    new String[]{peerId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                info = cursor.getString(0);
            }
            closeCursor(cursor);
            if (TextUtils.isEmpty(info)) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put(IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_INFO, "");
            values.put(IMDBConfig.SESSION_COLUMN_LAST_UNREAD_GIFT_TIME, 0);
            getDatabase().update(IMDBConfig.TABLE_SESSION, values, PEER_WHERE, new String[]{peerId});
            if (callback != null) {
                callback.onGiftInfo(info);
            }
        });
    }
}
