/*
 * Downloads the resources of wallet NFTs into per-token folders, either one at a time from a
 * shared queue or directly for a single token on request. addTasks appends to waitingList and
 * starts the queue when nothing is marked as downloading. Each queued item goes through
 * downloadNftRes, and its completion in onHandleNftResResult clears the flag and pulls the next
 * item, so queued work proceeds one item after another. The fetch in downloadSingleTask picks its
 * source: a zip at resUrl that is unzipped into the folder, an http tokenImage saved as a PNG, or
 * inline tokenImage data converted by Base64ImageConvert. A token counts as ready once its folder
 * holds a file.
 */
package com.altarel.base.net.nft;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.utils.Base64ImageConvert;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NftResLoader {

    private static final String TAG = "NftResLoader";

    private static OkHttpClient okHttpClient = null;

    /**
     * Tokens not yet started, kept in arrival order and changed under the class lock by the
     * synchronized methods.
     */
    private static List<WalletNft> waitingList = new ArrayList<>();

    /**
     * Set from the start of a queued download until its result is handled; while it is set,
     * addTasks only appends.
     */
    private static boolean isDownloading = false;

    private static String downloadingIdentity = "";

    private static String singleLoadingIndentity = "";

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * When a download is in progress the new tasks just wait; its completion handler picks them up
     * through startNext.
     */
    public static synchronized void addTasks(List<WalletNft> tasks) {
        waitingList.addAll(tasks);
        if (isDownloading) {
            return;
        }

        startNext();
    }

    private static synchronized void startNext() {
        if (waitingList.isEmpty()) {
            return;
        }

        // Taking from the head keeps first-in first-out order; an empty queue simply ends the
        // chain and leaves isDownloading false.
        WalletNft nft = waitingList.remove(0);
        downloadNftRes(nft, true);
    }

    public static boolean isNftResReady(Context context, WalletNft nft) {
        File nftTokenFolder = StickerFsConfig.getNftTokenFolder(context, nft.contractAddress, nft.tokenId);
        return StickerFsConfig.isNftTokenFolderHasFile(nftTokenFolder);
    }

    public static String getNftOriginFile(Context context, WalletNft nft){
        File nfTokenFolder = StickerFsConfig.getNftTokenFolder(context, nft.contractAddress, nft.tokenId);
        return  StickerFsConfig.getNftOriginFile(nfTokenFolder);
    }

    private static void downloadNftRes(WalletNft nft, boolean isTaskJob) {
        StickerFsConfig.getNftTokenFolder(AppMgr.getInstance().getContext(), nft.contractAddress, nft.tokenId);
        // A token whose folder already has a file completes immediately, and the queue moves
        // straight on to the next item, so a run of ready tokens is passed through without any
        // thread switch.
        if (isNftResReady(AppMgr.getInstance().getContext(), nft)) {
            onHandleNftResResult(nft, true, "", isTaskJob);
            return;
        }

        isDownloading = true;
        if (isTaskJob) {
            downloadingIdentity = nft.contractAddress + "_" + nft.tokenId;
        } else {
            singleLoadingIndentity = nft.contractAddress + "_" + nft.tokenId;
        }

        // For a real download the callback fires on a pool thread, so onHandleNftResResult and the
        // next startNext run there.
        downloadSingleTask(nft, new OnDownloadCallback() {
            @Override
            public void onDownloadResult(boolean result, String errorInfo) {
                onHandleNftResResult(nft, result, errorInfo, isTaskJob);
            }
        });

    }

    /**
     * IllegalArgumentException is caught as well because building the request throws it for a
     * malformed URL; either failure removes a partial file so that it is not later taken for a
     * finished one.
     */
    private static boolean loadUrlToFileSync(String resUrl, File file) {
        try {
            final Request request = new Request.Builder().url(resUrl).build();
            return FileUtils.response2File(getOkHttpClient().newCall(request).execute(), file);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(TAG, "download file exception: " + e.toString());
            if (file.exists()) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * Removes the first queued entry with the same contractAddress and tokenId so the queue does
     * not fetch the token again later. The download then runs directly with the caller's callback
     * and neither waits for nor changes the queue state.
     */
    public static void startSingleTask(WalletNft nft, OnDownloadCallback callback) {
        Log.d("ZZZZ", "startSingleTask " + nft.toString());
        if (!waitingList.isEmpty()) {
            int index = -1;
            for (int i = 0; i < waitingList.size(); i++) {
                WalletNft w = waitingList.get(i);
                if (w.contractAddress.equals(nft.contractAddress) && w.tokenId.equals(nft.tokenId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                waitingList.remove(index);
            }
        }

        downloadSingleTask(nft, callback);
    }

    /**
     * When the token is already ready, the callback runs at once on the caller's thread; every
     * other outcome is reported from a pool thread.
     */
    private static void downloadSingleTask(WalletNft nft, OnDownloadCallback callback) {
        File nftTokenFolder = StickerFsConfig.getNftTokenFolder(AppMgr.getInstance().getContext(), nft.contractAddress, nft.tokenId);
        if (isNftResReady(AppMgr.getInstance().getContext(), nft)) {
            if (callback != null) {
                callback.onDownloadResult(true, "");
            }
            return;
        }

        ThreadPool.getInstance().execute(() -> {
            if (TextUtils.isEmpty(nft.resUrl)) {
                if (!TextUtils.isEmpty(nft.tokenImage)) {
                    // tokenImage holds inline image data rather than a link
                    if(!nft.tokenImage.startsWith("http")){
                        String normalImage = Base64ImageConvert.saveNftSvgImage(nft.tokenImage , nft.contractAddress, nft.tokenId );
                        // saveNftSvgImage signals failure with the string "err", which is reported
                        // as a false result.
                        if(!normalImage.equals("err")){
                            if (callback != null) {
                                callback.onDownloadResult(true, "");
                            }
                        }else{
                            if (callback != null) {
                                callback.onDownloadResult(false, "Nft in contract " + nft.contractAddress + " with tokenId " + nft.tokenId + " convert failed d");
                            }
                        }
                    }else{
                        // The file name is built from tokenId, so a tokenId such as "../x" would
                        // resolve outside the token folder; the check below refuses the download
                        // in that case.
                        File originFile = new File(nftTokenFolder, "origin_" + nft.tokenId + ".png");
                        if (!isInsideFolder(nftTokenFolder, originFile)) {
                            if (callback != null) {
                                callback.onDownloadResult(false, "Failed to download nft token image");
                            }
                            return;
                        }
                        boolean result = loadUrlToFileSync(nft.tokenImage, originFile);
                        if (callback != null) {
                            callback.onDownloadResult(result, result ? "" : "Failed to download nft token image");
                        }
                    }
                } else {
                    // 没有 资源地址
                    if (callback != null) {
                        callback.onDownloadResult(false, "Nft in contract " + nft.contractAddress + " with tokenId " + nft.tokenId + " has nothing to download");
                    }
                }

            } else {
                // The zip goes to a temporary file named from the URL and is unpacked into the
                // token folder only after a successful download; a failed download stops before
                // unzipping.
                File tempZip = StickerFsConfig.getTempFile(StickerFsConfig.getFileNameFromUrl(nft.resUrl));
                boolean result = loadUrlToFileSync(nft.resUrl, tempZip);
                if (!result) {
                    if (callback != null) {
                        callback.onDownloadResult(false, "Failed to download nft zip file.");
                    }
                    return;
                }
                boolean retVal = FileUtils.unzipWithPassword(tempZip.getAbsolutePath(), nftTokenFolder.getAbsolutePath());
                if (callback != null) {
                    callback.onDownloadResult(retVal, retVal ? "" : "Failed to unzip res file.");
                }
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, against the folder path
     * plus a separator; the separator stops a sibling such as /data/nft12 from matching the folder
     * /data/nft1. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Synchronized with addTasks and startNext so the flag reset and the pull of the next item
     * happen under the same lock; only queued jobs continue the queue.
     */
    private static synchronized void onHandleNftResResult(WalletNft nft, boolean result, String errorInfo, boolean isTaskJob) {
        if (isTaskJob) {
            downloadingIdentity = "";
        } else {
            singleLoadingIndentity = "";
        }
        isDownloading = false;

        if (isTaskJob) {
            startNext();
        }
    }

    public interface OnDownloadCallback {
        void onDownloadResult(boolean result, String errorInfo);
    }

}
