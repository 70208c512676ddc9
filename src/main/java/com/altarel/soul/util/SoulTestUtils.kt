/*
 * Renders a View into a Bitmap and writes bitmaps either as a JPEG at a file path or into the
 * device image gallery through MediaStore. saveImage calls saveImage28 on API 28 and above and
 * saveImage29 otherwise.
 */
package com.altarel.soul.util

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.altarel.base.app.AppMgr
import java.io.File
import java.io.FileOutputStream

/**
 * 根据控件获取Bitmap
 * @param isDrawColor 先用黑色填充画布
 */
fun loadBitmapFromViewByCanvas(view: View, isDrawColor: Boolean): Bitmap {
    // The view must already be laid out, since createBitmap rejects a zero width or height;
    // RGB_565 keeps no alpha.
    val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
    val canvas = Canvas(returnedBitmap)
    if (isDrawColor) {
        canvas.drawColor(Color.BLACK)
    }
    view.draw(canvas)

    return returnedBitmap
}

/**
 *  保存Bitmap到本地
 */
fun saveBitmap(bitmap: Bitmap, path: String) {
    try {
        val f = File(path)
        // Parent directories are created only when the file does not yet exist.
        if (!f.exists()) {
            f.parentFile.mkdirs()
            f.createNewFile()
        }
        val out = FileOutputStream(f)
        try {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        } finally {
            out.close()
        }
    } catch (e: Exception) {

    }
}

/**
 * 保存图片到相册
 */
fun saveImage(saveBitmap: Bitmap) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        saveImage28(saveBitmap)
    } else {
        saveImage29(saveBitmap)
    }
}

private fun saveImage28(toBitmap: Bitmap) {
    // The image is titled with the current time in milliseconds and described as "save";
    // insertImage returns the new row's URI as a string, or null.
    val fileUrl = MediaStore.Images.Media.insertImage(
        AppMgr.getInstance().context.contentResolver,
        toBitmap,
        System.currentTimeMillis().toString(),
        "save"
    )
    if (TextUtils.isEmpty(fileUrl)) {
        return
    }
}

private fun saveImage29(toBitmap: Bitmap) {
    val imageUri = AppMgr.getInstance().context.contentResolver
        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
    // If the insert returns null, nothing is written.
    imageUri ?: return
    try {
        var fos = AppMgr.getInstance().context.contentResolver.openOutputStream(imageUri, "rw")
        // use closes the stream after compress, here at JPEG quality 90.
        fos!!.use { toBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
