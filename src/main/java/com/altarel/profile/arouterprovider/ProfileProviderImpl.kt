/*
 * Exposes the profile data gathered on the login edit pages to other modules through
 * ProfileProvider. Each getter reads the shared ProfileInstance at call time and gives null, or -1
 * for gender, when there is no instance or value; init does nothing.
 */
package com.altarel.profile.arouterprovider

import android.content.Context

import com.altarel.base.arouterprovider.ProfileProvider
import com.altarel.profile.pages.loginedit.model.ProfileInstance

import java.util.ArrayList

class ProfileProviderImpl : ProfileProvider {
    override fun init(context: Context) {
    }

    override fun getNickName(): String? {
        return ProfileInstance.getInstance()?.nickName
    }

    override fun getBirthDate(): String? {
        return ProfileInstance.getInstance()?.birthDate
    }

    override fun getGender(): Int {
        return ProfileInstance.getInstance()?.gender?:-1
    }

    override fun getLocation(): String? {
        return ProfileInstance.getInstance()?.location
    }

    override fun getSelectedLabels(): ArrayList<Int>? {
        return ProfileInstance.getInstance()?.selectedLabels
    }

}
