package com.altarel.base.arouterprovider

import com.alibaba.android.arouter.facade.template.IProvider

interface ProfileProvider: IProvider {

    fun getNickName(): String

    fun getBirthDate(): String

    fun getGender(): Int

    fun getLocation(): String

    /**
     * Unlike the other getters here, the result may be null.
     */
    fun getSelectedLabels(): ArrayList<Int>?
}
