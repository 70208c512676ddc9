package com.altarel.base.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.altarel.base.pages.stickers.configs.StickerFsConfig;

import java.io.File;

/**
 * The clearable cache: the internal and external cache folders (Glide's disk cache among them) and
 * the temps folder. Work runs on the thread pool and the callback comes from there.
 */
public class AppCacheUtils {

    public interface CacheCallback {
        void onGetCacheSize(String size);

        void onCacheCleared();
    }

    private static File[] folders(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir(), new File(StickerFsConfig.getTempFolder(context))};
    }

    public static <T extends Context & CacheCallback> void getCacheSize(T host) {
        Context context = host.getApplicationContext();
        ThreadPool.getInstance().execute(() -> {
            long size = 0;
            for (File folder : folders(context)) size += sizeOf(folder);
            host.onGetCacheSize(Formatter.formatFileSize(context, size));
        });
    }

    public static <T extends Context & CacheCallback> void clearCache(T host) {
        Context context = host.getApplicationContext();
        ThreadPool.getInstance().execute(() -> {
            for (File folder : folders(context)) {
                File[] children = folder == null ? null : folder.listFiles();
                if (children != null) for (File child : children) delete(child);
            }
            host.onCacheCleared();
        });
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
