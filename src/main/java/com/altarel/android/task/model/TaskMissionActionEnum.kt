/*
 * Lists the kinds of mission action, each with an integer code in value; the codes do not follow
 * declaration order.
 */
package com.altarel.android.task.model

enum class TaskMissionActionEnum(var value: Int) {
    INVITE_USER(10),
    BE_INVITED(11),
    UNLOCK_BOX(20),
    FINISH_TIMER(21),
    PUBLISH_POST(30),
    LIKE(31),
    COMMENT(32),
    CHAT(12),
    CONTACT_PERMISSION(40),   // 联系人权限
    PUSH_PERMISSION(41),     //消息通知权限
    START_APP(43),     //唤醒APP
    PROFILE(42),      //补充个人信息
    /**
     * OCCUPY uses -1, outside the positive range of the other codes.
     */
    OCCUPY(-1);
}
