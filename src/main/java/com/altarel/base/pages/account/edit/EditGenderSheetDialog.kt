/*
 * Bottom-sheet dialog that inflates dialog_edit_gender and passes a tapped male or female option
 * to the optional listener as a User gender constant.
 */
package com.altarel.base.pages.account.edit

import android.content.Context
import com.altarel.base.R
import com.altarel.base.databinding.DialogEditGenderBinding
import com.altarel.base.pojo.User
import com.altarel.base.widgets.dialog.BaseBottomSheetDialog

class EditGenderSheetDialog(
    context: Context,
    theme: Int,
    private val selectListener: GenderSelectListener?
) : BaseBottomSheetDialog<DialogEditGenderBinding>(context, theme) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_gender
    }

    override fun initDBData() {
    }

    /**
     * When mBinding is null, no click handlers are attached and taps report nothing.
     */
    override fun initDBView(mBinding: DialogEditGenderBinding?) {
        mBinding?.male?.setOnClickListener {
            selectListener?.onSelected(gender = User.GENDER_MALE)
        }
        mBinding?.female?.setOnClickListener {
            selectListener?.onSelected(gender = User.GENDER_FEMALE)
        }
    }

    /**
     * Receives User.GENDER_MALE or User.GENDER_FEMALE from this dialog.
     */
    interface GenderSelectListener {
        fun onSelected(gender: Int)
    }
}
