/*
 * Quiz question read by Gson, with a number, text and answer options.
 */
package com.altarel.base.pojo.soul

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * answerKey has no SerializedName annotation; it holds the key of the answer the user picked.
 */
data class Question(
    /**
     * 题目数字
     */
    @SerializedName("num")
    var num: Int = 0,

    /**
     * 题目内容
     */
    @SerializedName("content")
    var content: String? = "",

    /**
     * 答案列表
     */
    @SerializedName("answers")
    var answers: ArrayList<Answer>? = null,
    /**
     * 用户选的答案
     */
    var answerKey: String? = "",

    ) : Serializable
