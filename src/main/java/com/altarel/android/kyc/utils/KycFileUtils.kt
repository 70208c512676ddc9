/*
 * Caches a list of country codes as one JSON string in preferences and reads it back into a
 * mutable list. It also resolves file paths under the app cache directory.
 */
package com.altarel.android.kyc.utils

import android.content.Context
import android.text.TextUtils

import com.altarel.android.kyc.model.KycCountryCode
import com.altarel.base.utils.GsonUtils
import com.altarel.base.utils.PrefsUtils

import java.io.File

class KycFileUtils {

    companion object {
        private const val countryCodeKey = "kyc_countries"
        /**
         * 功能: 获取缓存目录下的输出文件
         */
        @JvmStatic
        fun getOutputFile(context: Context , name :String): File {
            // Only builds a path under context.cacheDir; nothing is created on disk here.
            return File(context.cacheDir, name)
        }

        /**
         * 功能: 从 Prefs 中获取国别代码列表
         */
        @JvmStatic
        fun getCountryCodeFromPrefs(): MutableList<KycCountryCode> {
            val result = mutableListOf<KycCountryCode>()
            val json = PrefsUtils.getString(countryCodeKey)
            // A null or empty stored string gives an empty list that can still be changed, without
            // any parse attempt.
            if (TextUtils.isEmpty(json).not()) {
                val parsed = GsonUtils.parseJsonArray(json, KycCountryCode::class.java)
                result.addAll(parsed)
            }
            return result
        }

        @JvmStatic
        fun updateCountryCodePrefs(countries: List<KycCountryCode>) {
            // An empty list leaves the previous cache in place, so this method cannot clear it.
            if (countries.isEmpty()) return
            PrefsUtils.saveString(countryCodeKey, GsonUtils.toJsonString(countries))
        }
    }

}
