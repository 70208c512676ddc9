package com.altarel.profile.pages.loginedit.model

import java.io.Serializable

/**
 * 更新登录人信息的模型
 */
data class ProfileUpdate(
    var nickName: String? = null,
    var birthDate: String? = null,
    var gender: Int = -1,
    var location: String? = null,
    var selectedLabels: ArrayList<Int>? = null  // 选中的标签
) : Serializable
