/*
 * Opens the IM database through SQLCipher's SQLiteOpenHelper, building the schema from IMDBConfig
 * when the database is created and migrating version 1 when upgrading. Each constructor loads
 * SQLCipher's native libraries before any database is opened; the first constructor also logs the
 * name and version.
 */
package com.altarel.base.im.db;

import android.content.Context;

import com.altarel.base.log.RLog;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class IMDBHelper extends SQLiteOpenHelper {

    private String TAG = "IMDBHelper";

    public IMDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Java requires super() first, and the helper opens nothing until a getWritableDatabase
        // call, so loading the libraries here is still early enough.
        SQLiteDatabase.loadLibs(context);
        RLog.d(TAG, "name = " + name + " version = " + version);
    }

    public IMDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook databaseHook) {
        super(context, name, factory, version, databaseHook);
        SQLiteDatabase.loadLibs(context);
    }

    public IMDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook databaseHook, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, databaseHook, errorHandler);
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        RLog.d(TAG, "onCreate()   db = " + sqLiteDatabase);
        //创建会话表
        String sql = IMDBConfig.TABLE_SESSION_CREATOR_SQL;
        // A new database gets the full version-2 schema directly, gift columns included, so
        // onUpgrade is not needed for it.
        sqLiteDatabase.execSQL(sql);

        //创建单聊消息表
        sql = IMDBConfig.TABLE_MESSAGE_SINGLE_CREATOR_SQL;
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        RLog.d(TAG, "onUpgrade()   db = " + sqLiteDatabase + " oldVersion = " + oldVersion + " newVersion = " + newVersion);

        // Only the exact step from 1 to DB_VERSION is migrated; any other pair of versions leaves
        // the schema unchanged.
        if (oldVersion == 1 && newVersion == IMDBConfig.DB_VERSION) {
            String sql = IMDBConfig.TABLE_SESSION_UPGRADE_V2_GIFT_TIME;
            sqLiteDatabase.execSQL(sql);
            sql = IMDBConfig.TABLE_SESSION_UPGRADE_V2_GIFT_INFO;
            sqLiteDatabase.execSQL(sql);
        }
    }
}
