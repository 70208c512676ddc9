/*
 * Stores notification messages in the SQLCipher table notification_messages, grouped by a section
 * type. Writes upsert by message_id and store the sender as JSON; an update keeps the row's readed
 * and deleted flags, while a first insert sets both to 0. getSectionMessages pages through one
 * section newest-first, twenty rows below a timestamp, and marks each row it returns as read.
 * setNotiMsgDeleted removes a row outright.
 */
package com.altarel.base.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.altarel.base.log.RLog;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.pojo.User;
import com.altarel.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

public class NotiMsgDBManager extends DBManager {
    private static final String TAG = "NotiMsgDBManager";

    /**
     * The holder creates the single instance when getInstance first runs; JVM class initialization
     * makes that happen once, even across threads.
     */
    private static final class InstanceHolder {
        static final NotiMsgDBManager _instance = new NotiMsgDBManager();
    }

    private NotiMsgDBManager() {
    }

    public static NotiMsgDBManager getInstance() {
        return InstanceHolder._instance;
    }

    public void updateNotiMsgs(int sectionType, final List<NotificationMessage> messages) {
        if (getDatabase() == null) {
            RLog.e(TAG, "updateNotiMsgs returned, database error");
            return;
        }

        if (messages == null || messages.isEmpty()) {
            RLog.e(TAG, "updateNotiMsgs returned, messages list is empty");
            return;
        }

        for (NotificationMessage m : messages) {
            // The database was checked once above, so each row is written with singleOperator
            // false to skip repeating that check.
            insertOrUpdateNotiMsg(sectionType, m, false);
        }
    }

    /**
     * With singleOperator false, the caller must already have confirmed that getDatabase() is
     * non-null. The lookup ignores section, so a message already stored under another sectionType
     * is moved to this one.
     */
    public void insertOrUpdateNotiMsg(int sectionType, NotificationMessage m, boolean singleOperator) {
        if (singleOperator && getDatabase() == null) {
            RLog.e(TAG, "insertOrUpdateNotiMsg returned, database error");
            return;
        }
        Cursor cursor = getDatabase().rawQuery("select * from notification_messages where message_id=? ",
                new String[]{"" + m.messageId});
        ContentValues values = new ContentValues();

        values.put("message_id", m.messageId);
        values.put("message_type", m.messageType);
        values.put("content", m.content);
        // A null sender is stored as an empty string, which getSectionMessages turns back into
        // null.
        values.put("user_from", m.userFrom == null ? "" : GsonUtils.toJsonString(m.userFrom));
        values.put("create_ts", m.createTs);
        values.put("section_type", sectionType);

        // values holds no readed or deleted, so the update keeps their stored values.
        if (cursor != null && cursor.getCount() > 0) {
            // keep readed,deleted status
            getDatabase().update(
                    "notification_messages",
                    values,
                    "message_id=? ",
                    new String[]{"" + m.messageId});
        } else {
            values.put("readed", 0);
            values.put("deleted", 0);
            getDatabase().insert("notification_messages", null, values);
        }

        closeCursor(cursor);
    }

    /**
     * Returns up to 20 messages of one section with create_ts strictly below minCreateTs, newest
     * first, skipping rows whose deleted flag is 1. Example: with rows at 500, 400 and 300 and
     * minCreateTs 400, only 300 is returned. If the database is unavailable, the result is an
     * empty list, never null.
     */
    public List<NotificationMessage> getSectionMessages(int sectionType, long minCreateTs) {
        List<NotificationMessage> retList = new ArrayList<>();
        if (getDatabase() == null) {
            return retList;
        }

        String sql = "select * from notification_messages where section_type =?  and create_ts <?  and deleted != 1  order by  create_ts desc limit 20";
        RLog.d(TAG, "getSectionMessages " + sql + " | " + sectionType + " " + minCreateTs);

        Cursor cursor = getDatabase().rawQuery(sql, new String[]{
                String.valueOf(sectionType),
                String.valueOf(minCreateTs)
        });

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int messageId = cursor.getInt(cursor.getColumnIndex("message_id"));
                int messageType = cursor.getInt(cursor.getColumnIndex("message_type"));
                long createTs = cursor.getLong(cursor.getColumnIndex("create_ts"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String userFrom = cursor.getString(cursor.getColumnIndex("user_from"));
                int readed = cursor.getInt(cursor.getColumnIndex("readed"));

                NotificationMessage m = new NotificationMessage();

                m.messageId = messageId;
                m.messageType = messageType;
                m.content = content;
                m.userFrom = TextUtils.isEmpty(userFrom) ? null : GsonUtils.parse(userFrom, User.class);
                // This value is read before the row is marked read below, so the caller still sees
                // whether the message was unread when it was fetched.
                m.readed = readed;
                m.createTs = createTs;

                RLog.d("XXXXX", "msg " + m.createTs);

                //set readed 1
                setNotiMsgReaded(messageId, sectionType);
                retList.add(m);
                cursor.moveToNext();
            }
        }

        closeCursor(cursor);
        return retList;
    }


    /**
     * Sets readed to 1 only where both the message id and the section match. There is no database
     * check here, so getDatabase() must be available.
     */
    public void setNotiMsgReaded(int messageId, int sectionType) {
        ContentValues values = new ContentValues();

        values.put("readed", 1);

        getDatabase().update("notification_messages",
                values, "message_id=? and section_type=?",
                new String[]{String.valueOf(messageId), String.valueOf(sectionType)});
    }

    /**
     * Removes the row instead of setting its deleted column, so no later query finds it.
     */
    public void setNotiMsgDeleted(int messageId, int sectionType) {
        getDatabase().delete("notification_messages",
                "message_id=? and section_type=?",
                new String[]{String.valueOf(messageId), String.valueOf(sectionType)});
    }

}
