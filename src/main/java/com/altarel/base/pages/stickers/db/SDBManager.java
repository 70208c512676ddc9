/*
 * Gives one shared entry point to the sticker database, opened lazily as a single writable
 * connection. Server data comes in through updateStickerConfig and the batch methods, which insert
 * a row or update the row matching an id, and they only write the server-derived columns. The
 * user's state (in_use, download_status, local_sort) changes only through
 * updateAfterCollectionDownloaded, removeCollection and reSortLocalCollections, and each of these
 * posts an EventBus event. The read methods parse the stored JSON and, in the list queries, copy
 * the current state columns onto each parsed object.
 */
package com.altarel.base.pages.stickers.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.stickers.pojo.StickerArtist;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.pojo.StickerConfigRs;
import com.altarel.base.pojo.eventbus.LocalStickersChangedEvent;
import com.altarel.base.pojo.eventbus.OnStickerOrderChangedEvent;
import com.altarel.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SDBManager {
    private final static String TAG = "SDBManager";
    /**
     * Opened on first use by getDatabase. closeDB sets it back to null, and the next call opens it
     * again.
     */
    private SQLiteDatabase db;
    private SDBHelper helper;

    /**
     * The holder class is initialised only when getInstance first touches it, and class
     * initialisation gives a single instance without locking.
     */
    private static final class InstanceHolder {
        private final static SDBManager _instance = new SDBManager();
    }

    private SDBManager() {
    }

    public static SDBManager getInstance() {
        return InstanceHolder._instance;
    }


    /**
     * 服务端更新
     *
     * @param stickerConfigRs
     */
    public void updateStickerConfig(StickerConfigRs stickerConfigRs) {
        // Empty or null lists skip their table. No method here deletes rows, so collections and
        // artists missing from a response stay stored.
        if (stickerConfigRs == null) {
            return;
        }
        if (stickerConfigRs.collections != null && !stickerConfigRs.collections.isEmpty()) {
            updateCollectionsBatch(stickerConfigRs.collections);
        }
        if (stickerConfigRs.artists != null && !stickerConfigRs.artists.isEmpty()) {
            updateArtistsBatch(stickerConfigRs.artists);
        }
    }

    //主要是服务端更新
    public void insertOrUpdateCollection(StickerCollection sticker) {
        if (sticker == null || getDatabase() == null) {
            Log.e(TAG, "insertOrUpdateCollection failed,collection is null or get database failed");
            return;
        }
        // The existing-row branch does not write in_use, download_status or local_sort, so the
        // user's state survives every server refresh. A new row gets those columns at their
        // default of 0.
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_STICKER + " where " + SDBConfig.STICKER_COLUMN_COLLECTION_ID + "=? ", new String[]{sticker.collectionId});
        if (cursor != null && cursor.getCount() > 0) {
            //本地已经存在这个 collection
            ContentValues cv = new ContentValues();
            cv.put(SDBConfig.STICKER_COLUMN_COLLECTION_NAME, sticker.collectionName);
            cv.put(SDBConfig.STICKER_COLUMN_CONTENT, GsonUtils.toJsonString(sticker));
            cv.put(SDBConfig.STICKER_COLUMN_ORDER, sticker.order);
            cv.put(SDBConfig.STICKER_COLUMN_ARTIST_ID, sticker.artistId);
            // If several rows ever share this collection_id, every one of them is updated.
            getDatabase().update(SDBConfig.TABLE_STICKER, cv, SDBConfig.STICKER_COLUMN_COLLECTION_ID + "=? ", new String[]{sticker.collectionId});
        } else {
            ContentValues cv = new ContentValues();
            cv.put(SDBConfig.STICKER_COLUMN_COLLECTION_ID, sticker.collectionId);
            cv.put(SDBConfig.STICKER_COLUMN_COLLECTION_NAME, sticker.collectionName);
            cv.put(SDBConfig.STICKER_COLUMN_CONTENT, GsonUtils.toJsonString(sticker));
            cv.put(SDBConfig.STICKER_COLUMN_ORDER, sticker.order);
            cv.put(SDBConfig.STICKER_COLUMN_ARTIST_ID, sticker.artistId);
            getDatabase().insert(SDBConfig.TABLE_STICKER, null, cv);
        }
        closeCursor(cursor);
    }

    //主要是服务端更新
    public void updateCollectionsBatch(List<StickerCollection> collections) {
        if (collections == null || collections.isEmpty()) {
            Log.e(TAG, "updateCollectionsBatch failed collections users not exists");
            return;
        }
        int size = collections.size();
        for (int i = 0; i < size; i++) {
            insertOrUpdateCollection(collections.get(i));
        }
    }

    /**
     * Renumbers local_sort in two passes. First every row is reset to 0, then the given rows are
     * numbered from 1 in list order. For example, [B, A] gives B=1 and A=2, and every other row is
     * left at 0. An id with no row still uses up a number. The list must not be null.
     */
    public void reSortLocalCollections(List<StickerCollection> sortedCollections) {
        if (getDatabase() == null) return;
        ContentValues cv_reset = new ContentValues();
        cv_reset.put(SDBConfig.STICKER_COLUMN_LOCAL_ORDER, 0);
        // The where clause 1=1 matches every row.
        getDatabase().update(SDBConfig.TABLE_STICKER, cv_reset, "1=1", null);
        int startOrder = 1;
        for (StickerCollection collection : sortedCollections) {
            ContentValues cv_i = new ContentValues();
            cv_i.put(SDBConfig.STICKER_COLUMN_LOCAL_ORDER, startOrder);
            getDatabase().update(SDBConfig.TABLE_STICKER, cv_i, SDBConfig.STICKER_COLUMN_COLLECTION_ID + " =? ", new String[]{collection.collectionId});
            startOrder++;
        }

        EventBus.getDefault().post(new OnStickerOrderChangedEvent());
    }


    /**
     * Returns the first row with this name, parsed from its JSON. The in_use and download_status
     * columns are not copied onto the result, so those fields hold whatever the JSON carried.
     * fullFillCollectionsStatus can copy the column values on.
     */
    public StickerCollection getCollectionByName(String name) {
        if (getDatabase() == null) {
            Log.e(TAG, "getArtistById error,db error");
            return null;
        }
        StickerCollection collection = null;
        // String.valueOf turns a null name into the text "null", which is then looked up like any
        // other name.
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_STICKER + " where " + SDBConfig.STICKER_COLUMN_COLLECTION_NAME + " = ? ", new String[]{String.valueOf(name)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String js = cursor.getString(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_CONTENT));
            if (!TextUtils.isEmpty(js)) {
                collection = GsonUtils.parse(js, StickerCollection.class);
            }
        }
        closeCursor(cursor);
        return collection;

    }

    /**
     * Works like getCollectionByName, but the lookup is by collection_id, and a null id is
     * searched as "null".
     */
    public StickerCollection getCollectionById(String id) {
        if (getDatabase() == null) {
            Log.e(TAG, "getArtistById error,db error");
            return null;
        }
        StickerCollection collection = null;
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_STICKER + " where " + SDBConfig.STICKER_COLUMN_COLLECTION_ID + " = ? ", new String[]{String.valueOf(id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String js = cursor.getString(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_CONTENT));
            if (!TextUtils.isEmpty(js)) {
                collection = GsonUtils.parse(js, StickerCollection.class);
            }
        }
        closeCursor(cursor);
        return collection;

    }

    /**
     * Returns null only when the database cannot be opened. Otherwise it returns a list, possibly
     * empty, in server sort order, with rows whose content is empty skipped and the state columns
     * copied over the parsed values.
     */
    public List<StickerCollection> getCollections() {
        if (getDatabase() == null) {
            Log.e(TAG, "db error");
            return null;
        }
        List<StickerCollection> collections = new ArrayList<>();
        String sql = "select * from " + SDBConfig.TABLE_STICKER + " order by  " + SDBConfig.STICKER_COLUMN_ORDER + " asc";
        Log.d(TAG, "getCollections fullSql: " + sql);
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_STICKER + " order by  " + SDBConfig.STICKER_COLUMN_ORDER + " asc", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String js = cursor.getString(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_CONTENT));
                int useStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_USE_STATUS));
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_DOWNLOAD_STATUS));
                if (!TextUtils.isEmpty(js)) {
                    StickerCollection collection = GsonUtils.parse(js, StickerCollection.class);
                    // The columns override the inUse and downloadStatus stored in the JSON,
                    // because only the columns are changed by download, removal and reordering.
                    collection.inUse = useStatus;
                    collection.downloadStatus = downloadStatus;

                    collections.add(collection);
                }
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return collections;
    }


    /**
     * Returns the user's own list: rows marked both in use and downloaded, ordered by local_sort.
     * A collection removed with removeCollection keeps download_status 1 but drops out here
     * because in_use becomes 0.
     */
    public List<StickerCollection> getInUseCollections() {
        if (getDatabase() == null) {
            Log.e(TAG, "db error");
            return null;
        }
        List<StickerCollection> collections = new ArrayList<>();
        String sql = "select * from " + SDBConfig.TABLE_STICKER + " where "+SDBConfig.STICKER_COLUMN_USE_STATUS +" = 1 and "+SDBConfig.STICKER_COLUMN_DOWNLOAD_STATUS+" = 1"+" order by  " + SDBConfig.STICKER_COLUMN_LOCAL_ORDER + " asc";
        Log.d(TAG, "getCollections fullSql: " + sql);
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String js = cursor.getString(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_CONTENT));
                int useStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_USE_STATUS));
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_DOWNLOAD_STATUS));
                if (!TextUtils.isEmpty(js)) {
                    StickerCollection collection = GsonUtils.parse(js, StickerCollection.class);
                    collection.inUse = useStatus;
                    collection.downloadStatus = downloadStatus;
                    collections.add(collection);
                }
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return collections;
    }
    /**
     * Filters by the artist_id column copied from each collection, and orders the result by server
     * sort.
     */
    public List<StickerCollection> getCollectionsByArtist(String artistId) {
        if (getDatabase() == null) {
            Log.e(TAG, "getCollectionsByArtist error,db error");
            return null;
        }
        List<StickerCollection> collections = new ArrayList<>();
        String sql = "select * from " + SDBConfig.TABLE_STICKER + " where "+SDBConfig.STICKER_COLUMN_ARTIST_ID +" = ?"+" order by  " + SDBConfig.STICKER_COLUMN_ORDER + " asc";
        Log.d(TAG, "getCollectionsByArtist fullSql: " + sql);
        Cursor cursor = getDatabase().rawQuery(sql,  new String[]{artistId});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String js = cursor.getString(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_CONTENT));
                int useStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_USE_STATUS));
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_DOWNLOAD_STATUS));
                if (!TextUtils.isEmpty(js)) {
                    StickerCollection collection = GsonUtils.parse(js, StickerCollection.class);
                    collection.inUse = useStatus;
                    collection.downloadStatus = downloadStatus;
                    collections.add(collection);
                }
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return collections;
    }

    /**
     * Marks the collection as in use and downloaded and appends it to the end of the local order.
     * For example, if the highest local_sort is 3, this row gets 4. The event carries false here,
     * while removeCollection sends true for the same id.
     */
    public void updateAfterCollectionDownloaded(String collectionId) {
        int maxLocalCollectionOrder = getMaxLocalCollectionOrder();
        //1. 增加数据到我的特效列表中
        ContentValues cv = new ContentValues();
        cv.put(SDBConfig.STICKER_COLUMN_USE_STATUS, 1);
        cv.put(SDBConfig.STICKER_COLUMN_DOWNLOAD_STATUS, 1);
        cv.put(SDBConfig.STICKER_COLUMN_LOCAL_ORDER, maxLocalCollectionOrder + 1);
        getDatabase().update(SDBConfig.TABLE_STICKER, cv, SDBConfig.STICKER_COLUMN_COLLECTION_ID + "=? ", new String[]{collectionId});
        //2.发送通知
        EventBus.getDefault().post(new LocalStickersChangedEvent(collectionId, false));
    }

    /**
     * Returns 0 when the database cannot be opened, so in that case the appended row gets 1.
     */
    private int getMaxLocalCollectionOrder() {
        if (getDatabase() == null) return 0;
        int order = 0;
        Cursor cs = getDatabase().rawQuery("select max(" + SDBConfig.STICKER_COLUMN_LOCAL_ORDER + ") from " + SDBConfig.TABLE_STICKER, null);
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            order = cs.getInt(0);//数据库中的都是从1开始，默认0
        }
        closeCursor(cs);
        return order;
    }

    /**
     * Changes the passed object in place. If no row matches its collectionId, the object is left
     * as it was.
     */
    public void fullFillCollectionsStatus(StickerCollection collection) {
        if (getDatabase() == null) {
            Log.e(TAG, "fullFillCollectionsStatus error,db error");
            return;
        }
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_STICKER + " where " + SDBConfig.STICKER_COLUMN_COLLECTION_ID + " = ?", new String[]{collection.collectionId});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int useStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_USE_STATUS));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(SDBConfig.STICKER_COLUMN_DOWNLOAD_STATUS));
            collection.inUse = useStatus;
            collection.downloadStatus = downloadStatus;

        }
        closeCursor(cursor);
    }

    /**
     * Clears only in_use, leaving download_status and local_sort as they are. Downloading the
     * collection again puts it back at the end of the order through
     * updateAfterCollectionDownloaded.
     */
    public void removeCollection(String collectionId) {
        ContentValues cv = new ContentValues();
        cv.put(SDBConfig.STICKER_COLUMN_USE_STATUS, 0);
        getDatabase().update(SDBConfig.TABLE_STICKER, cv, SDBConfig.STICKER_COLUMN_COLLECTION_ID + "=? ", new String[]{collectionId});
        EventBus.getDefault().post(new LocalStickersChangedEvent(collectionId, true));

    }


    //主要是服务端更新
    public void insertOrUpdateArtist(StickerArtist artist) {
        if (artist == null || getDatabase() == null) {
            Log.e(TAG, "insertOrUpdateArtist failed,artist is null or get database failed");
            return;
        }
        // Artists follow the same insert-or-update by id as collections, but only the JSON content
        // column is written.
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_ARTIST + " where " + SDBConfig.ARTIST_COLUMN_ARTIST_ID + "=? ", new String[]{artist.artistId});
        if (cursor != null && cursor.getCount() > 0) {
            //本地已经存在这个artist
            ContentValues cv = new ContentValues();
            cv.put(SDBConfig.ARTIST_COLUMN_CONTENT, GsonUtils.toJsonString(artist));
            getDatabase().update(SDBConfig.TABLE_ARTIST, cv, SDBConfig.ARTIST_COLUMN_ARTIST_ID + "=? ", new String[]{artist.artistId});
        } else {
            ContentValues cv = new ContentValues();
            cv.put(SDBConfig.ARTIST_COLUMN_ARTIST_ID, artist.artistId);
            cv.put(SDBConfig.ARTIST_COLUMN_CONTENT, GsonUtils.toJsonString(artist));
            getDatabase().insert(SDBConfig.TABLE_ARTIST, null, cv);
        }
        closeCursor(cursor);
    }

    //主要是服务端更新
    public void updateArtistsBatch(List<StickerArtist> artists) {
        if (artists == null || artists.isEmpty()) {
            Log.e(TAG, "updateArtistsBatch failed artists not exists");
            return;
        }
        int size = artists.size();
        for (int i = 0; i < size; i++) {
            insertOrUpdateArtist(artists.get(i));
        }
    }

    /**
     * Returns null when the database cannot be opened, when no artist_id matches, or when the
     * stored content is empty.
     */
    public StickerArtist getArtistById(String id) {
        if (getDatabase() == null) {
            Log.e(TAG, "getArtistById error,db error");
            return null;
        }
        StickerArtist artist = null;
        Cursor cursor = getDatabase().rawQuery("select * from " + SDBConfig.TABLE_ARTIST + " where " + SDBConfig.ARTIST_COLUMN_ARTIST_ID + " = ? ", new String[]{id});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String js = cursor.getString(cursor.getColumnIndex(SDBConfig.ARTIST_COLUMN_CONTENT));
            if (!TextUtils.isEmpty(js)) {
                artist = GsonUtils.parse(js, StickerArtist.class);
            }
        }
        closeCursor(cursor);
        return artist;

    }

    /**
     * Both accessors are synchronized, so two threads opening at the same time share one helper
     * and one connection. The first getWritableDatabase call is what runs SDBHelper's onCreate or
     * onUpgrade.
     */
    private synchronized SQLiteDatabase getDatabase() {
        if (db == null) {
            if (getHelper() != null) {
                db = getHelper().getWritableDatabase();
            }
        }
        return db;
    }

    private synchronized SDBHelper getHelper() {
        if (helper == null) {
            // The helper is built with the application context from AppMgr, the configured file
            // name and DB_VERSION, and no cursor factory.
            helper = new SDBHelper(AppMgr.getInstance().getContext(), SDBConfig.DB_NAME, null, SDBConfig.DB_VERSION);
        }
        return helper;
    }


    /**
     * Every query method passes its cursor here, including on the paths that found no rows.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * After closing, db is set to null so that a later call to any method opens a fresh connection
     * through the cached helper.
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
