/*
 * Shows a dialog for an SbtActivity result with a minutes-and-seconds countdown and a claim
 * button. The claim button opens the share page for the logged-in user. The remaining seconds live
 * in time. run() takes one second off time, redraws the four digit views from mTime and reposts
 * itself on the claim button every 1000 ms while time stays above zero. onDismiss removes any
 * pending repost.
 */
package com.altarel.base.pages.main.dialog

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.R
import com.altarel.base.app.AppMgr
import com.altarel.base.databinding.DialogSbtBinding
import com.altarel.base.pojo.resp.SbtActivity
import com.altarel.base.pojo.resp.TimeSBT
import com.altarel.base.utils.formatutil.DateUtil
import com.altarel.base.widgets.dialog.BaseDialogFragment
import java.io.Serializable

class SbtDialog(val sbtResult: SbtActivity?) :
    BaseDialogFragment<DialogSbtBinding>(), Runnable {

    override fun getLayoutId() = R.layout.dialog_sbt
    var time: Int = 0

    var mTime= TimeSBT()

    override fun init() {

    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)
        mBinding.close.setOnClickListener {
            dismiss()
        }
        mBinding.claim.setOnClickListener {
           val SbtShareActivity_PATH = "/sbt/sbtShareActivity"
           ARouter.getInstance().build(SbtShareActivity_PATH).withSerializable("data", AppMgr.getInstance().user!!.user as Serializable).withBoolean("isSelf",true).navigation()
            // Dismissal is posted to the claim button's queue, so it runs after the navigation
            // call has returned.
            mBinding.claim.post {
                dismiss()
            }
        }
        // A null result or null expiredSeconds gives 0, so no countdown starts and the digit views
        // keep their layout text.
        time = sbtResult?.expiredSeconds?:0
        if ((sbtResult?.expiredSeconds?:0) > 0) {
                mTime = DateUtil.getTimeSbt(time,mTime)
            initTimeView()
            // The first tick has no delay. For expiredSeconds 90, the dialog draws 90 and then at
            // once 89, with one-second steps after that.
            mBinding.claim.postDelayed(this,0)

        }

    }

    private fun initTimeView(){
        mBinding.minTop.text="${mTime.minTop}"
        mBinding.minBottom.text="${mTime.minBottom}"
        mBinding.secTop.text="${mTime.secTop}"
        mBinding.secBottom.text="${mTime.secBottom}"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This removes the self-reposting tick. The loop ends here, or when the countdown reaches
        // zero.
        mBinding?.claim?.removeCallbacks(this)
    }

    override fun run() {
        time -= 1
        // Updates mTime in place with the remaining seconds
        DateUtil.getTimeSbt(time,mTime)
        initTimeView()
        // Once time reaches 0, nothing is reposted, so the last drawn value is zero.
        if (time > 0) mBinding?.claim?.postDelayed(this,1000)
    }
}
