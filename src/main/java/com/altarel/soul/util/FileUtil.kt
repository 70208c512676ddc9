/*
 * Copies a raw resource into the app's private file storage and returns its absolute path.
 * getSubtitleFile opens both streams, hands them to copyFile, and then closes them through
 * closeStreams in finally, which swallows close errors.
 */
package com.altarel.soul.util

import android.content.Context
import java.io.Closeable
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtil {

    /**
     * 获取字幕文件到本地
     */
    fun getSubtitleFile(context: Context, resId: Int): String {
        // The file is named after the resource entry, so each copy of the same resource overwrites
        // one file, because append is false.
        val resName = context.resources.getResourceEntryName(resId) // 获取资源名称
        val file = context.getFileStreamPath(resName)

        var `is`: InputStream? = null
        var os: OutputStream? = null

        try {
            `is` = context.resources.openRawResource(resId)
            os = FileOutputStream(file, false)

            copyFile(`is`, os)

            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()

            // Any failure yields an empty string, so callers must check for it rather than for
            // null.
            return ""
        } finally {
            closeStreams(`is`, os)
        }
    }

    @Throws(IOException::class)
    fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        // read returns -1 at end of stream; each pass writes only the bytes actually read.
        while (inputStream.read(buffer).also { read = it } != -1) {
            outputStream.write(buffer, 0, read)
        }
    }

    /**
     * Null entries are skipped, so a stream that failed to open can still be passed in.
     */
    fun closeStreams(vararg closeables: Closeable?) {
        for (stream in closeables)
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
    }
}
