/*
 * Base class for the table managers. It lazily builds one DBHelper with the name and version from
 * DBConfig, and caches the connection opened with the passphrase. closeDB clears that cache, so
 * the next getDatabase opens the database again.
 */
package com.altarel.base.db;

import com.altarel.base.app.AppMgr;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DBManager {
    private static final String TAG = "DBManager";
    private DBHelper helper;
    private SQLiteDatabase db;


    public SQLiteDatabase getDatabase() {

        // Only a null cache triggers an open, so a connection closed without closeDB is returned
        // as it is.
        if (db == null && getHelper() != null) {
            db = getHelper().getWritableDatabase(DBConfig.DB_KEY);
        }
        return db;
    }

    public DBHelper getHelper() {
        if (helper == null) {
            helper = new DBHelper(AppMgr.getInstance().getContext(), DBConfig.DB_NAME, null, DBConfig.DB_VERSION);
        }
        return helper;
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * close db
     */
    public void closeDB() {
        if (db != null) {
            if (db.isOpen()) {
                db.close();
            }
            db = null;
        }
    }
}
