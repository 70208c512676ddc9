/*
 * Shows a fixed dialog from its layout, sized through the base class's setDialogSizeRatio, that
 * dismisses itself when its ok view is tapped; init does nothing.
 */
package com.altarel.android.avatar.dialogs

import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarDialogProbabilityBinding
import com.altarel.base.widgets.dialog.BaseDialogFragment

class AvatarProbabilityDialog: BaseDialogFragment<AvatarDialogProbabilityBinding>() {

    override fun getLayoutId(): Int = R.layout.avatar_dialog_probability

    override fun init() {

    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)

        mBinding.ok.setOnClickListener {
            dismiss()
        }
    }
}
