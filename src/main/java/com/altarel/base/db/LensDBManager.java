/*
 * Stores lens descriptions in the encrypted lens table and reads them back sorted. A single
 * instance, built on the first getInstance call, uses the cached connection inherited from
 * DBManager. updateLensList writes a list by calling insertOrUpdateLens once per entry, which
 * looks up the row by lens id and either rewrites it or adds it. getLensList maps every row back
 * into a LensInfo, ordered by lens_order.
 */
package com.altarel.base.db;

import android.content.ContentValues;

import com.altarel.base.log.RLog;
import com.altarel.base.pojo.LensInfo;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

public class LensDBManager extends DBManager {
    private static final String TAG = "LensDBManager";

    private LensDBManager() {
    }

    private static final class InstanceHolder {
        private static final LensDBManager _instance = new LensDBManager();
    }

    public static LensDBManager getInstance() {
        return InstanceHolder._instance;
    }


    public void updateLensList(List<LensInfo> lens) {
        // The database is checked once here, so each per-item call below skips its own check by
        // passing checkDb as false.
        if (getDatabase() == null) {
            RLog.e(TAG, "updateLensList returned, database error");
            return;
        }

        // A null or empty list writes nothing. Rows for lenses missing from a list are never
        // deleted.
        if (lens == null || lens.isEmpty()) {
            RLog.e(TAG, "updateLensList returned, lens list is empty");
            return;
        }

        for (LensInfo lensInfo : lens) {
            insertOrUpdateLens(lensInfo, false);
        }
    }

    public void insertOrUpdateLens(LensInfo lens, boolean checkDb) {
        if(checkDb) {
            if (getDatabase() == null) {
                RLog.e(TAG, "insertOrUpdateLens returned, database error");
                return;
            }
        }

        String sql = "select * from " + DBConfig.TABLE_LENS + " where "
                + DBConfig.LENS_COLUMN_LENS_ID + "=? ";


        // The id is bound as a string, and the cursor is used only for its row count, which
        // decides between update and insert.
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{lens.id + ""});

        ContentValues values = new ContentValues(); //实例化一个ContentValues用来装载待插入的数据
        values.put(DBConfig.LENS_COLUMN_LENS_ID, lens.id);//添加要更改的字段及内容
        values.put(DBConfig.LENS_COLUMN_LENS_NAME, lens.name);
        values.put(DBConfig.LENS_COLUMN_LENS_DESC, lens.description);
        values.put(DBConfig.LENS_COLUMN_LENS_IMAGE, lens.image);
        values.put(DBConfig.LENS_COLUMN_LENS_RES, lens.androidRes);
        values.put(DBConfig.LENS_COLUMN_LENS_COVER, lens.cover);
        values.put(DBConfig.LENS_COLUMN_LENS_VIDEO, lens.video);
        values.put(DBConfig.LENS_COLUMN_LENS_ORDER, lens.order);
        values.put(DBConfig.LENS_COLUMN_LENS_VERSION, lens.version);
        values.put(DBConfig.LENS_COLUMN_LENS_COPYRIGHT, lens.copyright);


        // Example: if lens 7 already has a row, every column listed above is overwritten on all
        // rows with lens_id 7. If not, a new row is inserted and receives the next autoincrement
        // _id.
        if (cursor != null && cursor.getCount() > 0) {
            String whereClause = DBConfig.LENS_COLUMN_LENS_ID + "=? ";
            String[] whereArgs = {lens.id + ""};

            getDatabase().update(DBConfig.TABLE_LENS, values, whereClause, whereArgs);
        } else {
            getDatabase().insert(DBConfig.TABLE_LENS, null, values);
        }

        closeCursor(cursor);
    }


    public List<LensInfo> getLensList() {
        List<LensInfo> lensList = new ArrayList<>();

        // Returns an empty list rather than null when the database can't be opened, so callers can
        // iterate the result directly.
        if (getDatabase() == null) {
            return lensList;
        }

        String sql = "select * from " + DBConfig.TABLE_LENS + "  order by "
                + DBConfig.LENS_COLUMN_LENS_ORDER + " asc" + ";";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int lensId = cursor.getInt(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_ID));
                int order = cursor.getInt(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_ORDER));
                int version = cursor.getInt(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_VERSION));
                String name = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_NAME));
                String desc = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_DESC));
                String image = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_IMAGE));
                String cover = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_COVER));
                String video = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_VIDEO));
                String androidRes = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_RES));
                String copyright = cursor.getString(cursor.getColumnIndex(DBConfig.LENS_COLUMN_LENS_COPYRIGHT));

                // The sixth argument is always an empty string, because the table has no column
                // for it.
                LensInfo lens = new LensInfo(lensId, name, desc, image, androidRes, "",  cover, video, order, version, copyright);
                lensList.add(lens);

                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return lensList;
    }

}
