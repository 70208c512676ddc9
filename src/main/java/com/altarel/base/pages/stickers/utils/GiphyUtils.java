package com.altarel.base.pages.stickers.utils;

import android.util.Log;

import com.altarel.base.pages.stickers.pojo.GiphySearchResult;
import com.altarel.base.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches gif stickers on Giphy.
 */
public class GiphyUtils {
    private static final String TAG = "GiphyUtils";
    private static final String SEARCH_URL = System.getProperty("altarel.api", "https://api.giphy.com/") + "v1/gifs/search"; // altarel.api: e.g. stubs/server
    private static final String API_KEY = "GIPHY_API_KEY_PLACEHOLDER";
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnSearchCallback {
        /**
         * Runs on an OkHttp thread. status is the HTTP code, or -1 when no response came.
         */
        void onResult(int status, boolean success, GiphySearchResult result);
    }

    public static void searchGif(String keyword, OnSearchCallback callback) {
        HttpUrl url = HttpUrl.get(SEARCH_URL).newBuilder()
                .addQueryParameter("api_key", API_KEY)
                .addQueryParameter("q", keyword)
                .addQueryParameter("limit", "50")
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "searchGif failed " + e);
                callback.onResult(-1, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    GiphySearchResult result = r.isSuccessful() ? GsonUtils.parse(r.body().string(), GiphySearchResult.class) : null;
                    callback.onResult(r.code(), result != null, result);
                }
            }
        });
    }
}
