/*
 * Resolves and creates the app's working folders: logs in the app-specific external files area,
 * and stickers and temp in internal files storage. Each getter creates its folder with mkdirs when
 * it is missing and returns the absolute path. getRespFile builds a path inside the temp folder
 * using the context held by AppMgr, without creating the file itself.
 */
package com.altarel.base.utils;

import android.content.Context;
import android.util.Log;

import com.altarel.base.app.AppMgr;

import java.io.File;

public class FolderUtils {
    private static final String TAG = FolderUtils.class.getSimpleName();

    public static final String LOG_FOLDER = "logs";
    public static final String TEMP_FOLDER = "temp";

    public static final String STICKERS_FOLDER = "stickers";

    public static String getLogFolder(Context context) {
        // getExternalFilesDir is given the folder name, so the result is the app's external files
        // directory plus logs.
        File logFolder = context.getExternalFilesDir(LOG_FOLDER);
        Log.d(TAG, "getLogFolder " + logFolder.getAbsolutePath());
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
        return logFolder.getAbsolutePath();
    }

    public static String getStickersFolder(Context context) {
        File stickers = new File(context.getFilesDir(), STICKERS_FOLDER);
        if (!stickers.exists()) {
            stickers.mkdirs();
        }
        return stickers.getAbsolutePath();
    }

    private static String getAppTempFolder(Context context) {
        File context_files = context.getFilesDir();
        File temp = new File(context_files.getAbsolutePath(), TEMP_FOLDER);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp.getAbsolutePath();
    }

    public static File  getRespFile(String fileName) {
        String tmpFolder = getAppTempFolder(AppMgr.getInstance().getContext());
        return new File(tmpFolder, fileName);
    }
}
