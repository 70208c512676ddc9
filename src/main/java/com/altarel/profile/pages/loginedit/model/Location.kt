/*
 * Wraps a list of countries, defaulting to an empty list.
 */
package com.altarel.profile.pages.loginedit.model

data class Location(
    var location: ArrayList<Country> = ArrayList()
)
