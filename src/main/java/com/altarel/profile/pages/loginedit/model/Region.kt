/*
 * Holds one region's label, value and English name, read from JSON key label_en.
 */
package com.altarel.profile.pages.loginedit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Region(
    var label: String = "",

    var value: String = "",

    @SerializedName("label_en")
    var labelEn: String = "",
) : Serializable
