/*
 * Builds the on-disk locations used for stickers, lenses, GIF stickers, NFT crops and materials,
 * and rendered results, and creates each folder the first time it is asked for. Most folders sit
 * under the app's internal files directory; the temp-external, video-cover and result folders use
 * app-specific external folders instead. Overloads without a Context take one from AppMgr. Stored
 * file names come from URLs through the last-segment helpers at the end of the class. The
 * recent-GIF helpers keep timestamp-prefixed copies, newest first and capped at 30, and post an
 * EventBus event whenever one is added.
 */
package com.altarel.base.pages.stickers.configs;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pojo.LensInfo;
import com.altarel.base.pojo.RealEntity;
import com.altarel.base.pojo.eventbus.OnRecentStickerShouldReloadEvent;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.SysUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless holder of static path helpers; its only fields are folder-name constants and a log
 * tag.
 */
public class StickerFsConfig {
    private static final String TAG = StickerFsConfig.class.getSimpleName();
    private static final String F_STICKER = "stickers";
    /**
     * F_STICKER_DOWNLOAD and F_LENS_DOWNLOAD share the name "downloads", but they are joined onto
     * different parents, stickers and lens, so they never collide.
     */
    private static final String F_STICKER_DOWNLOAD = "downloads";
    private static final String F_STICKER_FEATURED = "featured";
    private static final String F_TEMP = "temps";
    private static final String F_TEMP_COVERS = "covers";


    /**
     * @return 返回的文件夹是：/data/data/包名/files/httpCache
     */
    public static File getHttpCacheFolder(Context context) {
        File parent = context.getFilesDir();
        File httpCacheFolder = new File(parent.getAbsolutePath(), "httpCache");
        // mkdirs also creates any missing parent directories; the same check-then-create step
        // repeats in every folder getter below.
        if (!httpCacheFolder.exists()) {
            httpCacheFolder.mkdirs();
        }
        return httpCacheFolder;
    }

    /**
     * @return 返回的文件夹是：/data/data/包名/files/temps
     */
    public static String getTempFolder(Context context) {
        File parent = context.getFilesDir();
        File tempFolder = new File(parent.getAbsolutePath(), F_TEMP);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        return tempFolder.getAbsolutePath();
    }

    public static String getTempExternalFolder(Context context) {
        // Unlike the internal getters, this neither appends a subfolder nor creates anything; it
        // returns the path of the external Documents directory exactly as getExternalFilesDir
        // gives it.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

    }


    /**
     * Only builds the path, so the file itself is not created, although getTempFolder does create
     * the temps folder.
     */
    public static File getTempFile(String filename) {
        return new File(getTempFolder(AppMgr.getInstance().getContext()), filename);
    }

    public static File getTempFile(Context context, String filename) {
        return new File(getTempFolder(context), filename);
    }


    public static File getTempExternalFile(String filename) {
        return new File(getTempExternalFolder(AppMgr.getInstance().getContext()), filename);
    }


    /**
     * Resolves to <external Documents>/covers, which is outside the internal temps folder that
     * clearAllTempFiles removes.
     */
    public static File getVideoCoverTempsFolder() {
        File parent = new File(getTempExternalFolder(AppMgr.getInstance().getContext()));
        File tempFolder = new File(parent, F_TEMP_COVERS);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }

