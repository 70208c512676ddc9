/*
 * Holds a country's label, value, English name (JSON key label_en) and its child regions.
 */
package com.altarel.profile.pages.loginedit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Country(

    var label: String = "",

    var value: String = "",

    @SerializedName("label_en")
    var labelEn: String = "",


    var children: ArrayList<Region>
) : Serializable
