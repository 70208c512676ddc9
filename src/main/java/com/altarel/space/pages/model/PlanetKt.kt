/*
 * Extension helpers reset a Filter's gender and planet-type lists to preset codes, and two lookups
 * map planet type codes 1 to 5 to color and drawable resources. Each reset clears the list first,
 * so repeated calls never duplicate codes.
 */
@file:JvmName("PlanetKt")

package com.altarel.space.pages.model

import com.altarel.base.R
import com.altarel.base.app.AppMgr

/**
 * Set filter gender to show all
 */
fun Filter.genderSelectedAll() {
    gender.clear()
    gender.add(1)
    gender.add(2)
}

/**
 * Default Gender Filtering, get other genders
 */
fun Filter.genderDefaultSelected() {
    gender.clear()
    when {
        // User gender 1 yields filter code 2 and gender 2 yields code 1; a null user or any other
        // gender falls to the else branch.
        AppMgr.getInstance().getUser()?.user?.gender == 1 -> {
            gender.add(2)
        }
        AppMgr.getInstance().getUser()?.user?.gender == 2 -> {
            gender.add(1)
        }
        else -> {
            // Unknown own gender: show both
            gender.add(1)
            gender.add(2)
        }
    }
}


fun Filter.planetSelectedAll() {
    planetType.clear()
    planetType.add(1)
    planetType.add(2)
    planetType.add(3)
    planetType.add(4)
    planetType.add(5)
}

/**
 * Planet user color image, 1.2.3.4.5
 */
fun getAttractTypeImage(): MutableMap<Int, Int> {
    // A new map is built on each call, and any type outside 1 to 5 has no entry, so get returns
    // null.
    return mutableMapOf(
        1 to R.color.avatar_bg_yellow,
        2 to R.color.avatar_bg_green,
        3 to R.color.avatar_bg_blue,
        4 to R.color.avatar_bg_orange,
        5 to R.color.color_FF84AF
    )
}

/**
 * Planet user mark image, 1.2.3.4.5
 */
fun getAttractTypeImageBg(): MutableMap<Int, Int> {
    return mutableMapOf(
        1 to com.altarel.space.R.drawable.space_bg_text_gold,
        2 to com.altarel.space.R.drawable.space_bg_text_green,
        3 to com.altarel.space.R.drawable.space_bg_text_blue,
        4 to com.altarel.space.R.drawable.space_bg_text_orange,
        5 to com.altarel.space.R.drawable.space_bg_text_special
    )
}
