/*
 * Holds the database file name, schema version and the table and column names, plus the SQL that
 * creates and drops the two tables. The stickers table has one row per collection: the whole
 * collection is stored as JSON in content, and a few fields are copied into their own columns for
 * filtering and ordering. It also has three local state columns that default to 0. The artist
 * table keys a JSON content column by artist_id.
 */
package com.altarel.base.pages.stickers.db;

public class SDBConfig {
    public final static String DB_NAME = "real_sticker.db";
    /**
     * SDBHelper passes this version on to SQLiteOpenHelper, and raising it drops and recreates
     * both tables.
     */
    public final static int DB_VERSION = 2;

    //表一：特效分类(需要专门保存一个本地排序)
    public final static String TABLE_STICKER = "stickers";
    public final static String STICKER_COLUMN_ID = "_id";
    public final static String STICKER_COLUMN_COLLECTION_ID = "collection_id";
    public final static String STICKER_COLUMN_COLLECTION_NAME = "collection_name";

    public final static String STICKER_COLUMN_CONTENT = "content";
    /**
     * sort holds the order that came from the server, and getCollections sorts by it.
     */
    public final static String STICKER_COLUMN_ORDER = "sort";
    /**
     * local_sort holds the user's own order. Placed rows are numbered from 1, and 0 means the row
     * has not been placed in that order.
     */
    public final static String STICKER_COLUMN_LOCAL_ORDER = "local_sort";

    public final static String STICKER_COLUMN_ARTIST_ID = "artist_id";
    public final static String STICKER_COLUMN_USE_STATUS = "in_use";            // 0:未添加 1:已添加
    public final static String STICKER_COLUMN_DOWNLOAD_STATUS = "download_status";   //0:未下载 1：已下载

    public final static String TABLE_STICKER_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_STICKER + ";";
    /**
     * No column is unique, so uniqueness of collection_id depends on SDBManager checking for an
     * existing row before it inserts.
     */
    public final static String TABLE_STICKER_CREATOR_SQL = "CREATE TABLE " + TABLE_STICKER + " (" +
            STICKER_COLUMN_ID + " INTEGER primary key autoincrement," +
            STICKER_COLUMN_COLLECTION_ID + " text," +
            STICKER_COLUMN_COLLECTION_NAME + " text," +
            STICKER_COLUMN_CONTENT + " text," +
            STICKER_COLUMN_ORDER + " INTEGER," +
            STICKER_COLUMN_LOCAL_ORDER + " INTEGER default 0," +
            STICKER_COLUMN_ARTIST_ID + " text," +
            STICKER_COLUMN_USE_STATUS + " INTEGER default 0," +
            STICKER_COLUMN_DOWNLOAD_STATUS + " INTEGER default 0" +
            ");";


    //表二：作者详情
    public final static String TABLE_ARTIST = "sticker_artist";
    public final static String ARTIST_COLUMN_ID = "_id";
    public final static String ARTIST_COLUMN_ARTIST_ID = "artist_id";
    public final static String ARTIST_COLUMN_CONTENT = "content";

    public final static String TABLE_ARTIST_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_ARTIST + ";";
    public final static String TABLE_ARTIST_CREATOR_SQL = "CREATE TABLE " + TABLE_ARTIST + " (" +
            ARTIST_COLUMN_ID + " INTEGER primary key autoincrement," +
            ARTIST_COLUMN_ARTIST_ID + " text," +
            ARTIST_COLUMN_CONTENT + " text" +
            ");";
}
