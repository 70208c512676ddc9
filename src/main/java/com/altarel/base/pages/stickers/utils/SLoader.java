package com.altarel.base.pages.stickers.utils;

import android.util.Log;

import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads and unzips sticker packs, one at a time, posting a StickersLoadEvent at each step.
 * A pack whose files are already unzipped is only marked added again.
 */
public class SLoader {
    private static final String TAG = "SLoader";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Set<String> loading = new HashSet<>();

    public static void addTask(StickerCollection collection) {
        synchronized (loading) {
            if (collection.isAdded() || !loading.add(collection.collectionId)) {
                return;
            }
        }
        post(collection, StickersLoadEvent.STATUS_WATING, 0);
        ThreadPool.getInstance().execute(() -> {
            boolean success = !StickerFsConfig.getStickerCollectionFiles(collection).isEmpty() || load(collection);
            if (success) {
                SDBManager.getInstance().updateAfterCollectionDownloaded(collection.collectionId);
            }
            synchronized (loading) {
                loading.remove(collection.collectionId);
            }
            post(collection, success ? StickersLoadEvent.STATUS_DOWNLOADING_SUCCESS : StickersLoadEvent.STATUS_DOWNLOADING_FAILED, success ? 100 : 0);
        });
    }

    private static boolean load(StickerCollection collection) {
        File zip = StickerFsConfig.getStickerZipFile(StickerFsConfig.getFileNameFromUrl(collection.stickerZipfile));
        try (Response response = client.newCall(new Request.Builder().url(collection.stickerZipfile).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(collection, StickersLoadEvent.STATUS_DOWNLOADING, progress);
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "download " + collection.collectionId + " failed: " + e);
            zip.delete();
            return false;
        }
        post(collection, StickersLoadEvent.STATUS_UNZIP, 100);
        File folder = StickerFsConfig.getStickerUnZipFolder(StickerFsConfig.getNameByUrlExcludeSuffix(collection.stickerZipfile));
        boolean unzipped = FileUtils.unzipWithPassword(zip.getAbsolutePath(), folder.getAbsolutePath());
        zip.delete();
        return unzipped;
    }

    private static void post(StickerCollection collection, int status, int progress) {
        EventBus.getDefault().post(new StickersLoadEvent(collection.collectionId, status, progress));
    }
}
