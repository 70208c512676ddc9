/*
 * Gson root holding the question list from "questions"; null when absent.
 */
package com.altarel.base.pojo.soul

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Questions(
    @SerializedName("questions")
    var questions: ArrayList<Question>? = null
) : Serializable
