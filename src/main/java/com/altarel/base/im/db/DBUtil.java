/*
 * Copies a named app database file in 1024-byte chunks from the app's private databases directory
 * to the public Downloads directory, logging start, success or failure.
 */
package com.altarel.base.im.db;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DBUtil {
    public static void copyDBFileToSDCard(Context context, String dbName) {
        try {
            Log.i("DBUtil", "copyDBFileToSDCard start ");
            // FileOutputStream truncates any existing file of this name in Downloads.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + dbName;
            String fileName = "/data/data/" + context.getPackageName() + "/databases/" + dbName;
            try (FileInputStream fis = new FileInputStream(fileName);
                 FileOutputStream fos = new FileOutputStream(filePath)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; the fixed buffer keeps
                // memory constant whatever the file size.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                Log.i("DBUtil", "copyDBFileToSDCard success ");
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            // Any IOException, such as a missing source file or no write access, is logged and not
            // rethrown, so callers cannot tell success from failure.
            Log.i("DBUtil", "copyDBFileToSDCard failed = " + e.getMessage());
        }
    }
}
