/*
 * Shows a login reward's title and content in a wrap-content dialog that the confirm button
 * dismisses. Callers should use showDialog instead of show, because it only displays the dialog
 * when the reward's used field equals 1.
 */
package com.altarel.base.pages.main

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.altarel.base.R
import com.altarel.base.databinding.DialogRewardBinding
import com.altarel.base.pojo.resp.LoginReward
import com.altarel.base.widgets.dialog.BaseDialogFragment

class RewardDialogFragment(val data: LoginReward) : BaseDialogFragment<DialogRewardBinding>(), View.OnClickListener {

    init {
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT.toDouble(), WindowManager.LayoutParams.WRAP_CONTENT.toDouble())
    }

    override fun getLayoutId(): Int = R.layout.dialog_reward

    override fun init() {

    }

    override fun initView() {
        mBinding.confirm.setOnClickListener(this)
        mBinding?.rewardTitle?.text = data.title
        mBinding?.rewardContent?.text = data.content
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.confirm -> {
                dismiss()
            }
        }
    }

    /**
     * This returns silently when used is anything other than 1, such as 0 or 2. The dialog is
     * shown with no fragment tag.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        if(data == null){
            return
        }
        Log.i("RewardDialogFragment", "showDialog $data")
        if(data.used != 1){
            return
        }
        show(fragmentManager, null)
    }

}
