/*
 * Shows the confirmation screen after a cash-out request is submitted. Setting up the views logs a
 * cash-out event through WalletAnalystic, sets the title and wires the home button. Both that
 * button and the back key route to a wallet screen through ARouter, set the ACTIVITY_FINISH result
 * and close this activity.
 */
package com.altarel.wallet.activitys.withdraw

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.wallet.R
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.ActivityCashOutSubmittedBinding

class CashOutSubmittedActivity : BaseDBActivity<ActivityCashOutSubmittedBinding, DefaultContract.Presenter>(),
    DefaultContract.IView,View.OnClickListener {
    override fun getLayoutDBId(): Int {
        return R.layout.activity_cash_out_submitted
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return  DefaultContract.Presenter(this)
    }
    override fun initDBView() {
        WalletAnalystic.onCashOutInviteEvent(true)
        mBinding.viewTitle.baseTitle.setTitle(getString( R.string.wallet_title_cash_out))
        mBinding.successfullyGotoHome.setOnClickListener(this)
    }

    override fun initDB() {
    }

    override fun onClick(v: View?) {
        // Navigates to the swap route, unlike onBackPressed, which goes to /wallet/activity.
        if (v?.id == R.id.successfully_goto_home) {
            ARouter.getInstance().build("/wallet/activitySwapActivity").navigation()
            setFinishResult()
            finish()
        }
    }

    override fun isLimitShowLoveRing(): Boolean {
      return true
    }
    private fun setFinishResult(){
        // Sets the result before finish so that the launching activity receives ACTIVITY_FINISH
        // with an empty Intent.
        setResult(ACTIVITY_FINISH, Intent())
    }
    override fun onBackPressed() {
        ARouter.getInstance().build("/wallet/activity").navigation()
        setFinishResult()
        finish()
    }
}
