/*
 * Static file helpers for an Android app: copying between files, streams and assets, reading and
 * writing text, saving an OkHttp response body, extracting zip archives with zip4j, publishing
 * images and videos to the shared gallery, and measuring, formatting and clearing folders. The
 * methods keep no state of their own and share only the zip password constant and small helpers:
 * getImageMimeType relies on getSuffix, and both album methods rely on getImageMimeType and post
 * an EventBus AlbumsChangedEvent once the copy has succeeded. Many methods report failure by
 * printing the stack trace and returning false, an empty string or null. copyFile(InputStream,
 * File) and the private copyAssetsFile instead let IOException reach their caller.
 */
package com.altarel.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.altarel.base.pojo.eventbus.AlbumsChangedEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.util.Locale;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Object: 文件管理类
 */
public class FileUtils {

    /**
     * Password applied by unzipWithPassword, and only when the archive reports itself as
     * encrypted.
     */
    public static final String ZIPpassword = "ZIP_PASSWORD_PLACEHOLDER";

    /**
     * 通过Url获取下载文件名称
     */
    public static String getNameByUrl(String downloadUrl) {
        // Takes everything after the last slash, so "a/b/c.zip" gives "c.zip". With no slash,
        // lastIndexOf is -1 and the whole string comes back. A query string or fragment stays part
        // of the result.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
    }

