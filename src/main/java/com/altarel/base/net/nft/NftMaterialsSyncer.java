/*
 * Pulls the wallet's NFT material list from the server page by page, saves it as a JSON config
 * file, announces the change with a broadcast and then downloads each material's token image into
 * local storage. startSyncNftMaterials resets the shared static materials list. Each successful
 * page appends to that list and requests the next page until the server reports no more, and only
 * then is the list saved and the downloads queued on the thread pool. The other public methods
 * read the saved config, or fetch one material's image on demand and report through a callback.
 */
package com.altarel.base.net.nft;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.pojo.resp.WalletNftMaterialsResp;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.ThreadPool;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NftMaterialsSyncer {

    private static final String TAG = "NftMaterialsSyncer";

    /**
     * Accumulates the pages of the current sync; it is a CopyOnWriteArrayList because pages arrive
     * on io threads and the download task later iterates it on a pool thread.
     */
    private static List<NftMaterial> materials = null;

    private static OkHttpClient okHttpClient = null;

    public static void startSyncNftMaterials() {
        // Replacing the list drops any materials from an earlier sync, so each new call starts
        // again from page 0.
        materials = new CopyOnWriteArrayList<NftMaterial>();
        fetchNftMaterials(0);
    }

    private static void fetchNftMaterials(int index) {

        RequestManager.getInstance().getWalletMaterials(index)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<WalletNftMaterialsResp>() {
                    @Override
                    public void success(WalletNftMaterialsResp walletNftMaterialsResp) {
                        if (walletNftMaterialsResp.nfts != null && !walletNftMaterialsResp.nfts.isEmpty()) {
                            materials.addAll(walletNftMaterialsResp.nfts);
                        }
                        // Paging continues while hasMore is 1, passing index + 1; e.g. two pages
                        // with hasMore 1 and then 0 lead to requests for pages 0 and 1 and a
                        // single save.
                        if (walletNftMaterialsResp.hasMore.intValue() == 1) {
                            fetchNftMaterials(index + 1);
                        } else {
                            updateNftMaterialsStorage(materials);
                        }
                    }

                    // On failure nothing is saved: materials fetched by earlier pages stay in
                    // memory only, and the previous config file is left as it was.
                    @Override
                    public void error(int code, String msg) {
                        Log.e(TAG, "fetch nft materials failed: " + code + " " + msg);
                    }
                });

    }

    /**
     * Numbers the list in order before saving, so localId values follow list position: three
     * materials become 10010, 10011 and 10012. The ids are written into the same objects, so they
     * appear both in the file and in the in-memory list.
     */
    public static void updateNftMaterialsStorage(List<NftMaterial> nftMaterials) {
        int startIndex = 10010;
        for (NftMaterial nftMaterial : nftMaterials) {
            nftMaterial.localId = String.valueOf(startIndex);
            ++startIndex;
        }

        FileUtils.str2file(GsonUtils.toJsonString(nftMaterials), StickerFsConfig.getNftMaterialsConfigFile(AppMgr.getInstance().getContext()));

        AppMgr.getInstance().getContext().sendBroadcast(new Intent("xyz.nbrlabs.riel.ACTION_NFT_MATERIALS_CHANGED"));

        // Downloads are driven by the static materials field, not by the list passed in, so they
        // cover what the last sync collected.
        loadMaterialResource();
    }

    private static void loadMaterialResource() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Files that already exist with non-zero length are skipped, so a later sync only
                // downloads missing or empty images; a failed download is logged and the loop
                // moves on.
                if (materials != null && !materials.isEmpty()) {
                    for (NftMaterial nftMaterial : materials) {
                        File file = StickerFsConfig.getNftMaterialFile(AppMgr.getInstance().getContext(), nftMaterial.tokenImage);
                        if (file != null && file.exists() && file.length() > 0) {
                            continue;
                        }

                        boolean result = loadUrlToFileSync(nftMaterial.tokenImage, file);
                        RLog.d(TAG, "download nft material result: success? " + result + " path: " + file.getAbsolutePath() + " url: " + nftMaterial.tokenImage);
                    }
                }
            }
        });
    }

    /**
     * Created on first use and reused afterwards by both download paths in this class.
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Runs the request on the calling thread, which is why callers go through the thread pool.
     * URLs that do not start with "http" are refused with false without a request. On an
     * IOException any partial file is deleted, so the existence-and-length checks elsewhere do not
     * treat it as loaded.
     */
    private static boolean loadUrlToFileSync(String resUrl, File file) {
        if (!resUrl.startsWith("http")) {
            return false;
        }
        final Request request = new Request.Builder().url(resUrl).build();
        try {
            return FileUtils.response2File(getOkHttpClient().newCall(request).execute(), file);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "download file exception: " + e.toString());
            if (file.exists()) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * Returns an empty list, never null, when the file is absent, empty or unparseable, or when
     * reading throws, because every exception is swallowed here.
     */
    public static List<NftMaterial> loadNftMaterialsFromConfig(Context context) {
        List<NftMaterial> nftMaterialList = new ArrayList<NftMaterial>();
        try {
            File file = StickerFsConfig.getNftMaterialsConfigFile(context);
            if (file.exists()) {
                String str = FileUtils.file2str(file);
                if (!TextUtils.isEmpty(str)) {
                    List<NftMaterial> nftMaterials = GsonUtils.parseJsonArray(str, NftMaterial.class);
                    if (nftMaterials != null && !nftMaterials.isEmpty()) {
                        nftMaterialList.addAll(nftMaterials);
                    }
                }
            }
        } catch (Exception e) {
        }

        return nftMaterialList;
    }

    /**
     * A material counts as loaded only when its image file exists and is non-empty; null input
     * gives false.
     */
    public static boolean isNftMaterialLoaded(Context context, NftMaterial nftMaterial) {
        if (nftMaterial == null) {
            return false;
        }
        File file = StickerFsConfig.getNftMaterialFile(context, nftMaterial.tokenImage);
        return file.exists() && file.length() > 0;
    }

    /**
     * Returns at once, while the check and any download run on the thread pool. The callback is
     * invoked on that pool thread, with an empty message on success or when the file was already
     * present.
     */
    public static void loadNftMaterial(Context context, NftMaterial nftMaterial, OnLoadNftMaterialCallback callback) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = StickerFsConfig.getNftMaterialFile(context, nftMaterial.tokenImage);
                if (file != null && file.exists() && file.length() > 0) {
                    if (callback != null) {
                        callback.onLoadNftMaterialResult(true, nftMaterial, "");
                    }
                    return;
                }

                boolean result = loadUrlToFileSync(nftMaterial.tokenImage, file);

                if (callback != null) {
                    callback.onLoadNftMaterialResult(result, nftMaterial, result ? "" : "Download resource failed");
                }
            }
        });
    }

    public interface OnLoadNftMaterialCallback {
        void onLoadNftMaterialResult(boolean result, NftMaterial nftMaterial, String errorMessage);
    }

}
