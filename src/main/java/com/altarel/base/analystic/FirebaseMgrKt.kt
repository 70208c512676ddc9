@file:JvmName("FirebaseMgrKt")

package com.altarel.base.analystic

import android.net.Uri
import android.text.TextUtils
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

const val shareBaseUrl = "https://invite.example/"

// Short Dynamic Link
var shortLink: ShortDynamicLink? = null
/**
 * Uid the cached shortLink was built for; empty until the first request.
 */
var userUid: String = ""

/**
 * Creates a short dynamic link for [uid] (or reuses the cached one for the same uid)
 * and passes its path, without [shareBaseUrl], to the listener.
 */
fun createInviteLink(uid: String?, listener: AppsFlyerMgr.AFLinkGeneratorListener?) {
    uid ?: return
    // The uid comparison ignores case; a different uid drops the cached link so a new one is
    // built.
    if (!uid.equals(userUid, true)) shortLink = null
    // A cache hit answers the listener at once, with no network request.
    if (!TextUtils.isEmpty(shortLink?.shortLink?.toString())) {
        listener?.onResponse(shortLink?.shortLink?.toString()?.replace(shareBaseUrl, ""))
        return
    }
    // Set before the async request finishes, so a repeat call for this uid before success still
    // builds a new link.
    userUid = uid
    val task = Firebase.dynamicLinks.shortLinkAsync {
        link = Uri.parse("https://share.example/#/shareSBT/?handle=$uid")
        domainUriPrefix = "https://invite.example"
        // Open links with this app on Android
        androidParameters("com.example.app") {
            minimumVersion = 28
        }
        // Open links with this app on iOS
        iosParameters("com.example.app") {
            appStoreId = "APP_STORE_ID_PLACEHOLDER"
            minimumVersion = "3.0.0"
        }
    }
    // The listener hears of success and failure alike.
    task.addOnSuccessListener { result ->
        // Short link created
        if (uid.equals(userUid, true)) shortLink = result
        listener?.onResponse(result?.shortLink?.toString()?.replace(shareBaseUrl, ""))
    }.addOnFailureListener {
        listener?.onResponseError(it.message)
    }
}
