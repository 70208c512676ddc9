/*
 * Shows an entry screen with a titled header and one enter button. Tapping the button logs an
 * analytics click, opens the task center route through ARouter and finishes this screen.
 */
package com.altarel.wallet.activitys

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.wallet.R
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.WalletActivityTokenEnterBinding

class TokenCenterEnterActivity : BaseDBActivity<WalletActivityTokenEnterBinding, DefaultContract.Presenter>()
    , DefaultContract.IView, View.OnClickListener {
    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun initDBView() {
        super.initDBView()
        // Logs the exposure event during view setup, before the click listener is attached, so it
        // fires even if the user never taps.
        WalletAnalystic.onWalletPreExp()
        mBinding.title.baseTitle.title = getString(R.string.wallet_title_token_center)
        mBinding.enter.setOnClickListener(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_activity_token_enter
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.enter->{
                WalletAnalystic.onWalletPreEnterClick()
                ARouter.getInstance().build("/task/taskCenterActivity").navigation()
                // Finishing right after navigation takes this entry screen off the back stack, so
                // pressing back from the task center does not return here.
                finish()
            }
        }
    }

    override fun isLimitShowLoveRing(): Boolean {
        return true
    }
}
