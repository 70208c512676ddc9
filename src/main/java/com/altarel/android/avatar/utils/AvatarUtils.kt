/*
 * Turns views into bitmaps and writes bitmaps either to a given file path or to the device's image
 * media store, reaching the content resolver through the AppMgr singleton's context.
 */
package com.altarel.android.avatar.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.altarel.base.app.AppMgr
import java.io.File
import java.io.FileOutputStream

/**
 * Fills an RGB_565 bitmap with color first, so transparent parts of the view take that color. The
 * view must already be laid out, because a zero width or height makes createBitmap throw.
 */
fun loadBitmapFromViewByCanvas(view: View, color: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    canvas.drawColor(color)
    view.draw(canvas)
    return bitmap
}

/**
 * Replaces any existing file at path with a full-quality JPEG, creating parent directories first.
 * Every exception is caught and dropped, so the caller gets no sign of failure.
 */
fun saveBitmap(bitmap: Bitmap, path: String) {

    try {
        val srcFile = File(path)
        if(srcFile.exists()){
            srcFile.delete()
        }

        if (!srcFile.exists()) {
            srcFile.parentFile.mkdirs()
            srcFile.createNewFile()

        }


        val fOut = FileOutputStream(srcFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.flush()
        fOut.close()

    } catch (e: Exception) {
    }
}


/**
 * 保存图片
 */
fun saveImage(saveBitmap: Bitmap) {
    // Android P and later go through insertImage with the current time as title; earlier versions
    // insert an empty row and stream a JPEG into it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        saveImage28(saveBitmap)
    } else {
        saveImage29(saveBitmap)
    }

}

/**
 *   Used when Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
 */
private fun saveImage28(toBitmap: Bitmap){

    // insertImage returns the new row's URI string, or null when the insert fails.
    val url = MediaStore.Images.Media.insertImage(
        AppMgr.getInstance().context.contentResolver,
        toBitmap,
        System.currentTimeMillis().toString(),
        "save"
    )

    if (TextUtils.isEmpty(url)) {
        return
    }
}

/**
 *  Used when Build.VERSION.SDK_INT < Build.VERSION_CODES.P
 */
private fun saveImage29(toBitmap: Bitmap){
    val values = ContentValues()
    val resolver = AppMgr.getInstance().context.contentResolver
    // The row is inserted with no values, so its name and type are left to the media store; a null
    // URI skips the write.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    try {
        if (uri != null) {
            val os = AppMgr.getInstance().context.contentResolver.openOutputStream(uri, "rw")
            os?.use { toBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
