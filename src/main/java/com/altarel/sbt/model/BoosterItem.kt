/*
 * Gson model grouping booster TasksItem entries under one taskCategory.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoosterItem(
    @SerializedName("taskCategory")
    val taskCategory: Int,
    @SerializedName("booster")
    val booster: ArrayList<TasksItem>,
) : Serializable {
    /**
     * These sit outside the constructor, so data-class equals, hashCode and copy ignore sort and
     * category.
     */
    var sort: Int = 0
    var category: String = ""
}
