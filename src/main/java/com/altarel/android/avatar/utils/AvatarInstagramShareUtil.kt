/*
 * Extension functions on a nullable Activity that pass a local image to Instagram's add-to-story
 * screen or to a shared helper. Each returns silently when the activity is null or destroyed or
 * the path is empty, and all but shareStoryBg first check that Instagram is installed and show a
 * toast if it is not. The three story functions build the same intent: the file becomes a content
 * URI on Android N and later or a file URI before it, is tagged with the Facebook app id, and is
 * started only if some activity resolves it.
 */
package com.altarel.android.avatar.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.altarel.base.R
import com.altarel.base.utils.ShareUtils
import com.altarel.base.utils.SysUtils
import java.io.File

/**
 * Sends the image as the story background, carried in the intent data and made readable by the
 * grant flag set on the intent. There is no install check here, so when nothing resolves the
 * intent, nothing happens and nothing is shown.
 */
fun Activity?.shareStoryBg(path: String) {
    if (this == null || this.isDestroyed) return

    if (path.isEmpty()) {
        return
    }

    try {
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", this.getString(R.string.facebook_app_id))


        val file = File(path)
        var uri: Uri

        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's configured paths, and the catch below only logs it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                "xyz.nbrlabs.riel.fileProvider",
                file)
        } else {
            uri = Uri.fromFile(file)
        }

        intent.setDataAndType(uri, "image/*")
        // Assigning flags replaces any flags set earlier and leaves only the read grant.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        if (this.packageManager.resolveActivity(intent, 0) != null) {
            this.startActivityForResult(intent, 0)
        }
    } catch (e: Exception) {
        Log.e("ShareStory", "shareStoryBg failed", e)
    }
}

/**
 * Sends the image as an interactive sticker over a two-color background, set by the top and bottom
 * color extras, rather than as the intent data.
 */
fun Activity?.shareStoryChartlet(path: String) {
    if (this == null || this.isDestroyed) return

    if (path.isEmpty()) {
        return
    }

    if (!SysUtils.isAppInstalled(this, "com.instagram.android")) {
        Toast.makeText(this, "Please install Instagram app", Toast.LENGTH_SHORT).show()
        return
    }

    try {
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", this.getString(R.string.facebook_app_id))


        var sourceFile = File(path)
        var uri: Uri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                "xyz.nbrlabs.riel.fileProvider",
                sourceFile)
        } else {
            uri = Uri.fromFile(sourceFile)
        }

        intent.setType("image/*")
        intent.putExtra("interactive_asset_uri", uri)
        intent.putExtra("top_background_color", "#33FF33")
        intent.putExtra("bottom_background_color", "#FF00FF")
        // The intent has no data URI, so the intent flag cannot carry read access to the sticker
        // URI, and access is granted to the Instagram package directly.
        this.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (this.packageManager.resolveActivity(intent, 0) != null) {
            this.startActivityForResult(intent, 0)
        }
    } catch (e: Exception) {
        Log.e("ShareStory", "shareStoryChartlet failed", e)
    }
}

/**
 * Puts the same URI in both the data and the sticker extra, so one image is both background and
 * sticker, and also grants read access to the Instagram package explicitly.
 */
fun Activity?.shareStoryChartletAndBg(path: String) {
    if (this == null || this.isDestroyed) return

    if (path.isEmpty()) {
        return
    }

    if (!SysUtils.isAppInstalled(this, "com.instagram.android")) {
        Toast.makeText(this, "Please install Instagram app", Toast.LENGTH_SHORT).show()
        return
    }

    try {

        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", this.getString(R.string.facebook_app_id))


        var sourceFile = File(path)
        var uri: Uri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                "xyz.nbrlabs.riel.fileProvider",
                sourceFile)
        } else {
            uri = Uri.fromFile(sourceFile)
        }

        intent.setDataAndType(uri, "image/*")
        intent.putExtra("interactive_asset_uri", uri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        this.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (this.packageManager.resolveActivity(intent, 0) != null) {
            this.startActivityForResult(intent, 0)
        }
    } catch (e: Exception) {
        Log.e("ShareStory", "shareStoryChartletAndBg failed", e)
    }
}



/**
 * Checks only the activity, the path and whether Instagram is installed, then hands the path and
 * optional text to ShareUtils.shareInstagram, which builds the share itself.
 */
fun Activity?.shareToStories(path: String, text: String?) {
    if (this == null || this.isDestroyed) return

    if (path.isEmpty()) {
        return
    }

    if (!SysUtils.isAppInstalled(this, "com.instagram.android")) {
        Toast.makeText(this, "Please install Instagram app", Toast.LENGTH_SHORT).show()
        return
    }

    ShareUtils.shareInstagram(this, path, text)
}
