/*
 * Shows a bottom sheet with a gender radio group that edits the shared FilterInstance filter in
 * place. On open, the JSON saved for the current user id is read into originalFilter. On dismiss
 * the two gender collections are compared, and the listener is called with selectGender only when
 * they differ. The filter is then saved back under the same key every time. getFilterModel must
 * run first, since both the radio listener and the initial check read filter.
 */
package com.altarel.space.pages.filter.view

import android.content.Context

import com.google.gson.Gson
import com.altarel.base.app.AppMgr
import com.altarel.base.log.RLog
import com.altarel.base.pojo.User
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.widgets.dialog.BaseBottomSheetDialog
import com.altarel.space.R
import com.altarel.space.databinding.DialogFilterBinding
import com.altarel.space.pages.model.Filter
import com.altarel.space.pages.model.FilterInstance
import com.altarel.space.pages.model.genderDefaultSelected

class FilterDialogFragment constructor(context: Context, theme: Int,private val listener: FilterChangeListener) :
    BaseBottomSheetDialog<DialogFilterBinding>(context, theme) {
    var selectGender = 0
    
    var filter: Filter? = null
    var originalFilter: Filter? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_filter
    }

    override fun initDBView(mBinding: DialogFilterBinding?) {
        getFilterModel()
        mBinding?.gender?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                mBinding.genderMale.id -> selectGender = User.GENDER_MALE
                mBinding.genderFemale.id -> selectGender = User.GENDER_FEMALE
                mBinding.genderAll.id -> selectGender = User.GENDER_ALL
            }
            // ALL is stored as MALE then FEMALE, never as the ALL value itself.
            if (selectGender == User.GENDER_ALL) {
                filter?.gender?.clear()
                filter?.gender?.add(User.GENDER_MALE)
                filter?.gender?.add(User.GENDER_FEMALE)
            } else {
                filter?.gender?.clear()
                filter?.gender?.add(selectGender)
            }
            RLog.d("FilterDialogFragment", "gender = ${filter?.gender}")
        }
        // Checking a button here fires the listener above, which rewrites filter.gender and sets
        // selectGender to match. A single entry other than MALE checks female, and an empty
        // collection checks nothing.
        filter?.gender?.let {
            if (it.size == 1 && it[0] == User.GENDER_MALE) {
                mBinding?.genderMale?.isChecked = true
            } else if (filter?.gender?.size == 1) {
                mBinding?.genderFemale?.isChecked = true
            } else if (filter?.gender?.size == 2) {
                mBinding?.genderAll?.isChecked = true
            }
        }

        setOnDismissListener {
            if (!isFilterEqual()) {
                RLog.d("FilterDialogFragment", "isFilterEqual  = ${FilterInstance.instance!!.gender}")
                // Passes the radio choice, so ALL arrives as User.GENDER_ALL rather than as the
                // two-gender collection.
                listener?.onChanged(selectGender)
            }
            saveFilterModel()
        }
    }

    private fun getFilterModel() {
        val value = PrefsUtils.getString("app_filter_config${AppMgr.getInstance().user.user.userId}")
        // init local data
        filter = FilterInstance.instance
        originalFilter = if (value.isNullOrEmpty()) {
            Filter().also { it.genderDefaultSelected() }
        } else {
            val json = Gson()
            json.fromJson(value, Filter::class.java)
        }
    }

    private fun isFilterEqual(): Boolean {
        RLog.d("FilterDialogFragment", "originalFilter  = ${originalFilter?.gender}   filter = ${filter?.gender}")
        // Uses equals on the two collections, so a list holding the same genders in a different
        // order counts as changed.
        return originalFilter?.gender == filter?.gender
    }

    private fun saveFilterModel() {
        filter?.let {
            PrefsUtils.saveString(
                "app_filter_config${AppMgr.getInstance().user.user.userId}",
                Gson().toJson(it)
            )
        }
    }

    override fun initDBData() {
    }

    interface FilterChangeListener {
        fun onChanged(gender: Int)
    }
}
