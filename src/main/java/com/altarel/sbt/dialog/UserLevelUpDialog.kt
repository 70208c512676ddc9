package com.altarel.sbt.dialog

import com.altarel.base.widgets.dialog.BaseDialogFragment
import com.altarel.sbt.R
import com.altarel.sbt.databinding.DialogSbtLevelUpBinding

class UserLevelUpDialog(val level: Int) :
    BaseDialogFragment<DialogSbtLevelUpBinding>() {

    override fun init() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sbt_level_up
    }

    override fun initView() {
        // Width ratio is 0.87, unlike the WRAP_CONTENT sizing of the other SBT dialogs.
        setDialogSizeRatio(.87, 0.0)

        // For example, level 3 shows "Congrats! LV.3 Unlocked!".
        mBinding.subTitle.text = "Congrats! LV.${level} Unlocked!"
        mBinding.btn.setOnClickListener {
            dismiss()
        }


    }

    override fun isShowBackground(): Boolean {
        return false
    }

}
