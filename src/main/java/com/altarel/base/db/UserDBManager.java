/*
 * Caches user profiles in the users table, one row per userId, holding the whole ProfileCompose
 * serialized to JSON. Writes upsert by userId and catch and log any exception, so a failing
 * profile does not stop the caller. Reads parse the JSON back into a ProfileCompose.
 */
package com.altarel.base.db;

import android.content.ContentValues;
import android.database.SQLException;
import android.text.TextUtils;

import com.altarel.base.log.RLog;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.GsonUtils;

import java.util.List;

import net.sqlcipher.Cursor;

public class UserDBManager extends DBManager {
    private static final String TAG = "UserDBManager";

    private static final class InstanceHolder {
        static final UserDBManager _instance = new UserDBManager();
    }

    private UserDBManager() {
    }

    public static UserDBManager getInstance() {
        return InstanceHolder._instance;
    }

    public void updateUserList(final List<ProfileCompose> users) {
        if (getDatabase() == null) {
            RLog.e(TAG, "updateUserList returned, database error");
            return;
        }

        if (users == null || users.isEmpty()) {
            RLog.e(TAG, "updateUserList returned, user list is empty");
            return;
        }

        // The database was checked above, so each profile is written with singleOperator false.
        for (ProfileCompose u : users) {
            insertOrUpdateUser(u, false);
        }

    }

    /**
     * With singleOperator false, the caller must already have checked getDatabase(). u and u.user
     * are dereferenced inside the try, so a null there is caught by the Exception branch and
     * logged like any SQL failure.
     */
    public void insertOrUpdateUser(ProfileCompose u, boolean singleOperator) {
        if (singleOperator && getDatabase() == null) {
            RLog.e(TAG, "insertOrUpdateUser returned, database error");
            return;
        }
        try {
            Cursor cursor = getDatabase().rawQuery("select * from users where userId=? ",
                    new String[]{"" + u.user.userId});
            ContentValues values = new ContentValues();

            values.put("userId", u.user.userId);
            values.put("content", GsonUtils.toJsonString(u));

            if (cursor != null && cursor.getCount() > 0) {
                getDatabase().update("users",
                        values, "userId=? ",
                        new String[]{u.user.userId});
            } else {
                getDatabase().insert("users", null, values);
            }
            closeCursor(cursor);

        } catch (SQLException e) {
            e.printStackTrace();
            RLog.e(TAG, "insertOrUpdateUser SQLException = " + e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            RLog.e(TAG, "insertOrUpdateUser Exception = " + e.getMessage());
        }
        // This is logged whether or not an exception occurred above.
        RLog.e(TAG, "insertOrUpdateUser done");
    }

    /**
     * Reads only the first matching row. Returns null when the database is unavailable, when no
     * row matches, or when its content is empty.
     */
    public ProfileCompose getUserByUserId(String userId) {
        if (getDatabase() == null) {
            return null;
        }
        ProfileCompose u = null;
        Cursor cursor = getDatabase().rawQuery("select * from users  where userId=?;", new String[]{userId});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String content = cursor.getString(cursor.getColumnIndex("content"));

            if (!TextUtils.isEmpty(content)) {
                u = GsonUtils.parse(content, ProfileCompose.class);
            }
        }

        closeCursor(cursor);
        return u;
    }

}
