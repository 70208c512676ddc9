/*
 * Caches featured sticker data. initializeAsync downloads the JSON config on a thread pool and
 * saves it to a local file. getFeaturedStickers reads that file once into the static stickers
 * list, sorted by order, and getFilteredStickers selects from that list by lens ids. The download
 * only writes the file and leaves an already cached list as it is.
 */
package com.altarel.base.net.fsticker;

import android.content.Context;
import android.text.TextUtils;

import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.stickers.pojo.FeaturedSticker;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FeaturedStickerMgr {
    private static final String TAG = "FeaturedStickerMgr";
    public static List<FeaturedSticker> stickers = null;

    public static void initializeAsync() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String config = loadConfigFile(System.getProperty("altarel.api", "https://cdn.example/") + "res_mgmt/sticker/sticker.json"); // altarel.api points the CDN at one server, e.g. stubs/server
                // A null or empty result, as from a non-2xx response, leaves the saved file as it
                // was.
                if (!TextUtils.isEmpty(config)) {
                    FileUtils.str2file(config, StickerFsConfig.getFeaturedStickerFile());
                }
            }
        });
    }

    /**
     * Returns the body on a 2xx response and null otherwise; on an IOException it returns the
     * contents of the saved file, which the caller then writes back unchanged.
     */
    private static String loadConfigFile(String url) {
        try {
            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            return FileUtils.file2str(StickerFsConfig.getFeaturedStickerFile());
        }
    }

    public static List<FeaturedSticker> getFeaturedStickers(Context context) {
        // The cache is set before reading, so if the file is missing or empty an empty list stays
        // cached and the file is not read again while stickers is non-null.
        if (stickers == null) {
            stickers = new ArrayList<>();

            //加载本地featured stickers
            String config = FileUtils.file2str(StickerFsConfig.getFeaturedStickerFile(context));

            if (!TextUtils.isEmpty(config)) {
                stickers = GsonUtils.parseJsonArray(config, FeaturedSticker.class);

                Collections.sort(stickers, new FeaturedStickerComparator());
            }
        }

        return stickers;
    }

    /**
     * 根据lensId获取feature贴纸,如果传入空则默认选择isFeatured==1的贴纸
     */
    public static List<FeaturedSticker> getFilteredStickers(Context context, List<Integer> lensIds) {
        List<FeaturedSticker> stickers = getFeaturedStickers(context);
        List<FeaturedSticker> filteredStickers = new ArrayList<>();

        // With ids given, featured stickers are still included, plus any whose lensIds contain one
        // of the ids; the contains check keeps each sticker once.
        if (lensIds == null || lensIds.isEmpty()) {
            for (FeaturedSticker sticker : stickers) {
                if (sticker.isFeatured == 1) {
                    if (!filteredStickers.contains(sticker)) {
                        filteredStickers.add(sticker);
                    }
                }
            }
        } else {
            for (Integer id : lensIds) {
                for (FeaturedSticker sticker : stickers) {
                    if (sticker.isFeatured == 1 || (sticker.lensIds != null && sticker.lensIds.indexOf(id) != -1)) {
                        if (!filteredStickers.contains(sticker)) {
                            filteredStickers.add(sticker);
                        }
                    }
                }
            }
        }

        // A re-sort is needed because the per-id passes append out of order. For ids [5, 7],
        // featured B (order 2) is added on id 5 and A (order 1, lensIds [7]) on id 7, giving [B,
        // A] before sorting and [A, B] after.
        if (!filteredStickers.isEmpty()) {
            Collections.sort(filteredStickers, new FeaturedStickerComparator());
        }

        return filteredStickers;
    }
}
