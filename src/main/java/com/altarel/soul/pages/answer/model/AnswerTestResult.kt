/*
 * Serializable Gson model pairing a User with an ArrayList of interest Labels.
 */
package com.altarel.soul.pages.answer.model

import com.google.gson.annotations.SerializedName
import com.altarel.base.pojo.User
import com.altarel.base.pojo.soul.Label
import java.io.Serializable

data class AnswerTestResult(@SerializedName("user") val user: User, @SerializedName("interests") val interests: ArrayList<Label>) : Serializable