    /**
     * Copies the whole file through NIO channels in one transferFrom call starting at position 0,
     * overwriting dest. IO errors are only printed, and nothing is returned.
     */
    public static void copyFile(File origin, File dest) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(origin).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both channels are closed here, so the streams behind them are released whether or
            // not the transfer threw.
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces target with text, written through FileWriter in the platform default charset. Any
     * IOException returns false and can leave target missing or partly written.
     */
    public static boolean str2file(String text, File target) {
        if (target.exists()) {
            target.delete();
        }
        try (FileWriter fileWriter = new FileWriter(target);
             BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
            bufferedWriter.write(text);
            bufferedWriter.flush();
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Reads line by line, trims each line and joins the lines with no separator, so the lines "a "
     * and " b" give "ab": line breaks and edge whitespace are lost. A missing file or an IO error
     * yields an empty string.
     */
    public static String file2str(File f) {
        if (!f.exists()) {
            return "";
        }

        try (BufferedReader bis = new BufferedReader(new FileReader(f))) {
            String line = "";
            StringBuilder builder = new StringBuilder();
            while (line != null) {
                line = bis.readLine();
                if (line == null) {
                    break;
                } else {
                    builder.append(line.trim());
                }
            }
            bis.close();
            return builder.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Same joining rule as the File overload, applied to a stream decoded in the platform default
     * charset. On success the reader closes the stream, and a null stream or any exception gives
     * an empty string.
     */
    public static String file2str(InputStream is) {
        if (is == null) {
            return "";
        }

        try {
            BufferedReader bis = new BufferedReader(new InputStreamReader(is));
            String line = "";
            StringBuilder builder = new StringBuilder();
            while (line != null) {
                line = bis.readLine();
                if (line == null) {
                    break;
                } else {
                    builder.append(line.trim());
                }
            }
            bis.close();
            return builder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 将请求回来的response内容写入到file中
     */
    public static boolean response2File(Response response, File file) {
        // An error reply's body is not the file.
        if (!response.isSuccessful()) {
            // Closing the unsuccessful response releases its connection. The target file is left
            // untouched.
            response.close();
            return false;
        }
        FileOutputStream fos = null;
        InputStream is = null;
        // A sibling file named after the target plus ".lock" is created before any byte is written
        // and deleted on both the success and the failure path, so it exists only while the copy
        // runs. getParentFile must not be null, so file needs a parent directory.
        File lockFile = new File(file.getParentFile().getAbsolutePath(), file.getName() + ".lock");
        try {
            lockFile.createNewFile();
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            // Copies the body in chunks of up to 1 MiB; read returns -1 at the end of the body.
            byte[] buffer = new byte[1024 * 1024];
            int readCount;
            while ((readCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, readCount);
            }
            fos.flush();
            is.close();
            fos.close();
            response.close();
            lockFile.delete();
        } catch (IOException ex) {
            ex.printStackTrace();
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On failure the partly written target is removed, so no truncated file stays under
            // the final name, and false is returned.
            lockFile.delete();
            if (file != null && file.exists()) {
                file.delete();
            }

            return false;
        }
        return true;
    }

    /**
     * Copies an asset into outputDir under the part of assetPath after the last slash, so
     * "masks/a.png" becomes outputDir/a.png. If a file of that name already exists, nothing is
     * copied.
     */
    private static void copyAssetsFile(Context context, File outputDir, String assetPath) throws IOException {
        String filename = assetPath.substring(assetPath.lastIndexOf("/") + 1, assetPath.length());
        File file = new File(outputDir, filename);
        if (!file.exists()) {
            copyFile(context.getAssets().open(assetPath), file);
        }
    }

    /**
     * Replaces output with the stream's bytes in 10 KiB chunks; a null stream is a no-op that
     * leaves output as it was. IOException goes to the caller after the finally block has closed
     * both buffered streams, which also closes inputStream.
     */
    public static void copyFile(InputStream inputStream, File output) throws IOException {
        if (inputStream == null) {
            return;
        }

        if (output.exists()) {
            output.delete();
        }

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(inputStream);
            out = new BufferedOutputStream(new FileOutputStream(output));

            byte[] temp = new byte[1024 * 10];
            int len;
            while ((len = in.read(temp)) != -1) {
                out.write(temp, 0, len);
            }
        } finally {
            if (out != null) {
                out.close();
            }

            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * 文件解压操作
     */
    public static boolean unzipWithPassword(String zipFilePath, String outputPath) {
        // File.length is 0 both for an empty file and for a path that does not exist, so either
        // case deletes the path and returns false before zip4j is touched.
        File zipFile = new File(zipFilePath);
        if (zipFile.length() == 0) {
            zipFile.delete();
            return false;
        }

        File outputPathFile = new File(outputPath);
        // The output directory and its parents are created up front so extractAll has somewhere to
        // write.
        if (!outputPathFile.exists()) {
            outputPathFile.mkdirs();
        }

        ZipFile zip = new ZipFile(zipFile);
        try {
            // Plain archives extract without a password; only encrypted ones get it.
            if (zip.isEncrypted()) {
                zip.setPassword(ZIPpassword.toCharArray());
            }
            zip.setBufferSize(1024 * 1024);
            zip.extractAll(outputPath);
            try {
                zip.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            try {
                zip.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            return false;
        }
    }

    public static void copyMasks(Context context, File outputDir, String assetPath, long timestamp) {
        // The target is named by the timestamp, so 42 gives 42.png. If that file exists nothing is
        // copied, so a changed asset under the same timestamp is not picked up. An IO error
        // removes the partly copied file and is otherwise ignored.
        File file = new File(outputDir, timestamp + ".png");
        if (file.exists()) {
            return;
        }

        try {
            copyFile(context.getAssets().open(assetPath), file);
            // The timestamp is also stored as the file's modification time, read as milliseconds
            // since the epoch.
            file.setLastModified(timestamp);
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * 向相册添加一张图片
     */
    public static boolean addPictureToAlbum(Context context, File file) {
        // Copies an image into the shared DCIM collection under currentTimeMillis + "_" + the
        // original name, e.g. 123_a.jpg, so saves made in different milliseconds get distinct
        // names. From Android 10 (Q) this goes through a MediaStore insert with RELATIVE_PATH
        // DCIM; below that it writes straight into the public DCIM folder. Any IOException returns
        // false, and AlbumsChangedEvent is posted only after the bytes are written.
        try {
            OutputStream os;
            Uri uri = null;
            String mimeType = getImageMimeType(file.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String filename = System.currentTimeMillis() + "_" + file.getName();

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The MediaStore row exists from the insert onward, and the stream writes into it
                // through its Uri.
                os = context.getContentResolver().openOutputStream(uri);
            } else {
                String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                String filename = System.currentTimeMillis() + "_" + file.getName();
                File imageFile = new File(folder, filename);
                os = new FileOutputStream(imageFile);
            }
            // try-with-resources closes both the target stream and the source file on either
            // outcome.
            try (OutputStream out = os; FileInputStream is = new FileInputStream(file)) {
                int size;
                byte[] buffer = new byte[1024 * 10];
                while ((size = is.read(buffer)) != -1) {
                    out.write(buffer, 0, size);
                }
                out.flush();
            } catch (IOException e) {
                // uri is non-null only on the MediaStore path. There the half-filled row is
                // removed before the exception is rethrown to the outer catch, which returns
                // false.
                if (uri != null) {
                    context.getContentResolver().delete(uri, null, null);
                }
                throw e;
            }
            EventBus.getDefault().post(new AlbumsChangedEvent());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 向相册添加一个视频
     */
    public static boolean addVideoToAlbumFixed(Context context, File file) {
        // Same flow as addPictureToAlbum, but against the MediaStore video collection. The MIME
        // type still comes from getImageMimeType, which maps any extension, so a .mp4 file yields
        // video/mp4.
        try {
            OutputStream os;
            String mimeType = getImageMimeType(file.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String filename = System.currentTimeMillis() + "_" + file.getName();

                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, filename);
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                os = context.getContentResolver().openOutputStream(uri);
            } else {
                String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                String filename = System.currentTimeMillis() + "_" + file.getName();
                File imageFile = new File(folder, filename);
                os = new FileOutputStream(imageFile);
            }
            try (OutputStream out = os; FileInputStream is = new FileInputStream(file)) {
                int size;
                byte[] buffer = new byte[1024 * 10];
                while ((size = is.read(buffer)) != -1) {
                    out.write(buffer, 0, size);
                }
                out.flush();
            }
            EventBus.getDefault().post(new AlbumsChangedEvent());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getImageMimeType(String imagePath) {
        String mineType = "file/*";
        File file = new File(imagePath);

        String suffix = getSuffix(file);
        if (suffix == null) {
            return mineType;
        }
        mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (mineType == null || mineType.isEmpty()) {
            mineType = "file/*";
        }
        return mineType;
    }

    /**
     * Returns the text after the last dot in lower case, so a.tar.gz gives gz. Gives null for a
     * missing file, a directory, a name ending in a dot and a name with no dot.
     */
    private static String getSuffix(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }
        String fileName = file.getName();
        if (fileName.equals("") || fileName.endsWith(".")) {
            return null;
        }
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    /**
     * Sums file lengths recursively through subfolders. listFiles returns null for a plain file or
     * an unreadable path; the exception that follows is caught and the total gathered so far is
     * returned, e.g. 0 when file itself is a plain file.
     */
    public static long getFolderSize(java.io.File file) {
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 清空一个文件夹
     */
    public static void clearFolder(String filePath, boolean deleteSelf) {
        // Deletes every entry below filePath depth first; with deleteSelf false the folder itself
        // is kept but emptied. A directory is removed only once it lists no children, so a child
        // that failed to delete keeps its parents in place. An exception is printed and ends only
        // the recursive call that threw it.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                for (int i = 0; i < childFile.length; i++) {
                    clearFolder(childFile[i].getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1024, rounding
     * half up to two decimals: 1536 gives 1.50KB and 5242880 gives 5.00MB. Below 1024 the raw
     * double is printed, so 500 gives 500.0B.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 生成系统相机拍摄
     */
    public static File createSystemCameraFile(String fileName) {
        // Creates fileName, or keeps it if it already exists, under the public Pictures/CrusheFile
        // folder. mkdir creates only that last folder level. An IOException returns null.
        try {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "CrusheFile");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(folder.getAbsolutePath(), fileName);
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
