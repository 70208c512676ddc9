/*
 * Holds a lazily opened, per-user SQLCipher database: init sets the user id, getHelper builds an
 * IMDBHelper for that user's file on first use, and getDatabase opens and caches the writable
 * database. init must come before the first getHelper call, because the file name is fixed when
 * the helper is built.
 */
package com.altarel.base.im.db;

import com.altarel.base.app.AppMgr;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class IMMsgDBBase {

    private static final String TAG = "IMMsgDBBase";

    private SQLiteDatabase db;
    private IMDBHelper helper;
    private String userId; // 当前用户id

    public void init(String uid) {
        userId = uid;
    }

    public void destory() {
        // Only clears references without closing, so the next getDatabase builds a new helper;
        // closeDB is what closes an open database.
        db = null;
        helper = null;
    }

    public SQLiteDatabase getDatabase() {

        if (db == null && getHelper() != null) {
            // Opened once and cached; later calls return the same handle until closeDB or destory
            // clears it.
            db = getHelper().getWritableDatabase("DB_PASSWORD_PLACEHOLDER");
        }
        return db;
    }

    public IMDBHelper getHelper() {
        if (helper == null) {
            helper = new IMDBHelper(AppMgr.getInstance().getContext(), IMDBConfig.getIMDatabaseName(userId), null, IMDBConfig.DB_VERSION);
        }
        return helper;
    }

    public void closeCursor(Cursor current) {
        if (null != current && !current.isClosed()) {
            current.close();
        }
    }

    public void closeDB() {
        if (db != null) {
            if (db.isOpen()) {
                db.close();
            }
            db = null;
        }
    }
}
