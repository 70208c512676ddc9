/*
 * Confirms a withdrawal: it shows the address, the amount with its coin, and the fee, and on
 * confirm it sends the withdraw request. The request runs on the io scheduler and delivers its
 * result on the main thread. A loading state view covers the dialog until the stream ends. On
 * success it records analytics, refreshes the balance, opens the submitted page and closes. On
 * error it records a failure and may show the message.
 */
package com.altarel.wallet.activitys.withdraw.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.common.BaseResponse
import com.altarel.base.pages.base.BaseActivity
import com.altarel.base.pages.base.StateViewConfig
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment
import com.altarel.wallet.CommonReqUtils
import com.altarel.wallet.R
import com.altarel.wallet.activitys.withdraw.WithdrawActivity
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.WalletDialogWithdrawComfirmBinding
import com.altarel.wallet.net.requests.ReqBodyGenerator
import com.altarel.wallet.net.requests.WalletRequestManager
import com.altarel.wallet.pojo.resp.Fee
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WithdrawComfirmDialog(
    private var coinType: String? = null,
    private var address: String = "",
    private var amount: String? = null,
    private var fee: Fee? = null
) : BaseDialogFragment<WalletDialogWithdrawComfirmBinding>(), View.OnClickListener {
    private var context : FragmentActivity? = null
    override fun getLayoutId(): Int {
        return R.layout.wallet_dialog_withdraw_comfirm
    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.00)
        mBinding.cancel.setOnClickListener(this)
        mBinding.confirm.setOnClickListener(this)
        mBinding.addressValue.text = address
        // For example, amount "1.5" and coinType "USDT" display as "1.5 USDT".
        mBinding.amountValue.text = "$amount $coinType"
        mBinding.feeValue.text = "${fee?.feeValue} ${fee?.feeType}"
    }

    override fun init() {
        mBinding.addressValue.text = address
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                dismiss()
            }

            R.id.confirm -> {
                withdraw()
            }
        }
    }

    /**
     * 网络请求正在加载时显示的页面
     */
    private fun showLoading() {
        mBinding?.stateView?.visibility = View.VISIBLE
        mBinding?.stateView?.setData("NET_DIALOG_LOADING", StateViewConfig.stateMapConfig)
    }

    private fun hindLoading() {
        mBinding?.stateView?.visibility = View.GONE
    }
    /**
     * Keeps the activity the dialog was shown on, in addition to the base class behaviour.
     */
    override fun showDialog(context: FragmentActivity?) {
        super.showDialog(context)
        this.context = context
    }

    private fun withdraw(){
        // With an empty address, confirm does nothing: no loading view and no request.
        if(address.isEmpty()){
            return
        }
        showLoading()
        // The amount string goes through convertToDouble with 0.00 as its second argument.
        // doFinally hides the loading view after success, after error, or after disposal.
        var observable: Observable<BaseResponse<Any>> = WalletRequestManager.getInstance().withdraw(
            ReqBodyGenerator.genWithdraw(
                address, TypeConversionUtils.convertToDouble(amount, 0.00), "", coinType, 0, ""
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally { hindLoading() }
        // The lifecycle binding is only added when the view's context is a BaseActivity. The
        // subscription is then disposed at that activity's DESTROY event, and nothing is bound
        // otherwise.
        mBinding?.root?.context?.run {
            if (this is BaseActivity<*>) {
                observable = observable.compose(RxLifecycle.bindUntilEvent(lifeCycleSubject, ActivityEvent.DESTROY))
            }
        }

        observable.subscribe(object : BaseObserver<Any>() {
            override fun success(info: Any?) {
                // A null payload counts as neither success nor failure: there are no analytics and
                // no navigation, and the dialog stays open.
                if (info == null) return

                // A result of 1 marks success here, and the error path sends 0.
                WalletAnalystic.Companion.onWalletWithdrawConfirmClick(coinType, 1)
                CommonReqUtils.getBalanceCompose()
                ARouter.getInstance()
                    .build("/wallet/cashOutSubmittedActivity")
                    .navigation()

                dismiss()
            }

            // The dialog stays open on error, so the user can press confirm again. The message is
            // only shown when the hosting activity is a WithdrawActivity.
            override fun error(code: Int, msg: String) {
                WalletAnalystic.Companion.onWalletWithdrawConfirmClick(coinType, 0)

                (activity as? WithdrawActivity)?.showRedSnack(msg)
            }

        })
    }
}
