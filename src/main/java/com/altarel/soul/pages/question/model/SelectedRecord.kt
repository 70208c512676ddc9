/*
 * One answer record: question_num defaults to -1, answer_key to empty.
 */
package com.altarel.soul.pages.question.model

import com.google.gson.annotations.SerializedName

data class SelectedRecord(@SerializedName("question_num") var questionNum: Int = -1,
                          @SerializedName("answer_key") var answerKey: String? = "")
