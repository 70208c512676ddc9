@file:JvmName("QuestionsKt")

package com.altarel.base.pojo.soul

/**
 * 外向
 */
const val ANSWER_EXTROVERT = "extrovert"

/**
 * 内向
 */
const val ANSWER_INTROVERT = "introvert"

/**
 * 理性
 */
const val ANSWER_RATIONAL = "rational"

/**
 * 感性
 */
const val ANSWER_EMOTIONAL = "emotional"

/**
 * 理性的外向
 */
const val ANSWER_RATIONAL_EXTROVERT = "rational extrovert"

/**
 * 理性的内向
 */
const val ANSWER_RATIONAL_INTROVERT = "rational introvert"

/**
 * 感性的外向
 */
const val ANSWER_EMOTIONAL_EXTROVERT = "emotional extrovert"

/**
 * 感性的内向
 */
const val ANSWER_EMOTIONAL_INTROVERT = "emotional introvert"
