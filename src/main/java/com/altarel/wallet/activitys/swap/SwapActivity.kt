/*
 * Drives a screen that converts the GOLD balance into a chosen target coin at a server-supplied
 * rate. The presenter loads a BalanceCompose; onBalanceComposeResult keeps it, shares it through
 * WalletManager and calls initDataView, which resolves the source and target balances and fills
 * the available amount, withdraw list and target coin view. Each edit of the amount field runs
 * calculateAndRefreshView, which multiplies the amount by the rate and then calls refreshBtnSwap
 * to check it against the GOLD balance. A successful swap clears the input and reloads balances,
 * and an EventBus balance event re-reads the shared WalletManager copy. The chosen target coin is
 * saved per user and falls back to USDT when the balance list has no entry for it.
 */
package com.altarel.wallet.activitys.swap

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.app.AppMgr
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.settings.feedback.FeedbackActivity
import com.altarel.base.pojo.eventbus.OnWalletBalanceComposeChangedEvent
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SoftKeyBoardListener
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.WalletManager
import com.altarel.wallet.activitys.swap.adapter.CoinSelectAdapter
import com.altarel.wallet.activitys.swap.adapter.WithdrawListAdapter
import com.altarel.wallet.activitys.swap.dialog.SelectCoinTypeDialog
import com.altarel.wallet.activitys.swap.view.RightTransactionsView
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.WalletActivitySwapBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails
import com.altarel.wallet.pojo.resp.BalanceCompose
import com.altarel.wallet.pojo.resp.Rate
import com.altarel.wallet.pojo.resp.SwapResult
import com.altarel.wallet.pojo.resp.getBalanceByCoinType
import com.altarel.wallet.pojo.resp.getRateByCoinType
import com.altarel.wallet.pojo.resp.getWithdrawList
import com.altarel.wallet.utils.MoneyTextWatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SwapActivity : BaseDBActivity<WalletActivitySwapBinding, SwapContract.Presenter>(), SwapContract.IView, View.OnClickListener, CoinSelectAdapter.OnItemSelectedListener {

    /**
     * Latest balance snapshot; onBalanceComposeResult replaces it only when a response has a
     * non-empty balance list, so an empty response keeps the old figures on screen.
     */
    private var data: BalanceCompose? = null
    /**
     * Source side of the swap; it is always re-resolved as the GOLD entry before use.
     */
    private var fromBalance: AssetBalanceDetails? = null
    /**
     * Target side, looked up from defaultType; its coin name is sent as the swap destination.
     */
    private var toBalance: AssetBalanceDetails? = null
    /**
     * Set true when loading fails or returns no balances, and false after a good load.
     */
    private var isSwapField: Boolean = false
    private var adapter: WithdrawListAdapter? = null
    private var isSoftKeyBoardShow: Boolean = false
    /**
     * Coin name of the target; it starts as USDT, may be replaced by the saved preference, and is
     * reset to USDT whenever the lookup finds no entry.
     */
    private var defaultType: String = COIN_TYPE_USDT
    private var rightTitleView: RightTransactionsView? = null
    /**
     * Kept so onItemSelected can dismiss the dropdown after a pick.
     */
    private var selectDialog: SelectCoinTypeDialog? = null

    companion object {
        const val COIN_TYPE = "coinType"
        const val COIN_TYPE_USDT = "USDT"
        const val COIN_TYPE_HEART = "GOLD"
    }

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_activity_swap
    }

    override fun createPresenter(): SwapContract.Presenter {
        return SwapContract.Presenter(this)
    }

    override fun initDBView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Reads the saved target coin for the current user, with USDT as the fallback; an empty
        // result leaves defaultType at USDT.
        val defaultCoin = PrefsUtils.getSwapDefaultCoin(this, AppMgr.getInstance().user?.user?.userId, COIN_TYPE_USDT)
        if(!TextUtils.isEmpty(defaultCoin)){
            defaultType = defaultCoin
        }

        mBinding.viewTitle.baseTitle.setTitle(getString(R.string.wallet_title_swap))
        // The button stays disabled until refreshBtnSwap accepts an amount.
        setBtnSwapEnabled(false)

        rightTitleView = RightTransactionsView(this)
        rightTitleView?.setOnClickListener(this)
        mBinding.viewTitle.baseTitle.setTitleRightLayout(rightTitleView)
        mBinding.withdrawList.layoutManager = LinearLayoutManager(this)
        mBinding.outFromMax.setOnClickListener(this)
        mBinding.btnSwap.setOnClickListener(this)
        mBinding.feedback.setOnClickListener(this)
        // Every edit, including the programmatic clears in initToView, recomputes the output and
        // the button state.
        mBinding.outFromValue.addTextChangedListener(object : MoneyTextWatcher(mBinding.outFromValue) {
            override fun afterTextChanged(s: Editable) {
                calculateAndRefreshView(mBinding.outFromValue.text.toString())
            }

        })
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                isSoftKeyBoardShow = true
            }

            override fun keyBoardHide(height: Int) {
                isSoftKeyBoardShow = false
            }
        })
        mBinding.layoutOutTo.setOnClickListener(this)
    }

    override fun initDB() {
        // First balance load; replace() calls this again to retry.
        mPresenter.balanceCompose()
    }

    private fun setBtnSwapEnabled(enabled: Boolean) {
        mBinding.btnSwap.isEnabled = enabled
    }

    /**
     * An empty input clears the output and re-validates. Otherwise the rate is found by joining
     * the source and target coin names, and a missing rate or unparsable text counts as 0.0.
     * Example: input "10" with coinRate "0.5" shows 5.0. With no data loaded, nothing happens.
     */
    private fun calculateAndRefreshView(string: String?) {
        if (string.isNullOrEmpty()) {
            mBinding.outToValue.text = ""
            refreshBtnSwap()
        } else {
            data?.run {
                fromBalance = this.getBalanceByCoinType(COIN_TYPE_HEART)
                var toB: AssetBalanceDetails? = this.getBalanceByCoinType(defaultType)
                if(toB == null){
                    toB = this.getBalanceByCoinType(COIN_TYPE_USDT)
                    defaultType = COIN_TYPE_USDT
                }
                val rate: Rate? = this.getRateByCoinType(fromBalance?.coinName + toB?.coinName)
                val convertToDouble = TypeConversionUtils.convertToDouble(rate?.coinRate, 0.0)
                val multiply = TypeConversionUtils.convertToDouble(string, 0.0) * (convertToDouble)
                mBinding.outToValue.setText(TypeConversionUtils.convertToStr(multiply))
                refreshBtnSwap()
            }
        }
    }

    /**
     * Disables first so that with no data the button stays off. Example: with a GOLD balance of
     * "20", an amount of 25 shows the error and keeps the button disabled, while 20 enables it.
     * Zero, negative or empty input keeps it disabled without showing the error.
     */
    private fun refreshBtnSwap() {
        setBtnSwapEnabled(false)
        data?.run {
            val value: Double = TypeConversionUtils.convertToDouble(mBinding.outFromValue.text, 0.0)
            val convertToDouble: Double = TypeConversionUtils.convertToDouble(mBinding.outToValue.text, 0.0)
            fromBalance = this.getBalanceByCoinType(COIN_TYPE_HEART)
            val convert: Double = TypeConversionUtils.convertToDouble(fromBalance?.coinBalance, 0.0)
            if (value > convert) {
                mBinding.walletSwapError.visibility = View.VISIBLE
            } else {
                mBinding.walletSwapError.visibility = View.GONE
            }
            if (value <= 0 || value > convert || mBinding.outFromValue.text.isNullOrEmpty()) {
                setBtnSwapEnabled(false)
            } else {
                setBtnSwapEnabled(true)
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.out_from_Max -> {

                // Runs only once both the source balance and data exist.
                fromBalance?.let {
                    if(data!=null){
                        // Caps the filled amount at 99999999.99; a balance of 123456789 fills in
                        // "99999999.99" instead.
                        if (TypeConversionUtils.convertToDouble(it.coinBalance, 0.0) > TypeConversionUtils.convertToDouble("99999999.99", 0.0)) {
                            mBinding.outFromValue.setText("99999999.99")
                            calculateAndRefreshView("99999999.99")
                        } else {
                            mBinding.outFromValue.setText(it.coinBalance)
                            calculateAndRefreshView(it.coinBalance ?: "0.0")
                        }
                        // Moves the cursor to the end of the filled text.
                        mBinding.outFromValue.setSelection(mBinding.outFromValue.text?.toString()?.length?:0)
                    }

                }

            }
            R.id.btn_swap -> {
                // Null balances send empty coin names; the loading dialog stays up until
                // onSwapResult hides it.
                mPresenter.assetSwap(fromBalance?.coinName?:"", toBalance?.coinName?:"", TypeConversionUtils.convertToDouble(mBinding.outFromValue.text, 0.0))
                showDialogLoading()
            }
            R.id.right_transactions -> {
                ARouter.getInstance().build("/wallet/walletTransactionActivity").navigation()
            }
            R.id.layout_out_to -> {
                data?.let {
                    // The picker opens only for a non-empty withdraw list, 6dp below the target
                    // icon, with the current defaultType and this activity as the selection
                    // listener.
                    val withdrawList = it.getWithdrawList()
                    if(withdrawList!=null && withdrawList.size>0){
                        selectDialog = SelectCoinTypeDialog(this,withdrawList,this,defaultType)
                        selectDialog?.showAsDropDown(mBinding.outToTypeIcon,0, SysUtils.dip2px(6f))
                    }
                }

            }

            R.id.feedback -> {
                FeedbackActivity.start(this)
                WalletAnalystic.onWalletFeedbackClick()
            }
        }
    }

    override fun onBalanceComposeResult(success: Boolean, data: BalanceCompose?, failReason: String?) {
        // A null or empty list shows the error state only when nothing is cached; otherwise the
        // cached figures stay visible.
        if (data?.balance.isNullOrEmpty()) {
            if (this.data?.balance.isNullOrEmpty()) {
                //no data
                hideLoading(NET_STATE_ERROR)
            }
            isSwapField = true
        } else {
            isSwapField = false
            this.data = data
            // Published so that onWalletBalanceComposeChangedEvent can read the same snapshot.
            WalletManager.balanceCompose = data
            initDataView()
        }
    }

    /**
     * Rebuilds the screen from data. The available text falls back to "0.00" and the withdraw
     * section is hidden when the list is empty. It ends with initToView, which also clears both
     * amount fields.
     */
    private fun initDataView() {
        data?.let {
            if(!it.balance.isNullOrEmpty()){
                fromBalance = this.data?.getBalanceByCoinType(COIN_TYPE_HEART)
                toBalance = this.data?.getBalanceByCoinType(defaultType)
                if(toBalance==null){
                    toBalance = this.data?.getBalanceByCoinType(COIN_TYPE_USDT)
                    defaultType = COIN_TYPE_USDT
                }
                mBinding.outFromDefaultValue.text = getString(R.string.wallet_available_value, TypeConversionUtils.convertToStr(fromBalance?.coinBalance ?: "0.00"))
                val list: ArrayList<AssetBalanceDetails>? = data?.getWithdrawList()
                if (list.isNullOrEmpty()) {
                    mBinding.layoutWithdraw.visibility = View.GONE
                } else {
                    mBinding.layoutWithdraw.visibility = View.VISIBLE
                    adapter = WithdrawListAdapter(list)
                    mBinding.withdrawList.adapter = adapter
                }
                initToView(toBalance)
            }
        }
    }

    override fun onBalanceComposeResultError(code: Int, failReason: String?) {
        isSwapField = true
        hideLoading(NET_STATE_ERROR)
    }

    /**
     * Before the first data arrives, an opaque background hides the empty screen; afterwards a
     * transparent one keeps the old figures visible. Making it clickable stops touches from
     * reaching the views beneath.
     */
    override fun showLoading() {
        stateView?.isClickable = true
        if (null == data) {
            stateView?.setBackgroundResource(com.altarel.base.R.color.colorPrimary)
        } else {
            stateView?.setBackgroundResource(com.google.zxing.client.android.R.color.zxing_transparent)
        }
        super.showLoading()
    }

    override fun hideLoading() {
        stateView?.isClickable = false
        super.hideLoading()
    }

    /**
     * Releases the touch block taken in showLoading, as the no-argument form does.
     */
    override fun hideLoading(type: Int) {
        stateView?.isClickable = false
        super.hideLoading(type)
    }

    override fun onSwapResult(success: Boolean, code: Int, data: SwapResult?, failReason: String?) {
        hindDialogLoading()
        if (success) {
            // Analytics flag 1 marks success and 0 marks failure.
            WalletAnalystic.onWalletSwapClick(toBalance?.coinName,1)
            mBinding.swapSucceed.visibility = View.VISIBLE
            // Hides the success banner after 3000 ms; the isDestroyed check skips view access if
            // the screen is already gone.
            mBinding.swapSucceed.postDelayed({
                if (isDestroyed) {
                    return@postDelayed
                }
                mBinding?.swapSucceed?.visibility = View.INVISIBLE
            }, 3000)
            mBinding.outFromValue.setText("")
            calculateAndRefreshView("")
            // Reloads balances so that the available amount reflects the swap.
            mPresenter.balanceCompose()
            refreshBtnSwap()
        } else {
            // NO_NET hides loading with NET_STATE_ERROR instead of showing a snack message.
            if (code == BaseObserver.NO_NET) {
                hideLoading(NET_STATE_ERROR)
            } else {
                showRedSnack(failReason)
            }
            WalletAnalystic.onWalletSwapClick(toBalance?.coinName,0)
        }
    }

    override fun toast(failReason: String?) {
        showRedSnack(failReason)
    }

    override fun replace() {
        initDB()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes ACTIVITY_FINISH up to the caller and closes this screen as well.
        if(resultCode == ACTIVITY_FINISH){
            setResult(ACTIVITY_FINISH, Intent())
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initDBView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always dismisses the picker first. A null asset is ignored, and picking the current coin
     * again (ignoring case) leaves the entered amount untouched. A new coin is saved for the user
     * only when its name is non-null, then the target view is rebuilt.
     */
    override fun onItemSelected(asset: AssetBalanceDetails?) {
        if(selectDialog!=null && selectDialog?.isShowing == true){
            selectDialog?.dismiss()
        }
        if(asset == null){
            return
        }
        if (asset.coinName == null || !asset.coinName.equals(defaultType, true)) {
            if(asset.coinName != null){
                PrefsUtils.saveSwapDefaultCoin(AppMgr.getInstance().user?.user?.userId,asset.coinName)
            }
            initToView(asset)
        }
    }

    /**
     * Clearing the amount field fires the watcher, which empties the output and disables the
     * button. A null asset or coin name makes USDT the target, and toBalance is looked up again
     * from data so that it matches defaultType.
     */
    private fun initToView(asset: AssetBalanceDetails?) {
        mBinding.outFromValue.setText("")
        mBinding.outToValue.setText("")
        mBinding.outToTypeName.text = asset?.coinName
        defaultType = asset?.coinName?:COIN_TYPE_USDT
        toBalance = this.data?.getBalanceByCoinType(defaultType)
        ImageLoader.loadImageViewLoding(this, asset?.coinIcon, mBinding.outToTypeIcon, R.drawable.wallet_transparent, R.drawable.wallet_transparent)
    }

    /**
     * Delivered on the main thread; it discards the entered amounts and rebuilds from
     * WalletManager's shared snapshot, which may differ from the one loaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletBalanceComposeChangedEvent(event: OnWalletBalanceComposeChangedEvent) {
        mBinding.outFromValue.setText("")
        mBinding.outToValue.setText("")
        data = WalletManager.balanceCompose
        initDataView()
    }

    override fun isLimitShowLoveRing(): Boolean {
        return true
    }

}
