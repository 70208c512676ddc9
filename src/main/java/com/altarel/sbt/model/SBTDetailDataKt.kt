/*
 * Integer task codes in two ranges, 1000 to 1004 and 2000 to 2002; JvmName fixes the Java-visible
 * class name as SBTDetailDataKt.
 */
@file:JvmName("SBTDetailDataKt")

package com.altarel.sbt.model

const val SBT_TASK_REFER : Int = 1000//邀请分享
const val SBT_TASK_VERIFY : Int = 1001//Twitter认证
const val SBT_TASK_PROFILE : Int = 1002
const val SBT_TASK_FOLLOW : Int = 1003//关注用户
const val SBT_TASK_AVATAR : Int = 1004//更改头像

const val SBT_TASK_CHAT : Int = 2000//聊天加成
const val SBT_TASK_COMMENT : Int = 2001//点赞评论加成
const val SBT_TASK_GIFT : Int = 2002//收礼物加成