        return tempFolder;
    }

    /**
     * Removes the covers folder itself along with everything in it; the next
     * getVideoCoverTempsFolder call recreates it empty.
     */
    public static void clearVideoCoverTempFolders() {
        File file = getVideoCoverTempsFolder();
        deleteDirWithFile(file);
    }

    /**
     * Deletes the whole internal temps folder, not just its contents; getTempFolder recreates it
     * on the next call.
     */
    public static void clearAllTempFiles() {
        deleteDir(getTempFolder(AppMgr.getInstance().getContext()));
    }



    public static void deleteDir(String filePath) {
        File dir = new File(filePath);
        deleteDirWithFile(dir);
    }

    /**
     * Deletes recursively. Plain files inside are removed directly, subfolders recurse first, and
     * the folder itself goes last, because File.delete removes only empty directories. A path that
     * is not an existing directory, such as a plain file, takes the first branch and is passed
     * straight to delete.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            dir.delete();
        } else {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirWithFile(file);
                }
            }
            // Runs after the loop, so the directory is already empty when delete is called.
            dir.delete();
        }
    }


    private static final String F_LENS = "lens";
    private static final String F_LENS_DOWNLOAD = "downloads";

    /**
     * @return 返回的文件夹是： /data/data/包名/files/lens
     */
    private static String getLensFolder(Context context) {
        File parent = context.getFilesDir();
        File lensFolder = new File(parent.getAbsolutePath(), F_LENS);
        if (!lensFolder.exists()) {
            lensFolder.mkdirs();
        }
        return lensFolder.getAbsolutePath();
    }

    public static File getLensConfigFile(Context context) {
        // Fixed name lens_config.json inside the lens folder; only the path is returned, and the
        // file is not created.
        return new File(getLensFolder(context), "lens_config.json");
    }

    /**
     * @return 返回的是/data/data/包名/files/lens/downloads
     */
    public static String getLensDownloadFolder() {
        // Same as the Context overload below, but it takes the context from AppMgr.
        File downloadFolder = new File(getLensFolder(AppMgr.getInstance().getContext()), F_LENS_DOWNLOAD);
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        return downloadFolder.getAbsolutePath();
    }

    public static String getLensDownloadFolder(Context context) {
        File downloadFolder = new File(getLensFolder(context), F_LENS_DOWNLOAD);
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        return downloadFolder.getAbsolutePath();
    }

    /**
     * Zips are kept apart from their unpacked contents: archives go in lens/downloads, while
     * getLensResFolder points at lens/<name>.
     */
    public static File getLensZipFile(String filename) {
        return new File(getLensDownloadFolder(), filename);
    }

    public static File getLensZipFile(Context context, String filename) {
        return new File(getLensDownloadFolder(context), filename);
    }

    public static File getLensResFolder(LensInfo data) {
        // The folder name is the last segment of the androidRes URL without its extension, so
        // ".../glasses.zip" gives lens/glasses. This folder is not created here.
        String filename = getNameByUrlExcludeSuffix(data.androidRes);
        return new File(getLensFolder(AppMgr.getInstance().getContext()), filename);
    }

    public static File getLensResFolder(Context context, LensInfo data) {
        String filename = getNameByUrlExcludeSuffix(data.androidRes);
        return new File(getLensFolder(context), filename);
    }


    private static String getStickersFolder(Context context) {
        File parent = context.getFilesDir();
        File stickersFolder = new File(parent.getAbsolutePath(), F_STICKER);
        if (!stickersFolder.exists()) {
            stickersFolder.mkdirs();
        }
        return stickersFolder.getAbsolutePath();
    }

    /**
     * Featured entries live in stickers/featured, one level below the stickers folder.
     */
    private static String getFeaturedStickersFolder() {
        return getFeaturedStickersFolder(AppMgr.getInstance().getContext());
    }

    private static String getFeaturedStickersFolder(Context context) {
        File featuredFolder = new File(getStickersFolder(context), F_STICKER_FEATURED);
        if (!featuredFolder.exists()) {
            featuredFolder.mkdirs();
        }
        return featuredFolder.getAbsolutePath();
    }

    public static File getFeaturedStickerFile() {
        return getFeaturedStickerFile(AppMgr.getInstance().getContext());
    }

    public static File getFeaturedStickerFile(Context context) {
        // Uses the stickers folder itself, so the JSON sits at
        // files/stickers/featured_stickers.json, beside the featured subfolder rather than inside
        // it.
        String featuredFolder = getStickersFolder(context);
        File file = new File(featuredFolder, "featured_stickers.json");
        Log.d(TAG, "getFeaturedStickerFile " + file.getAbsolutePath());
        return file;
    }

    public static File getStickerFile(RealEntity data) {
        // Keeps the last URL segment with its extension, so ".../pack/a.webp" maps to
        // files/stickers/a.webp.
        String filename = getFileNameFromUrl(data.getAndroid_res_url());
        File file = new File(getStickersFolder(AppMgr.getInstance().getContext()), filename);
        Log.d(TAG, "getStickerFile " + file.getAbsolutePath());
        return file;
    }

    /**
     * Collects the images of an unpacked collection. The zip name without its extension selects
     * the folder through getStickerUnZipFolder, which creates that folder if it is missing, and
     * only its "android" subfolder is scanned, without recursion. The result is an empty list when
     * that subfolder is missing or empty, because listFiles then returns null or nothing.
     */
    public static List<File> getStickerCollectionFiles(StickerCollection collection) {
        List<File> files = new ArrayList<>();
        String zipFileName = getNameByUrlExcludeSuffix(collection.stickerZipfile);

        File stickerCollectionUnZipFolder = getStickerUnZipFolder(zipFileName);
        File androidFolder = new File(stickerCollectionUnZipFolder, "android");
        Log.d(TAG, "androidFolder: " + androidFolder.getAbsolutePath());
        File[] childFiles = androidFolder.listFiles();
        if (childFiles != null && childFiles.length > 0) {
            for (File f : childFiles) {
                Log.d(TAG, "f: " + f.getAbsolutePath());
                // Matching is on exact lowercase extensions, so a file named "a.PNG" is skipped.
                if (f.getName().endsWith(".png") || f.getName().endsWith(".gif")
                        || f.getName().endsWith(".jpeg") || f.getName().endsWith(".webp")
                        || f.getName().endsWith(".jpg")) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    private static String getStickerDownloadFolder() {
        File downloadFolder = new File(getStickersFolder(AppMgr.getInstance().getContext()), F_STICKER_DOWNLOAD);
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        return downloadFolder.getAbsolutePath();
    }

    /**
     * Downloaded collection zips go to stickers/downloads, apart from the unpacked stickers/<name>
     * folders.
     */
    public static File getStickerZipFile(String filename) {
        return new File(getStickerDownloadFolder(), filename);
    }

    /**
     * Creating the folder when it is missing means that even looking up a collection that was
     * never unpacked leaves an empty stickers/<filename> folder behind.
     */
    public static File getStickerUnZipFolder(String filename) {
        File unZipFolder = new File(getStickersFolder(AppMgr.getInstance().getContext()), filename);
        if (!unZipFolder.exists()) {
            unZipFolder.mkdirs();
        }
        return unZipFolder;
    }

    /**
     * GIF stickers are split into two folders: "files", the download cache keyed by URL hash, and
     * "recent", the timestamped copies managed by copyToRecent.
     */
    private static final String F_GIPHY = "giphy";

    private static final String F_GIPHY_RECENT = "recent";

    private static final String F_GIPHY_FILES = "files";

    private static String getGiphyFolder(Context context) {
        File parent = context.getFilesDir();
        File giphyFolder = new File(parent.getAbsolutePath(), F_GIPHY);
        if (!giphyFolder.exists()) {
            giphyFolder.mkdirs();
        }
        return giphyFolder.getAbsolutePath();
    }

    private static String getGiphyFilesFolder(Context context) {
        String file = getGiphyFolder(context);
        File giphyFolder = new File(file, F_GIPHY_FILES);
        if (!giphyFolder.exists()) {
            giphyFolder.mkdirs();
        }
        return giphyFolder.getAbsolutePath();
    }


    private static String getGiphyRecentFolder(Context context) {
        String file = getGiphyFolder(context);
        File giphyFolder = new File(file, F_GIPHY_RECENT);
        if (!giphyFolder.exists()) {
            giphyFolder.mkdirs();
        }
        return giphyFolder.getAbsolutePath();
    }

    public static File getGiphyFile(String url) {
        return getGiphyFile(AppMgr.getInstance().getContext(), url);
    }

    /**
     * The cache name is the MD5 of the URL plus an extension. A URL not ending in ".gif" gets
     * ".gif" appended before getUrlSuffix reads the last dot, so the extension always resolves to
     * ".gif". For example, ".../200.gif?cid=x" becomes "...?cid=x.gif", which gives ".gif".
     */
    public static File getGiphyFile(Context context, String url) {

        // Removing this parameter before hashing makes URLs that differ only by it map to the same
        // cached file.
        if (url.contains("&ct=g")) {
            url = url.replaceAll("&ct=g", "");
        }
        String filename = SysUtils.getMD5(url);
        String gif = getUrlSuffix(!url.endsWith(".gif") ? url + ".gif" : url);

        return new File(getGiphyFilesFolder(context), filename + gif);
    }

    public static File getFeaturedStickerFile(String filename) {
        return getFeaturedStickerFile(AppMgr.getInstance().getContext(), filename);
    }

    public static File getFeaturedStickerFile(Context context, String filename) {
        // Only the last path segment of the argument is kept, so a full URL and a bare name both
        // resolve to stickers/featured/<name>.
        filename = getFileNameFromUrl(filename);
        return new File(getFeaturedStickersFolder(context), filename);
    }

    public static void copyToRecent(String src) {
        copyToRecent(AppMgr.getInstance().getContext(), src);
    }

    /**
     * Keeps one recent copy per source name. Older copies are matched by the name after their
     * timestamp prefix and deleted. The new copy is named "<millis>_<srcName>", and
     * getGiphyRecentFiles sorts on that prefix.
     */
    public static void copyToRecent(Context context, String src) {
        Log.d(TAG, "copyToRecent srcPath " + src);
        String srcName = getFileNameFromUrl(src);
        Log.d(TAG, "\t srcName " + srcName);

        File srcFile = new File(src);
        File recentFolder = new File(getGiphyRecentFolder(context));
        File[] recentFiles = recentFolder.listFiles();

        if (recentFiles != null && recentFiles.length > 0) {
            for (File f : recentFiles) {
                // Text after the first "_" is compared with the source name, so an older copy
                // named "123_cat.gif" is removed when "cat.gif" is added. A name without "_" gives
                // indexOf -1, and then the whole name is compared.
                if (f.getName().substring(f.getName().indexOf("_") + 1).equals(srcName)) {
                    Log.d(TAG, "f  " + f.getAbsolutePath() + " deleted ");
                    f.delete();
                }
            }
        }

        // Written after the deletions, so only this newest copy of the source remains.
        File recentFile = new File(getGiphyRecentFolder(context), System.currentTimeMillis() + "_" + srcName);

        FileUtils.copyFile(srcFile, recentFile);

        Log.d(TAG, "copyToRecent " + recentFile.getAbsolutePath() + " \n\tsrc " + src);

        // Posted after the copy completes, so subscribers that reload the recent list find the new
        // file.
        EventBus.getDefault().post(new OnRecentStickerShouldReloadEvent());

    }

    /**
     * Lists the image files in giphy/recent and sorts them newest first. It then trims the list to
     * 30 entries, deleting the older files from disk as well as from the list, so each read also
     * enforces the cap.
     */
    public static List<File> getGiphyRecentFiles() {
        List<File> recentFiles = new ArrayList<>();

        File recentFolder = new File(getGiphyRecentFolder(AppMgr.getInstance().getContext()));

        File[] files = recentFolder.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.getName().endsWith(".png") || f.getName().endsWith(".gif")
                        || f.getName().endsWith(".jpeg") || f.getName().endsWith(".webp")
                        || f.getName().endsWith(".jpg")) {
                    recentFiles.add(f);
                }
            }

            // newest first, ordered by the timestamp prefix that copyToRecent puts before "_"
            Collections.sort(recentFiles, (o1, o2) -> {
                String f1 = o1.getName()
                        .replaceAll(".png", "")
                        .replaceAll(".gif", "")
                        .replaceAll(".jpeg", "")
                        .replaceAll(".jpg", "")
                        .replaceAll(".webp", "");

                String f2 = o2.getName()
                        .replaceAll(".png", "")
                        .replaceAll(".gif", "")
                        .replaceAll(".jpeg", "")
                        .replaceAll(".jpg", "")
                        .replaceAll(".webp", "");
                // The text before the first "_" must parse as a long, which names made by
                // copyToRecent do. For example, "200_a.gif" against "100_b.gif" gives 100 > 0, so
                // "200_a.gif" sorts first.
                String s1 = f1.substring(0, f1.indexOf("_"));
                String s2 = f2.substring(0, f2.indexOf("_"));

                // Only the sign of the difference is used, mapped to -1, 0 or 1, so the long value
                // never has to fit an int.
                long compareT = Long.parseLong(s1) - Long.parseLong(s2);

                if (compareT > 0) {
                    return -1;
                } else if (compareT == 0) {
                    return 0;
                }
                return 1;
            });

        }

        int maxCount = 30;
        if (recentFiles.size() > maxCount) {
            // Walks from the end so that removing by index does not shift entries still to be
            // visited. With 32 files, indexes 31 and 30 are removed and deleted, which leaves 30.
            for (int i = recentFiles.size() - 1; i >= maxCount; --i) {
                recentFiles.remove(i).delete();
            }
        }

        return recentFiles;
    }

    private static final String F_NFTS_CROPS = "nftCrops";

    private static String getNftCropsFolder(Context context) {
        File parent = context.getFilesDir();
        File nftCropsFolder = new File(parent.getAbsolutePath(), F_NFTS_CROPS);
        if (!nftCropsFolder.exists()) {
            nftCropsFolder.mkdirs();
        }
        return nftCropsFolder.getAbsolutePath();
    }

    public static File getNftCropsFile(String filename) {

        return new File(getNftCropsFolder(AppMgr.getInstance().getContext()), filename);
    }


    public static File getNftCropsFolder() {

        return new File(getNftCropsFolder(AppMgr.getInstance().getContext()));
    }


    /**
     * Returns the .png files in nftCrops, newest first. The whole name before ".png" is parsed as
     * a number, so "1690.png" sorts ahead of "1500.png", and names must be bare numbers for the
     * sort to succeed.
     */
    public static List<File> getNftCropsFiles(Context context) {
        List<File> nftCropsFiles = new ArrayList<>();

        File nftCropsFolder = new File(getNftCropsFolder(context));

        File[] files = nftCropsFolder.listFiles();

        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.getName().endsWith(".png")) {
                    nftCropsFiles.add(f);
                }
            }

            Collections.sort(nftCropsFiles, (o1, o2) -> {
                String f1 = o1.getName()
                        .replaceAll(".png", "");

                String f2 = o2.getName()
                        .replaceAll(".png", "");
                String s1 = f1;
                String s2 = f2;

                long compareT = Long.parseLong(s1) - Long.parseLong(s2);

                if (compareT > 0) {
                    return -1;
                } else if (compareT == 0) {
                    return 0;
                }
                return 1;
            });

        }


        return nftCropsFiles;
    }


    /**
     * Runs the same scan as getNftCropsFiles but returns absolute paths and keeps the directory
     * order unsorted.
     */
    public static List<String> getNftCropsFilesPathsForTest() {
        List<String> nftCropsFiles = new ArrayList<>();

        File nftCropsFolder = new File(getNftCropsFolder(AppMgr.getInstance().getContext()));

        File[] files = nftCropsFolder.listFiles();

        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.getName().endsWith(".png")) {
                    nftCropsFiles.add(f.getAbsolutePath());
                }
            }

        }


        return nftCropsFiles;
    }




    /**
     * Sets the modification time only when the file exists; the boolean returned by
     * setLastModified is ignored.
     */
    public static void modifyFileTime(File f, long time) {
        if (f.exists()) {
            f.setLastModified(time);
        }
    }


    private static final String F_NFTS = "nfts";

    private static File getNftsFolder(Context context) {
        File parent = context.getFilesDir();
        File nftsFolder = new File(parent.getAbsolutePath(), F_NFTS);
        if (!nftsFolder.exists()) {
            nftsFolder.mkdirs();
        }
        return nftsFolder;
    }


    /**
     * Creates nfts/<contractId>; getNftTokenFolder nests nfts/<contractId>/<tokenId> under it,
     * creating both levels as needed.
     */
    public static File getNftContractFolder(Context context, String contractId) {
        File rootNftsFolder = getNftsFolder(context);
        File contractFolder = new File(rootNftsFolder, contractId);
        if (!contractFolder.exists()) {
            contractFolder.mkdirs();
        }
        return contractFolder;
    }


    public static File getNftTokenFolder(Context context, String contractID, String tokenID) {
        File contractFolder = getNftContractFolder(context, contractID);
        File tokenFolder = new File(contractFolder, tokenID);
        if (!tokenFolder.exists()) {
            tokenFolder.mkdirs();
        }

        return tokenFolder;
    }

    /**
     * True when the token folder holds a non-empty .png whose name starts with "origin". Unlike
     * getNftOriginFile, this check also accepts names containing "_alter".
     */
    public static boolean isNftTokenFolderHasFile(File tokenFolder) {
        File[] children = tokenFolder.listFiles();

        if (children != null && children.length > 0) {
            for (File f : children) {
                if (f.getName().startsWith("origin")
                        && f.getName().endsWith(".png")
                        && f.length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns the first match in listFiles order, which is not defined, and skips names containing
     * "_alter" as well as empty files. An empty string means no such file was found.
     */
    public static String getNftOriginFile(File tokenFolder) {
        File[] children = tokenFolder.listFiles();
        File f = null;
        if (children != null && children.length > 0) {
            for (File child : children) {
                if (child.getName().startsWith("origin")
                        && child.getName().endsWith(".png")
                        && !child.getName().contains("_alter") && child.length() > 0) {
                    f = child;
                    break;
                }
            }
        }
        return f == null ? "" : f.getAbsolutePath();
    }


    public static File getNftMaterialsConfigFile(Context context) {
        File rootNftsFolder = getNftsFolder(context);
        return new File(rootNftsFolder, "nft_materials.json");
    }


    /**
     * Named by the URL's MD5. A URL not ending in ".png" has ".png" appended first, so the
     * extension is always ".png" and the file is nfts/<md5>.png.
     */
    public static File getNftMaterialFile(Context context, String url) {
        File rootNftsFolder = getNftsFolder(context);
        String md5 = SysUtils.getMD5(url);
        String suffix = getUrlSuffix(!url.endsWith(".png") ? url + ".png" : url);
        return new File(rootNftsFolder, md5 + suffix);
    }


    private static final String F_RESULT = "results";

    private static String getResultFolder(Context context) {
        // Results go to <external Pictures>/results, inside the app-specific external storage.
        File albumDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File resultFolder = new File(albumDir.getAbsolutePath(), F_RESULT);
        if (!resultFolder.exists()) {
            resultFolder.mkdirs();
        }
        return resultFolder.getAbsolutePath();
    }


    public static File getResultImagePath(String name) {
        return getResultImagePath(AppMgr.getInstance().getContext(), name);
    }


    public static File getResultImagePath(Context context, String name) {
        return new File(getResultFolder(context), name);
    }

    /**
     * Copies the raw watermark resource to files/watermark_crushe.png the first time and reuses
     * that copy afterwards. If the copy throws, the error is only printed and the path is still
     * returned.
     */
    public static String getWaterMarkPath(Context context) {
        File wmFolder = context.getFilesDir();
        File copyFile = new File(wmFolder, "watermark_crushe.png");
        if (!copyFile.exists()) {
            InputStream inputStream = context.getResources().openRawResource(R.raw.watermark);
            try {
                FileUtils.copyFile(inputStream, copyFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return copyFile.getAbsolutePath();
    }


    /**
     * Returns everything after the last "/", so "a/b/c.zip" gives "c.zip"; with no "/",
     * lastIndexOf yields -1 and the whole string is returned.
     */
    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * "a/b/c.zip" gives "c". The last segment must contain a ".", otherwise substring is called
     * with an end index of -1 and throws.
     */
    public static String getNameByUrlExcludeSuffix(String url) {
        String tmp = getFileNameFromUrl(url);
        return tmp.substring(0, tmp.lastIndexOf("."));
    }

    /**
     * Returns the extension with its dot, taken from the last dot of the last segment, so
     * "a/b/c.tar.gz" gives ".gz".
     */
    public static String getUrlSuffix(String url) {
        String tmp = getFileNameFromUrl(url);
        return tmp.substring(tmp.lastIndexOf("."));
    }

}
