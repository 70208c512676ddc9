/*
 * Holds one soul test result parsed from JSON by Gson, mapping snake_case keys onto Kotlin
 * properties; it implements Serializable so the whole object can go through Java serialization.
 */
package com.altarel.soul.pages.question.model

import com.google.gson.annotations.SerializedName
import com.altarel.base.pojo.UserPlanet
import com.altarel.base.pojo.soul.Label
import java.io.Serializable

/**
 * All properties have defaults, so a no-argument constructor exists and absent JSON keys keep
 * them; the "interests" key fills labels.
 */
data class SoulTestResult(
    @SerializedName("sbt_card_id")
    var sbtCardId: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("user_name")
    var userName: String? = "",
    @SerializedName("qr_link")
    var qrLink: String? = null,
    @SerializedName("interests")
    var labels: ArrayList<Label>? = null,
    @SerializedName("planet")
    var planet: UserPlanet? = null,
    @SerializedName("planet_resident_id")
    var planetResidentId: String? = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("planet_id")
    var planetId: Int = 0,
    @SerializedName("planet_type")
    var planetType: Int = 0,
    @SerializedName("planet_name")
    var planetName: String? = "",
    @SerializedName("planet_slogan")
    var planetSlogan: String? = "",
    @SerializedName("soul_traits")
    var soulTraits: ArrayList<String>? = null,
) : Serializable
