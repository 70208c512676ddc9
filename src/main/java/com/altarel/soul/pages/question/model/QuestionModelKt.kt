/*
 * Builds the timed steps of the question flow and copies finished answers into the shared
 * QuestionUpdate. createQuestionData writes one QuestionModel per step into the caller's map under
 * keys STEP_1 to STEP_9, each with a 2000-long time window. gainQuestionData fills
 * QuestionInstance's selectedRecord list only when every question has an answer.
 */
@file:JvmName("QuestionModelKt")

package com.altarel.soul.pages.question.model

import android.text.TextUtils
import com.altarel.base.pojo.soul.Questions
import java.util.HashMap

const val TYPE_START = "typeStart"

const val TYPE_QUESTION = "typeQuestion"

const val STEP_1 = "1"

const val STEP_2 = "2"

const val STEP_3 = "3"

const val STEP_4 = "4"

const val STEP_5 = "5"

const val STEP_6 = "6"

const val STEP_7 = "7"

const val STEP_8 = "8"

const val STEP_9 = "9"

fun gainQuestionData(questions: Questions?) {
    if(null == questions || null == questions!!.questions){//没有问题
        return
    }
    val values = questions!!.questions
    // Any question whose answerKey is null or empty stops the copy before the list is cleared, so
    // the earlier records stay.
    for (i in values!!.indices) {
        if (TextUtils.isEmpty(values[i].answerKey))//是否全部回答
            return
    }

    // Replaces the whole list, so it holds one record per question in question order.
    QuestionInstance.getInstance()?.selectedRecord?.clear()
    for (i in values.indices) {
        val vo = values[i]
        QuestionInstance.getInstance()?.selectedRecord?.add(SelectedRecord(vo.num, vo.answerKey))

    }
}

fun createQuestionData( questions: Questions?,dataMap:HashMap<String, QuestionModel>) {
    // STEP_1 has no type or question, STEP_2 marks the start, and the question steps follow from
    // STEP_3.
    dataMap[STEP_1] = QuestionModel(startTime = 2800, endTime = 4800)

    dataMap[STEP_2] = QuestionModel(type = TYPE_START, startTime = 5333, endTime = 7333)

    // Question i goes to STEP_(i+3) only when the list has more than i entries. With 3 questions,
    // STEP_3 to STEP_5 are written and STEP_6 to STEP_9 are not, and dataMap is never cleared, so
    // older entries under those keys remain. Questions past the seventh are ignored.
    val size = questions?.questions?.size?:0
    if(size>0){
        var question = questions?.questions?.get(0)
        dataMap[STEP_3] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 9333, endTime = 11333)
    }
    val size4 = questions?.questions?.size?:0
    if(size4>1){
        var question = questions?.questions?.get(1)
        dataMap[STEP_4] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 13200, endTime = 15200)
    }
    val size5 = questions?.questions?.size?:0
    if(size5>2){
        var question = questions?.questions?.get(2)
        dataMap[STEP_5] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 18083, endTime = 20083)
    }
    val size6 = questions?.questions?.size?:0
    if(size6>3){
        var question = questions?.questions?.get(3)
        dataMap[STEP_6] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 21083, endTime = 23083)
    }
    val size7 = questions?.questions?.size?:0
    if(size7>4){
        var question = questions?.questions?.get(4)
        dataMap[STEP_7] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 25080, endTime = 27080)
    }
    val size8 = questions?.questions?.size?:0
    if(size8>5){
        var question = questions?.questions?.get(5)
        dataMap[STEP_8] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 28616, endTime = 30616)
    }
    val size9 = questions?.questions?.size?:0
    if(size9>6){
        var question = questions?.questions?.get(6)
        dataMap[STEP_9] = QuestionModel(type = TYPE_QUESTION, question = question, startTime = 32933, endTime = 34933)
    }
}
