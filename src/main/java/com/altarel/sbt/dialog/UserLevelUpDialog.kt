package com.altarel.sbt.dialog

import android.os.Bundle
import com.altarel.base.widgets.dialog.BaseDialogFragment
import com.altarel.sbt.R
import com.altarel.sbt.databinding.DialogSbtLevelUpBinding

class UserLevelUpDialog() :
    BaseDialogFragment<DialogSbtLevelUpBinding>() {

    // Kept in the arguments, so the dialog that the framework makes again when its activity is
    // recreated shows the same level.
    constructor(level: Int) : this() {
        arguments = Bundle().apply { putInt("level", level) }
    }

    val level: Int
        get() = requireArguments().getInt("level")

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
