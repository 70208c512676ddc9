/*
 * Opens the sticker database and builds its schema. On the first open it creates the stickers and
 * artist tables from the SDBConfig SQL. When the stored version is lower, it discards both tables
 * and rebuilds them.
 */
package com.altarel.base.pages.stickers.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SDBHelper extends SQLiteOpenHelper {

    public SDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public SDBHelper(Context context, String name, int version, SQLiteDatabase.OpenParams openParams) {
        super(context, name, version, openParams);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The sticker table is created before the artist table, and there is no link between them
        // beyond matching artist_id values.
        sqLiteDatabase.execSQL(SDBConfig.TABLE_STICKER_CREATOR_SQL);
        sqLiteDatabase.execSQL(SDBConfig.TABLE_ARTIST_CREATOR_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Dropping the tables discards the local in_use, download_status and local_sort state
        // along with the server data, so after an upgrade everything has to be loaded again.
        sqLiteDatabase.execSQL(SDBConfig.TABLE_STICKER_DROP_SQL);
        sqLiteDatabase.execSQL(SDBConfig.TABLE_ARTIST_DROP_SQL);
        onCreate(sqLiteDatabase);
    }
}
