/*
 * Shows a dialog whose icon is scaled to the screen width and which closes when its ok view is
 * tapped; the base class drives it through getLayoutId, init and initView.
 */
package com.altarel.android.avatar.dialogs

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarDialogGotDrawBinding
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment

class AvatarDrawDialog: BaseDialogFragment<AvatarDialogGotDrawBinding>() {

    override fun getLayoutId(): Int = R.layout.avatar_dialog_got_draw

    override fun init() {

    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)

        // Scales the icon from a 375-wide design size and keeps the 263:158 shape; on a
        // 1080-pixel-wide screen, 1080/375 = 2.88 gives 757 by 455 after truncation.
        mBinding.icon.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ( SysUtils.getScreenWidth() / 375.0 * 263).toInt()
            height = ( SysUtils.getScreenWidth() / 375.0 * 158).toInt()
        }

        mBinding.ok.setOnClickListener {
            dismiss()
        }
    }
}
