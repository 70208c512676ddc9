/*
 * Defines the per-user IM database schema as constants: the schema version, table and column
 * names, and the SQL that creates, drops, indexes and upgrades the sessions and message_single
 * tables. IMDBHelper runs the create statements on a new database and the two ALTER statements
 * when upgrading from version 1 to DB_VERSION. getIMDatabaseName gives each user a separate
 * database file.
 */
package com.altarel.base.im.db;

public class IMDBConfig {

    /**
     * Raising this makes IMDBHelper.onUpgrade run, and that method acts only on the step from 1 to
     * 2.
     */
    public static final int DB_VERSION = 2;

    /**
     * 会话表
     */
    public static final String TABLE_SESSION = "sessions";
    public static final String SESSION_COLUMN_ID = "_id";
    public static final String SESSION_COLUMN_PEER_ID = "peerId";  //对方id
    public static final String SESSION_COLUMN_TYPE = "type";
    public static final String SESSION_COLUMN_PIN = "pin";
    public static final String SESSION_COLUMN_TIME = "updateTime";
    /**
     * The string values are the stored column names, so changing a value no longer matches
     * existing databases, while the constant names can change freely.
     */
    public static final String SESSION_COLUMN_LAST_UNREAD_GIFT_TIME = "lastUnreadGitTime";
    public static final String SESSION_COLUMN_LAST_UNREAD_GIFT_INFO = "lastUnreadGitInfo";

    /**
     * Has no if not exists clause, so executing it on a database that already has this index
     * raises an error.
     */
    public static final String TABLE_SESSION_PID_INDEX_CREATE_SQL = "create index session_index_pid on " + TABLE_SESSION + "(" + SESSION_COLUMN_PEER_ID + ")";
    /**
     * New session rows default to type 1, pin 0, gift time 0, and empty peerId and gift info;
     * updateTime has no default. With AUTOINCREMENT, SQLite does not reuse ids of deleted rows.
     */
    public static final String TABLE_SESSION_CREATOR_SQL = "CREATE TABLE if not exists " + TABLE_SESSION + "(" + SESSION_COLUMN_ID + " integer primary key autoincrement," + SESSION_COLUMN_PEER_ID + " TEXT default '',"
            + SESSION_COLUMN_TYPE + " INTEGER default 1," + SESSION_COLUMN_PIN + " INTEGER default 0," + SESSION_COLUMN_TIME + " BIGINT," + SESSION_COLUMN_LAST_UNREAD_GIFT_TIME + " BIGINT default 0," + SESSION_COLUMN_LAST_UNREAD_GIFT_INFO + " TEXT default '');";
    public static final String TABLE_SESSION_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_SESSION + ";";
    /**
     * The version-2 migration adds both gift columns with the same defaults as the create
     * statement, so upgraded and fresh tables match.
     */
    public static final String TABLE_SESSION_UPGRADE_V2_GIFT_TIME = "ALTER TABLE " + TABLE_SESSION + " ADD " + SESSION_COLUMN_LAST_UNREAD_GIFT_TIME + " BIGINT default 0;";
    public static final String TABLE_SESSION_UPGRADE_V2_GIFT_INFO = "ALTER TABLE " + TABLE_SESSION + " ADD " + SESSION_COLUMN_LAST_UNREAD_GIFT_INFO + " TEXT default ''";


    /**
     * 单聊消息表
     */
    public static final String TABLE_MESSAGE_SINGLE = "message_single";

    public static final String MESSAGE_SINGLE_COLUMN_MSG_ID = "msgId";
    public static final String MESSAGE_SINGLE_COLUMN_FROM_UID = "fromId";  //发送方
    public static final String MESSAGE_SINGLE_COLUMN_TO_UID = "toId";  //接收方
    public static final String MESSAGE_SINGLE_COLUMN_MSG_TYPE = "msgType"; //消息类型
    public static final String MESSAGE_SINGLE_COLUMN_CONTENT = "content";  //消息内容
    public static final String MESSAGE_SINGLE_COLUMN_KEY_CONTENT = "key_content";
    public static final String MESSAGE_SINGLE_COLUMN_READED = "readed"; //是否已读
    public static final String MESSAGE_SINGLE_COLUMN_STATUS = "status";  //发送状态
    public static final String MESSAGE_SINGLE_COLUMN_FAIL_REASON = "fail_reason"; //发送失败原因
    public static final String MESSAGE_SINGLE_COLUMN_EXTRA = "extra_info"; //额外信息
    public static final String MESSAGE_SINGLE_COLUMN_LAST_TIME = "time"; //发送时间

    /**
     * msgId is the primary key, so a second row with the same id violates the constraint; readed
     * defaults to 0 and status to 1.
     */
    public static final String TABLE_MESSAGE_SINGLE_CREATOR_SQL = "CREATE TABLE if not exists " + TABLE_MESSAGE_SINGLE + "("
            + MESSAGE_SINGLE_COLUMN_MSG_ID + " TEXT primary key," + MESSAGE_SINGLE_COLUMN_FROM_UID + " TEXT," + MESSAGE_SINGLE_COLUMN_TO_UID + " TEXT,"
            + MESSAGE_SINGLE_COLUMN_MSG_TYPE + " INTEGER default 1," + MESSAGE_SINGLE_COLUMN_CONTENT + " TEXT,"
            + MESSAGE_SINGLE_COLUMN_KEY_CONTENT + " TEXT," + MESSAGE_SINGLE_COLUMN_READED + " INTEGER default 0,"
            + MESSAGE_SINGLE_COLUMN_STATUS + " INTEGER default 1," + MESSAGE_SINGLE_COLUMN_FAIL_REASON + " TEXT default ''," + MESSAGE_SINGLE_COLUMN_EXTRA + " TEXT default ''," + MESSAGE_SINGLE_COLUMN_LAST_TIME + " " +
            "BIGINT);";

    public static final String TABLE_MESSAGE_SINGLE_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_MESSAGE_SINGLE + ";";


    public static String getIMDatabaseName(String userId) {
        // Example: userId 42 gives msg_42.db; a null userId gives msg_null.db through string
        // concatenation.
        return "msg_" + userId + ".db";
    }
}
