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
            for (File folder : folders(context)) if (folder != null) size += FileUtils.getFolderSize(folder);
            host.onGetCacheSize(Formatter.formatFileSize(context, size));
        });
    }

    public static <T extends Context & CacheCallback> void clearCache(T host) {
        Context context = host.getApplicationContext();
        ThreadPool.getInstance().execute(() -> {
            for (File folder : folders(context)) if (folder != null) FileUtils.clearFolder(folder.getAbsolutePath(), false);
            host.onCacheCleared();
        });
    }
}
