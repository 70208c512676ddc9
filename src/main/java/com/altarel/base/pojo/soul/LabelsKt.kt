/*
 * Helpers walk the two-level Labels tree, categories then their labels, and pick out labels whose
 * isSelected is true. Counting, collecting and id extraction all skip a null or empty category
 * list and categories without labels, giving 0 or an empty list. Labels.transition copies the
 * selected labels into UserInterest objects on the current user from AppMgr; the top-level
 * transition maps interests back to Label objects.
 */
@file:JvmName("LabelsKt")

package com.altarel.base.pojo.soul

import com.altarel.base.app.AppMgr
import com.altarel.base.pojo.UserInterest
import com.altarel.base.utils.formatutil.TypeConversionUtils

/**
 * 标签数量
 */
fun Labels.findSelectedSize(): Int {
    labels ?: return 0
    if (labels.isEmpty()) return 0
    var size = 0
    labels.forEach {
        // A category with null or empty labels adds nothing.
        if (it.labels.isNullOrEmpty()) return@forEach
        it.labels.forEach { c ->
            if (c.isSelected) {
                size++
            }
        }
    }
    return size
}

/**
 * 所有选中的标签
 */
fun Labels.getSelectedLabels(): ArrayList<Label> {
    labels ?: return arrayListOf()
    if (labels.isEmpty()) return arrayListOf()
    val c = arrayListOf<Label>()
    labels.forEach {
        if (it.labels.isNullOrEmpty()) return@forEach
        it.labels.forEach { c1 ->
            if (c1.isSelected) {
                c.add(c1)
            }
        }
    }
    return c
}

/**
 * 选中的标签id
 */
fun Labels.generateSelectedLabels(): ArrayList<Int> {
    labels ?: return arrayListOf()
    if (labels.isEmpty()) return arrayListOf()
    val c = arrayListOf<Int>()
    labels.forEach {
        if (it.labels.isNullOrEmpty()) return@forEach
        it.labels.forEach { c1 ->
            if (c1.isSelected) {
                c.add(TypeConversionUtils.convertToInt(c1.id, 0))
            }
        }
    }
    return c
}

/**
 * 标签转换成用户兴趣标签
 */
fun Labels.transition() {
    val list = getSelectedLabels()
    val data = arrayListOf<UserInterest>()
    list.forEach {
        val interest = UserInterest()
        interest.id = it.id
        interest.icon = it.icon
        interest.label = it.label
        interest.category = it.category
        data.add(interest)
    }
    // Replaces the whole interests list; with nothing selected it becomes empty.
    AppMgr.getInstance().getUser().user.interests = data
}

/**
 * 参数转换成label标签
 */
fun transition(userInterest: ArrayList<UserInterest>): ArrayList<Label> {
    val labels = arrayListOf<Label>()
    userInterest.forEach {
        // icon and isSelected are not copied, so they keep their defaults.
        val label = Label()
        label.id = it.id
        label.label = it.label
        label.category = it.category
        labels.add(label)
    }
    return labels
}
