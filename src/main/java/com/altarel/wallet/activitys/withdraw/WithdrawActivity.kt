/*
 * Runs a withdrawal screen where the user picks a coin, enters a destination address and an
 * amount, and can request a withdrawal only when the input fits the balance and fee. Balances are
 * read from WalletManager.balanceCompose on every check, while the network fee arrives
 * asynchronously through CommonReqUtils and is cached in the fee field. Text edits, coin
 * selection, swaps, fee answers and balance-change events all end in judgeAccount, which
 * recomputes the request button state. Pressing the button asks the presenter to validate the
 * address, and onAddressValidate then opens either an address error dialog or the confirmation
 * dialog.
 */
package com.altarel.wallet.activitys.withdraw

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.eventbus.OnWalletBalanceComposeChangedEvent
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.CommonReqUtils
import com.altarel.wallet.FeeCallBack
import com.altarel.wallet.R
import com.altarel.wallet.WalletManager
import com.altarel.wallet.activitys.withdraw.adapter.SelectTokenAdapter
import com.altarel.wallet.activitys.withdraw.adapter.WithdrawTokenAdapter
import com.altarel.wallet.activitys.withdraw.dialog.WalletSelectTokenDialog
import com.altarel.wallet.activitys.withdraw.dialog.WithdrawComfirmDialog
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.WalletActivityWithdrawBinding
import com.altarel.wallet.pages.cash.WithdrawAddressErrorDialog
import com.altarel.wallet.pages.swap.SwapDialogFragment
import com.altarel.wallet.pojo.resp.AssetBalanceDetails
import com.altarel.wallet.pojo.resp.BalanceCompose
import com.altarel.wallet.pojo.resp.ExchangeList
import com.altarel.wallet.pojo.resp.Fee
import com.altarel.wallet.pojo.resp.getBalanceByCoinType
import com.altarel.wallet.pojo.resp.getFeeByCoinType
import com.altarel.wallet.pojo.resp.findDefaultExchangeList
import com.altarel.wallet.utils.DialogUtil
import com.altarel.wallet.utils.MoneyTextWatcher

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WithdrawActivity : BaseDBActivity<WalletActivityWithdrawBinding, withdrawContract.Presenter>(), withdrawContract.IView
    , View.OnClickListener, SwapDialogFragment.OnSwapSucceedListener, SelectTokenAdapter.OnItemSelectedListener, WithdrawAddressErrorDialog.OnRetryClickListener {
    // COIN_TYPE is the intent extra read in initDB, and COIN_BUSD is the coin for which
    // initTokenList shows the default exchange list instead of the fetched items.
    companion object {
        const val COIN_TYPE = "coinType"
        const val COIN_BUSD = "BUSD"
    }

    // Holds the currently selected coin. It is set from the intent, replaced by onItemSelected,
    // and forced back to USDT when it is "Heart" or empty.
    private var defaultType: String = "USDT"
    // Snapshot taken in initDBView and used only as a non-null guard on the request click; every
    // balance lookup reads WalletManager directly.
    private var data: BalanceCompose? = null
    private var adapter: WithdrawTokenAdapter? = null
    private var exchangeList: ExchangeList? = null
    // Last answer of getFee, or null after an error; initBtnRequest and the confirmation dialog
    // both read it.
    private var fee: Fee? = null
    // Blocks repeated request taps while address validation is pending; onAddressValidate clears
    // it.
    private var isInConfirm = false

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_activity_withdraw
    }

    override fun createPresenter(): withdrawContract.Presenter {
        return withdrawContract.Presenter(this)
    }

    override fun isLimitShowLoveRing(): Boolean {
        return true
    }

    override fun initDBView() {
        // Checking first avoids registering twice if the view is set up again; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        if (WalletManager.balanceCompose == null) {
            finish()
            return
        }

        data = WalletManager.balanceCompose
        mBinding.viewTitle.baseTitle.title = getString(R.string.wallet_title_cash_out)

        mBinding.outPaste.setOnClickListener(this@WithdrawActivity)
        mBinding.outRequest.setOnClickListener(this@WithdrawActivity)
        mBinding.withdrawAll.setOnClickListener(this@WithdrawActivity)
        mBinding.layoutCoinSelect.setOnClickListener(this@WithdrawActivity)
        mBinding.tokenList.layoutManager = LinearLayoutManager(this@WithdrawActivity)

        // Every amount edit rechecks the request button; the passed value is ignored by
        // judgeAccount.
        mBinding.outEtValue.addTextChangedListener(object : MoneyTextWatcher(mBinding.outEtValue) {
            override fun afterTextChanged(s: Editable?) {
                judgeAccount(s?.toString() ?: "")
            }
        })
        mBinding.outEtAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The watcher only sees the address, so the check reads the amount field itself.
            override fun afterTextChanged(p0: Editable?) {
                judgeAccount(mBinding.outEtValue.text.toString())
            }
        })
    }

    override fun initDB() {
        defaultType = intent.getStringExtra(COIN_TYPE) ?: defaultType
        Log.e("TTTTTTTTTTTTTTNNNNN", "defaultType = ${defaultType}")
        // The comparison ignores case, and the empty check catches an extra that was present but
        // empty, which the elvis operator above lets through.
        if ("Heart".equals(defaultType, true) || TextUtils.isEmpty(defaultType)) {
            defaultType = "USDT"
        }
        initUI()
        getExchangeList()
    }

    private fun initUI() {
        // A null balance leaves the labels empty and skips the fee request, because getFee returns
        // early on null.
        val balance = getBalanceByCoinType(WalletManager.balanceCompose, defaultType)
        mBinding.outAvailable.text = getString(R.string.wallet_available_value, balance?.coinBalance ?: "")
        mBinding.standard.text = getString(R.string.wallet_withdraw_standard, balance?.coinType ?: "")
        // The fee is looked up by coin name, not coin type, and the shown text is replaced once
        // the getFee answer arrives.
        val fee = getFeeByCoinType(WalletManager.balanceCompose, balance?.coinName ?: "")
        mBinding?.gasFee?.text = "${fee?.feeValue} ${fee?.feeType}"
        mBinding?.coinName?.text = balance?.coinName

        ImageLoader.loadCircleImageView(this, balance?.coinIcon, mBinding.withdrawIcon, R.drawable.wallet_transparent,
                R.drawable.wallet_transparent, ImageLoader.Mode.MODE_CENTER)
        judgeAccount(mBinding.outEtValue.text.toString())
        // Global loading is turned off here because this screen shows its own loading view for the
        // exchange list.
        setCanGlobalLoadingShow(false)
        getFee(balance)
    }

    private fun getExchangeList() {
        mBinding.loading.visibility = View.VISIBLE
        mBinding.loading.setData("NET_LOADING", stateMapConfig)
        mPresenter.getExchangeList()
    }

    private fun getFee(balance: AssetBalanceDetails?) {
        if (balance == null) return
        CommonReqUtils.getFee(balance.coinName, object : FeeCallBack {
            override fun success(result: Fee?) {
                // The fee is stored before the destroyed check, but only on-screen updates are
                // skipped afterwards. On error the fee is cleared and the message is shown.
                fee = result
                if (isDestroyed) return

                mBinding?.gasFee?.text = "${result?.feeValue} ${result?.feeType}"
                judgeAccount(mBinding.outEtValue.text.toString())
            }

            override fun error(code: Int, msg: String) {
                fee = null
                if (isDestroyed) return
                showRedSnack(msg)
                judgeAccount(mBinding.outEtValue.text.toString())
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.out_request -> {
                if (isInConfirm) return
                data?.let {
                    isInConfirm = true
                    isUserGlobalStateView=true
                    showDialogLoading()
                    val balance = getBalanceByCoinType(WalletManager.balanceCompose, defaultType)
                    // The address is validated for the coin name of the current selection; the
                    // answer comes back in onAddressValidate.
                    mPresenter.addressValidate(mBinding?.outEtAddress?.text.toString(), balance?.coinName ?: "")
                }
                // Analytics fires even when data is null, but not when a validation is already
                // pending.
                WalletAnalystic.onWalletFeedbackClick()
            }
            R.id.withdraw_all -> {
                val balance = getBalanceByCoinType(WalletManager.balanceCompose, defaultType)
                balance?.let {
                    // The amount field is capped at 99999999.99
                    if (TypeConversionUtils.convertToDouble(balance.coinBalance, 0.0) >
                            TypeConversionUtils.convertToDouble("99999999.99", 0.0)) {
                        mBinding.outEtValue.setText("99999999.99")
                        judgeAccount(mBinding.outEtValue.text.toString())
                    } else {
                        mBinding.outEtValue.setText(TypeConversionUtils.convertToStr(balance.coinBalance))
                        judgeAccount(mBinding.outEtValue.text.toString())
                    }
                    // For a balance of 123456789.5 the field gets 99999999.99; for 12.5 it gets
                    // the converted balance. Either way the cursor then moves to the end.
                    val length = mBinding.outEtValue.text?.toString()?.length ?: 0
                    mBinding.outEtValue.setSelection(length)
                }
            }
            R.id.out_paste -> {
                // Spaces are stripped from the clipboard text, and nothing changes when the
                // clipboard gives null.
                val content = SysUtils.getClipText(this)?.replace(" ", "")
                content?.let {
                    mBinding.outEtAddress.text = Editable.Factory.getInstance().newEditable(it)
                    judgeAccount(mBinding.outEtValue.text.toString())
                }
            }
            R.id.layout_coin_select -> {
                WalletSelectTokenDialog(this, com.altarel.base.R.style.sheetDialogTheme)
                        .setSelectCoin_2(defaultType)
                        .setOnItemSelectedListener(this)
                        .show()
            }
        }
    }


    // The value argument is unused; initBtnRequest reads both fields directly.
    private fun judgeAccount(value: String) {
        initBtnRequest()
    }

    override fun onWithdrawResult(success: Boolean, data: Any?, failReason: String?) {
        RouteUtil.routeSkip("/wallet/redeemedSuccessfullyActivity", arrayOf(), this, 0)
    }

    // Only a non-null reason is shown; inside apply, this refers to the reason string, so the
    // dialog gets the message.
    override fun toast(failReason: String?) {
        failReason?.apply{
            DialogUtil.showGeneralWrongDialog(this@WithdrawActivity,this)
        }
    }

    override fun toastWithCode(code: Int, failReason: String?) {
        failReason?.apply{
            DialogUtil.showGeneralWrongDialog(this@WithdrawActivity,this)
        }
    }

    // The list is stored even on failure, but the token section is then hidden and not rebuilt.
    override fun onExchangeListResult(success: Boolean, data: ExchangeList?, failReason: String?) {
        mBinding.loading.visibility = View.GONE
        exchangeList = data
        if (!success) {
            mBinding.withdrawToken.visibility = View.GONE
            return
        }

        initTokenList()
    }

    private fun initTokenList() {
        mBinding.withdrawToken.visibility = View.VISIBLE
        // With no items and BUSD selected, the adapter gets the default list, built from an empty
        // ExchangeList when none was stored. Other coins hide the section.
        if (exchangeList == null || exchangeList?.items.isNullOrEmpty()) {
            if (COIN_BUSD.equals(defaultType, true)) {
                adapter = WithdrawTokenAdapter(exchangeList?.findDefaultExchangeList()?: ExchangeList(arrayListOf()).findDefaultExchangeList())
                mBinding.tokenList.adapter = adapter
            } else {
                mBinding.withdrawToken.visibility = View.GONE
            }
        } else {
            // With items present, BUSD still uses the default list, while every other coin shows
            // the fetched items.
            exchangeList?.items?.run {
                if (COIN_BUSD.equals(defaultType, true)) {
                    adapter = WithdrawTokenAdapter(exchangeList?.findDefaultExchangeList())
                    mBinding.tokenList.adapter = adapter
                } else {
                    adapter = WithdrawTokenAdapter(this)
                    mBinding.tokenList.adapter = adapter
                }
            }
        }
    }

    // Loading and the confirm guard are reset before branching, so a failure also allows a new
    // tap.
    override fun onAddressValidate(success: Boolean, info: Any?, code: Int, failReason: String?) {
        hindDialogLoading()
        isInConfirm = false
        isUserGlobalStateView=false
        if (!success) {
            // This code opens the address error dialog with the entered address, while any other
            // failure shows its reason in a red snackbar.
            if (code == 727102) {
                WithdrawAddressErrorDialog("", mBinding?.outEtAddress?.text?.toString(), this)
                        .showDialog(this)
                return
            }
            showRedSnack(failReason)
            return
        }

        // The fee passed here is whatever the last getFee answer stored, and is null after an error.
        WithdrawComfirmDialog(defaultType, mBinding.outEtAddress.text.toString(),
                mBinding.outEtValue.text.toString(), fee)
                .showDialog(this)
    }

    // Example: with a balance of 10, a fee of 1 USDT and USDT selected, an amount of 0.5 is
    // disabled as below the fee, 5 is enabled, and 12 shows the insufficient-balance hint and is
    // disabled. Both fields must also be non-empty.
    private fun initBtnRequest() {
        var enable = false
        if (!TextUtils.isEmpty(mBinding.outEtAddress.text?.toString()) &&
                !TextUtils.isEmpty(mBinding.outEtValue.text?.toString())) {
            enable = true
        }

        val balance = getBalanceByCoinType(WalletManager.balanceCompose, defaultType)
        val amount = TypeConversionUtils.convertToDouble(mBinding.outEtValue.text.toString(), 0.0)
        if (amount > TypeConversionUtils.convertToDouble(balance?.coinBalance, 0.0)) {
            mBinding.insufficientBalance.visibility = View.VISIBLE
        } else {
            mBinding.insufficientBalance.visibility = View.GONE
        }
        // A non-numeric amount converts to 0.0 and so also disables the button.
        if (amount <= 0 || amount > TypeConversionUtils.convertToDouble(balance?.coinBalance, 0.0)) {
            enable = false
        }

        // The fee minimum applies only when the fee is charged in the selected coin. With a null
        // fee the comparison is false, so it never blocks.
        if (defaultType?.equals(this.fee?.feeType, true) == true &&
                amount < TypeConversionUtils.convertToDouble(this.fee?.feeValue, 0.0)) {
            enable = false
        }
        mBinding.outRequest.isEnabled = enable
    }

    // Reruns the intent parsing, UI refresh and exchange list request.
    override fun replace() {
        initDB()
    }

    override fun onRetryClick() {

    }

    // The cached balance object is overwritten in place, so later button checks in this screen use
    // the new balance.
    override fun onSwapSucceed(toCoinBalance: String) {
        showSnackbar(getString(R.string.wallet_swap_successful), com.altarel.base.R.drawable.shape_toast_bg_00c889)
        mBinding?.outAvailable?.let {
            // Posting defers the label update and recheck to the view's message queue.
            it.post {
                val balance = getBalanceByCoinType(WalletManager.balanceCompose, defaultType)
                balance?.apply {
                    coinBalance = toCoinBalance
                }
                mBinding.outAvailable.text = getString(R.string.wallet_available_value,
                        TypeConversionUtils.convertToStr(toCoinBalance))
                judgeAccount(mBinding.outEtValue.text.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child screen finishing with ACTIVITY_FINISH closes this one and passes the same result
        // up.
        if (resultCode == ACTIVITY_FINISH) {
            setResult(ACTIVITY_FINISH, Intent())
            finish()
        }
    }

    // A blank coin name keeps the old coin. Selecting the same coin, ignoring case, changes
    // nothing, so typed input survives.
    override fun onItemSelected(balance: AssetBalanceDetails?) {
        balance?.let {
            val temp = defaultType
            if (!TextUtils.isEmpty(balance.coinName)) {
                defaultType = balance.coinName
            }

            if (temp != null && !temp.equals(defaultType, true)) {
                // Clearing both fields before initUI makes the first recheck see empty input.
                mBinding.outEtAddress.setText("")
                mBinding.outEtValue.setText("")
                initUI()
                initTokenList()
            }
        }
    }

    // Runs on the main thread because it writes to views. It clears the input and refreshes the
    // labels and fee, but leaves the token list as it is.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletBalanceComposeChangedEvent(event: OnWalletBalanceComposeChangedEvent){
        mBinding.outEtAddress.setText("")
        mBinding.outEtValue.setText("")
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
