// Stand-in for firebase-dynamic-links-ktx (not served; the served 18.0.0 builders lack the getters Kotlin property syntax needs, and shortening needs Firebase's backend): the long link is put together from the caller's parts and named by a short link under the same domain, through a completed Task.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

/** The links service behind [Firebase.dynamicLinks]; it shortens locally. */
object DynamicLinks

val Firebase.dynamicLinks: DynamicLinks
    get() = DynamicLinks

class DynamicLinkBuilder {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    internal val params = linkedMapOf<String, String>()
}

class AndroidParametersBuilder {
    var minimumVersion: Int = 0
}

class IosParametersBuilder {
    var appStoreId: String? = null
    var minimumVersion: String? = null
}

fun DynamicLinkBuilder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    val p = AndroidParametersBuilder().apply(init)
    params["apn"] = packageName
    if (p.minimumVersion > 0) params["amv"] = p.minimumVersion.toString()
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val p = IosParametersBuilder().apply(init)
    params["ibi"] = bundleId
    p.appStoreId?.let { params["isi"] = it }
    p.minimumVersion?.let { params["imv"] = it }
}

fun DynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val b = DynamicLinkBuilder().apply(init)
    val prefix = b.domainUriPrefix?.trimEnd('/')
    if (prefix.isNullOrEmpty() || b.link == null) {
        return Tasks.forException(IllegalArgumentException("link and domainUriPrefix are required"))
    }
    val long = Uri.parse(prefix).buildUpon().appendQueryParameter("link", b.link.toString())
        .apply { b.params.forEach { (k, v) -> appendQueryParameter(k, v) } }.build()
    val short = Uri.parse(prefix + "/" + Integer.toUnsignedString(long.toString().hashCode(), 36))
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = short
        override fun getPreviewLink(): Uri = short.buildUpon().appendQueryParameter("d", "1").build()
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}
