/*
 * Ships a prebuilt SQLite file of cities. createDatabase is the entry point. It runs
 * checkDatabase, and if that fails it runs copyDatabase, which copies the file out of the app's
 * assets into the database directory. Both steps work on cityDBFile, which is fixed in the
 * constructor. The file is then opened either directly through openDatabase or through the
 * inherited open-helper machinery. Both open-helper callbacks are empty, so every table comes from
 * the copied file.
 */
package com.altarel.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altarel.base.log.RLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CityDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "CityDBHelper";

    public static final String CITY_DB_NAME = "cities.sqlite";

    Context context;

    public SQLiteDatabase myDatabase;
    /**
     * Resolved once from the database directory for cities.sqlite. The check, the copy and
     * openDatabase all use this same path, so the copy lands where SQLiteOpenHelper later looks
     * for the database.
     */
    File cityDBFile;


    public CityDBHelper(Context context) {
        super(context, CITY_DB_NAME, null, 1);
        this.context = context;
        cityDBFile = context.getDatabasePath(CITY_DB_NAME);
    }

    /**
     * check if db exists and without exception
     */
    public boolean checkDatabase() {


        // A zero-length file counts as missing and is removed. For example, a file of 0 bytes
        // returns false here without any open attempt.
        if (!cityDBFile.exists() || cityDBFile.length() <= 0) {
            cityDBFile.delete();
            return false;
        }


        SQLiteDatabase checkDB = null;
        String myPath = cityDBFile.getAbsolutePath();
        RLog.d(TAG, "checkDB path: " + myPath);
        try {
            // A read-only open only proves that SQLite accepts the file. Any exception leaves
            // checkDB null, which makes the method return false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteCantOpenDatabaseException e) {
            RLog.d(TAG, "checkDatabase SQLiteCantOpenDatabaseException: " + e.toString());
        } catch (Exception ex) {
            RLog.d(TAG, "checkDatabase Exception: " + ex.toString());
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    @Override
    public synchronized void close() {

        // myDatabase is set only by openDatabase, so it is closed on its own before the helper
        // closes the connection it opened itself.
        if (myDatabase != null) {
            myDatabase.close();
        }

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * open db
     */
    public void openDatabase() {
        myDatabase = SQLiteDatabase.openDatabase(cityDBFile.getAbsolutePath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * copy db from assets
     */
    public void copyDatabase() throws IOException {
        long start = System.currentTimeMillis();
        RLog.d(TAG, "start copy database...");
        InputStream myInput = context.getClass().getClassLoader().getResourceAsStream("assets/" + CITY_DB_NAME);
        try {
            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(cityDBFile);
            try {
                // transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes actually read, so the last, partly filled buffer is not padded.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                // Close the streams
                myOutput.close();
            }
        } finally {
            if (myInput != null) {
                myInput.close();
            }
        }
        long end = System.currentTimeMillis();
        // Integer division gives whole seconds, so a 2500 ms copy logs 2.
        RLog.d(TAG, "city database copied~ timeused: " + (end - start) / 1000);
    }

    /**
     * Copies only when checkDatabase fails. A copy failure is logged and the partial file is
     * removed, so later queries may run against a missing file.
     */
    public void createDatabase() {
        boolean isDatabaseExists = checkDatabase();
        RLog.d(TAG, "isDatabaseExists: " + isDatabaseExists);
        if (!isDatabaseExists) {
            try {
                copyDatabase();
            } catch (IOException e) {
                RLog.d(TAG, "subject database copy failed: " + e.toString());
                cityDBFile.delete();
            }
        }
    }
}
