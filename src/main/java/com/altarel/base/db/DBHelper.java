/*
 * Opens the SQLCipher-encrypted app database and owns its schema. When the database is first
 * created it builds the four tables defined in DBConfig, and on any version change it drops them
 * and runs the same creation again. Each constructor forwards its arguments unchanged and then
 * loads SQLCipher's native libraries.
 */
package com.altarel.base.db;

import android.content.Context;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {


    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // The native libraries must be loaded before any database is opened through this helper.
        // Loading them here means callers need not do it themselves.
        SQLiteDatabase.loadLibs(context);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook hook) {
        super(context, name, factory, version, hook);
        SQLiteDatabase.loadLibs(context);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, hook, errorHandler);
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The users, nfts, lens and notification_messages tables are created here.
        db.execSQL(DBConfig.TABLE_USER_CREATOR_SQL);
        db.execSQL(DBConfig.TABLE_NFT_CREATOR_SQL);
        db.execSQL(DBConfig.TABLE_LENS_CREATOR_SQL);
        db.execSQL(DBConfig.TABLE_NOTIFICATION_MESSAGE_CREATOR_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away the tables' contents and rebuilds them empty. Nothing is
        // migrated.
        db.execSQL(DBConfig.TABLE_USER_DROP_SQL);
        db.execSQL(DBConfig.TABLE_NFT_DROP_SQL);
        db.execSQL(DBConfig.TABLE_LENS_DROP_SQL);
        db.execSQL(DBConfig.TABLE_NOTIFICATION_MESSAGE_DROP_SQL);
        // Runs after every drop, so the CREATE statements don't hit tables that still exist.
        onCreate(db);
    }
}
