package com.altarel.space.pages.model

/**
 * Reference the server model (filter)
 */
data class Filter(
    var others: Int = 1,
    var gender: ArrayList<Int> = arrayListOf(),
    var planetType: ArrayList<Int> = arrayListOf(),
    var ageLow: Int = 20,
    var ageUpper: Int = 35,
    var location: String? = "",
    var isLocationOn: Int = 1,
)
