package com.altarel.sbt.utils

import android.graphics.Bitmap
import java.io.File

/**
 * Saves the bitmap as a JPEG at path (through the avatar part's saveBitmap, which replaces an existing file), then
 * hands the callback the path, or an empty string when nothing was written.
 */
fun Bitmap.saveBitmap(path: String, callBack: BitmapSaveCallBack<String>) {
    com.altarel.android.avatar.utils.saveBitmap(this, path)
    callBack.onSave(if (File(path).length() > 0) path else "")
}
