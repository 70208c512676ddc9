/*
 * Holds the names and SQL text for the encrypted app database used by DBHelper and the managers.
 * These are its file name, passphrase and schema version, and for each of the four tables a table
 * name, column-name constants, a CREATE statement and a DROP statement. The CREATE strings spell
 * the column names out literally rather than reusing the constants, so renaming a column means
 * changing both.
 */
package com.altarel.base.db;

public class DBConfig {

    public static final String DB_NAME = "real.db";
    /**
     * DBManager passes this as the passphrase to getWritableDatabase. A file written under one
     * passphrase can't be opened with another.
     */
    public static final String DB_KEY = "YOUR_DB_KEY";

    /**
     * Raising this makes DBHelper.onUpgrade drop and recreate all four tables,
     * discarding their rows.
     */
    public static final int DB_VERSION = 4;

    public static final String TABLE_USER = "users";
    public static final String USER_COLUMN_ID = "_id";
    /**
     * Each row pairs a userId with a TEXT content value, and nothing in the schema keeps userId
     * unique.
     */
    public static final String USER_COLUMN_CACHE_UID = "userId";
    public static final String USER_COLUMN_CACHE_USER_CONTENT = "content";


    /**
     * _id is an autoincrement primary key in all four tables, so ids of removed rows are not
     * handed out again.
     */
    public static final String TABLE_USER_CREATOR_SQL = "CREATE TABLE " + TABLE_USER + "(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "content TEXT" +
            ");";

    /**
     * IF EXISTS lets onUpgrade run even when a table was never created.
     */
    public static final String TABLE_USER_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_USER + ";";


    public static final String TABLE_NFT = "nfts";
    public static final String NFT_COLUMN_ID = "_id";
    public static final String NFT_COLUMN_UID = "user_id";
    public static final String NFT_COLUMN_WALLET = "wallet";
    public static final String NFT_COLUMN_CONTRACT_ADDRESS = "contract_address";
    public static final String NFT_COLUMN_TOKEN = "token_id";
    public static final String NFT_COLUMN_CONTENT = "content";
    /**
     * No UNIQUE constraint covers user_id, wallet, contract_address and token_id together.
     * NFTDBManager keeps one row per combination by querying before it updates or inserts. content
     * holds the token serialized as JSON.
     */
    public static final String TABLE_NFT_CREATOR_SQL = "CREATE TABLE " + TABLE_NFT + "(" +
            "_id integer primary key autoincrement," +
            "user_id TEXT," +
            "wallet TEXT," +
            "contract_address TEXT," +
            "token_id TEXT," +
            "content TEXT" +
            ");";
    public static final String TABLE_NFT_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NFT + ";";


    /**
     * lens_id is the lens's own id, separate from the autoincrement _id. LensDBManager matches
     * rows on it and sorts by lens_order.
     */
    public static final String TABLE_LENS = "lens";
    public static final String LENS_COLUMN_ID = "_id";
    public static final String LENS_COLUMN_LENS_ID = "lens_id";
    public static final String LENS_COLUMN_LENS_NAME = "name";
    public static final String LENS_COLUMN_LENS_DESC = "description";
    public static final String LENS_COLUMN_LENS_IMAGE = "image";
    public static final String LENS_COLUMN_LENS_RES = "android_res";
    public static final String LENS_COLUMN_LENS_COVER = "cover";
    public static final String LENS_COLUMN_LENS_VIDEO = "video";
    // "order" is an SQL keyword and fails unquoted in the CREATE, insert and order-by statements.
    public static final String LENS_COLUMN_LENS_ORDER = "lens_order";
    public static final String LENS_COLUMN_LENS_VERSION = "version";
    public static final String LENS_COLUMN_LENS_COPYRIGHT = "copyright";
    public static final String TABLE_LENS_CREATOR_SQL = "CREATE TABLE " + TABLE_LENS + "(" +
            "_id integer primary key autoincrement," +
            "lens_id INTEGER," +
            "name TEXT," +
            "description TEXT," +
            "image TEXT," +
            "android_res TEXT," +
            "cover TEXT," +
            "video TEXT," +
            "lens_order INTEGER," +
            "version INTEGER," +
            "copyright TEXT" +
            ");";
    public static final String TABLE_LENS_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_LENS + ";";

    public static final String TABLE_NOTIFICATION_MESSAGE = "notification_messages";
    public static final String NOTI_MSG_COLUMN_ID = "_id";
    public static final String NOTI_MSG_COLUMN_MSG_ID = "message_id";
    public static final String NOTI_MSG_COLUMN_MSG_TYPE = "message_type";
    public static final String NOTI_MSG_COLUMN_MSG_CONTENT = "content";
    public static final String NOTI_MSG_COLUMN_MSG_FROM = "user_from";
    public static final String NOTI_MSG_COLUMN_SECTION_TYPE = "section_type";
    public static final String NOTI_MSG_COLUMN_READED = "readed";
    public static final String NOTI_MSG_COLUMN_DELETED = "deleted";
    public static final String NOTI_MSG_COLUMN_TIME = "create_ts";
    /**
     * readed and deleted are integer flags that start at 0 when an insert leaves them out.
     */
    public static final String TABLE_NOTIFICATION_MESSAGE_CREATOR_SQL = "CREATE TABLE " + TABLE_NOTIFICATION_MESSAGE + "(" +
            "_id integer primary key autoincrement," +
            "message_id INTEGER," +
            "message_type INTEGER," +
            "content TEXT," +
            "user_from TEXT," +
            "section_type INTEGER," +
            "readed INTEGER DEFAULT 0," +
            "deleted INTEGER DEFAULT 0," +
            "create_ts INTEGER" +
            ");";
    public static final String TABLE_NOTIFICATION_MESSAGE_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_MESSAGE + ";";

}
