/*
 * Declares an ARouter service that exposes profile fields; gender is an integer, and the other
 * fields are nullable.
 */
package com.altarel.base.arouterprovider

import com.alibaba.android.arouter.facade.template.IProvider

interface ProfileProvider: IProvider {

    fun getNickName(): String?

    fun getBirthDate(): String?

    fun getGender(): Int

    fun getLocation(): String?

    fun getSelectedLabels(): ArrayList<Int>?
}
