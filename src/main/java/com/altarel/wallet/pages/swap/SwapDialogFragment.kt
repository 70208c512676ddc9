/*
 * Runs a coin swap dialog that shows a source and a target balance, works out the amount received
 * from a fee and an exchange rate, and sends the swap request. start() stores a BalanceCompose,
 * refreshes the view and asks the presenter for fresh balances. Each non-empty result refreshes
 * the view again and posts this fragment as a one-second Runnable, whose countdown asks for
 * balances again when it reaches zero. calculateAndRefreshView resolves the two coin types, syncs
 * the cached AssetBalanceDetails with WalletManager.assetBalance, and redraws values, icons, fee,
 * rate and button state. Call reset() before reuse to stop the ticker.
 */
package com.altarel.wallet.pages.swap

import android.text.Editable
import android.view.View
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.WalletManager
import com.altarel.wallet.databinding.FragmentDialogSwapBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails
import com.altarel.wallet.pojo.resp.BalanceCompose
import com.altarel.wallet.pojo.resp.SwapResult
import com.altarel.wallet.pojo.resp.findBalanceByCoinType
import com.altarel.wallet.pojo.resp.getBalanceByCoinType
import com.altarel.wallet.pojo.resp.getFeeByCoinType
import com.altarel.wallet.pojo.resp.getRateByCoinType
import com.altarel.wallet.utils.MoneyTextWatcher

class SwapDialogFragment : BaseDBPFragment<FragmentDialogSwapBinding, SwapContract.Presenter>()
    , SwapContract.IView, View.OnClickListener, Runnable {

    companion object {
        /**
         * Written into the input field by refreshes that are not typing-driven, and shown as the
         * source balance when none is cached.
         */
        const val DEFAULT_VALUE = "0.000000"
    }

    /**
     * Source coin type; each refresh re-resolves it so that it differs from toCoinType whenever
     * the data holds any other coin.
     */
    private var defaultType = "USDT"

    /**
     * Cached source balance, looked up lazily in WalletManager.assetBalance; each refresh and swap
     * result overwrites only its coinBalance.
     */
    private var fromBalance: AssetBalanceDetails? = null

    private var toBalance: AssetBalanceDetails? = null

    /**
     * Time delay
     */
    private val delayMillis = 1000L

    /**
     * Seconds shown in the countdown text; run() decrements it and restores 30 after it passes
     * zero.
     */
    private var timeCount = 30

    /**
     * Latest balance data from start() or the presenter; every refresh reads it, and swap results
     * update its entries in place.
     */
    private var data: BalanceCompose? = null

    /**
     * Whether no balance result has been handled since start or the last reset
     */
    private var isFirstRequest = true

    private var toCoinType = "Heart"

    private var couponNum: String? = null

    override fun getLayoutDBId() = R.layout.fragment_dialog_swap

    override fun createPresenter(): SwapContract.Presenter {
        return SwapContract.Presenter(this)
    }

    override fun initData() {
    }

    /**
     * The watcher passes true so that a typing refresh never calls setText on the field it is
     * watching.
     */
    override fun initDBView() {
        mBinding.btnSwap.setOnClickListener(this)
        mBinding.outFromMax.setOnClickListener(this)
        mBinding.walletSwapBg.setOnClickListener(this)
        mBinding.outFromValue.addTextChangedListener(object : MoneyTextWatcher(mBinding.outFromValue) {
            override fun afterTextChanged(s: Editable) {
                calculateAndRefreshView(data, mBinding.outFromValue.text.toString(), true)
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Reverses the direction by exchanging the cached balances, keeping the old type names
            // when a side is null. setText with false also fires the watcher, so the view
            // refreshes a second time with true.
            R.id.wallet_swap_bg -> {
                val tempToBalance = fromBalance
                fromBalance = toBalance
                toBalance = tempToBalance
                defaultType = fromBalance?.coinType ?: defaultType
                toCoinType = toBalance?.coinType ?: toCoinType
                calculateAndRefreshView(data, mBinding.outFromValue.text.toString(), false)
            }
            // Fills the input with the whole source balance, or "0" if that balance string is
            // null.
            R.id.out_from_Max -> {
                if (fromBalance != null && data != null) {
                    calculateAndRefreshView(data, fromBalance?.coinBalance ?: "0", false)
                }
            }
            // An unparsable amount is sent as 0.0, and an unresolved side as an empty type. The
            // loading dialog is hidden again in toast() or onSwapResult().
            R.id.btn_swap -> {
                mPresenter.assetSwap(fromBalance?.coinType ?: "", toBalance?.coinType
                    ?: "", TypeConversionUtils.convertToDouble(mBinding.outFromValue.getText(), 0.0))
                showDialogLoading()
            }
        }
    }

    override fun toast(code: Int, failReason: String?) {
        if (!isAdded) return
        hindDialogLoading()
        showAlertSnackBar(failReason)
    }

    /**
     * Empty results are ignored entirely. The first result resets the input to DEFAULT_VALUE;
     * later ones pass true, so a typed amount survives the periodic refresh.
     */
    override fun onBalanceComposeResult(success: Boolean, data: BalanceCompose?, failReason: String?) {
        if (!isAdded) return
        if (data != null && data.balance.orEmpty().isNotEmpty()) {
            mBinding.root.postDelayed(this, delayMillis)
            this.data = data
            calculateAndRefreshView(data, DEFAULT_VALUE, !isFirstRequest)
            isFirstRequest = false
        }
    }

    override fun onBalanceComposeError(code: Int, failReason: String?) {
        if (!isAdded) return
        showAlertSnackBar(failReason)
    }

    /**
     * New balances go into both the cached details and the matching entries of data, so later
     * refreshes keep them. The listener receives "0.00" when toCoinBalance is null.
     */
    override fun onSwapResult(success: Boolean, data: SwapResult?, failReason: String?) {
        if (!isAdded) return
        hindDialogLoading()
        if (data != null) {
            fromBalance?.coinBalance = data.fromCoinBalance
            toBalance?.coinBalance = data.toCoinBalance
            this.data?.getBalanceByCoinType(defaultType)?.coinBalance = data.fromCoinBalance
            this.data?.getBalanceByCoinType(toCoinType)?.coinBalance = data.toCoinBalance
            calculateAndRefreshView(this.data, mBinding.outFromValue.text.toString(), true)
            if (onSwapSucceedListener != null) {
                onSwapSucceedListener?.onSwapSucceed(data.toCoinBalance ?: "0.00")
            }
        }
    }

    interface OnSwapSucceedListener {
        fun onSwapSucceed(toCoinBalance: String)
    }

    var onSwapSucceedListener: OnSwapSucceedListener? = null

    /**
     * The data parameter shadows the field; callers pass either the field or a newer result.
     */
    private fun calculateAndRefreshView(data: BalanceCompose?, value: String,
                                        isFromTextChanged: Boolean) {
        if (!isAdded) return
        if (data == null || data.balance.orEmpty().isEmpty()) return
        // The source coin stays while the data holds it and it differs from the target coin (as after
        // a direction swap); else it is the first balance whose type differs from the target coin
        val tempToType = data.getBalanceByCoinType(defaultType)?.takeUnless { it.coinType.equals(toCoinType, true) }
            ?: data.balance.orEmpty().find {
                !it.coinType.equals(toCoinType, true)
            }
        // Example: defaultType "USDT" and toCoinType "Heart". Data holding USDT keeps "USDT". Data
        // lacking it picks the first non-Heart entry. If every entry is Heart, defaultType stays
        // unchanged.
        defaultType = tempToType?.coinType ?: defaultType
        val fromBalanceCompose = data.getBalanceByCoinType(defaultType)
        // Looked up only while nothing is cached, so a cached balance keeps its coin and only its
        // amount is refreshed below.
        if (fromBalance == null) {
            fromBalance = WalletManager.assetBalance?.findBalanceByCoinType(defaultType)
        }
        if (fromBalanceCompose != null && fromBalanceCompose.coinBalance != null) {
            // With no cached detail, the data entry is appended to the shared wallet list;
            // fromBalance itself stays null for the rest of this pass.
            if (fromBalance == null) {
                WalletManager.assetBalance?.items?.add(fromBalanceCompose)
            } else {
                fromBalance?.coinBalance = fromBalanceCompose.coinBalance
            }
        }

        val toBalanceCompose = data.getBalanceByCoinType(toCoinType)
        if (toBalance == null) {
            toBalance = WalletManager.assetBalance?.findBalanceByCoinType(toCoinType)
        }
        if (toBalanceCompose != null && toBalanceCompose.coinBalance != null) {
            if (toBalance == null) {
                WalletManager.assetBalance?.items?.add(toBalanceCompose)
            } else {
                toBalance?.coinBalance = toBalanceCompose.coinBalance
            }
        }

        // Typing-driven refreshes leave the field alone, so the user's text and cursor are not
        // overwritten.
        if (!isFromTextChanged) {
            mBinding.outFromValue.setText(value)
        }

        mBinding.outFromDefaultValue.text = getString(R.string.wallet_type_value, fromBalance?.coinBalance ?: DEFAULT_VALUE)
        mBinding.outToDefaultValue.text = getString(R.string.wallet_type_value, toBalance?.coinBalance ?: "0")

        mBinding.outFromTypeName.text = fromBalance?.coinType ?: defaultType
        mBinding.outToTypeName.text = toBalance?.coinType

        ImageLoader.loadCircleImageView(context,
            fromBalance?.coinIcon,
            mBinding.outFromTypeIcon,
            R.mipmap.wallet_coin_default_icon,
            R.mipmap.wallet_coin_default_icon,
            ImageLoader.Mode.MODE_CENTER)
        ImageLoader.loadCircleImageView(context,
            toBalance?.coinIcon,
            mBinding.outToTypeIcon,
            R.mipmap.wallet_coin_default_icon,
            R.mipmap.wallet_coin_default_icon,
            ImageLoader.Mode.MODE_CENTER)

        // The fee is keyed by the source coin first, falling back to the target coin's type.
        var feeByCoinType = data.getFeeByCoinType(fromBalance?.coinType ?: defaultType)
        if (feeByCoinType == null) {
            feeByCoinType = data.getFeeByCoinType(toBalance?.coinType ?: defaultType)
        }

        // The rate key is the two type names joined, e.g. "USDT" + "Heart" gives "USDTHeart".
        val rateByCoinType = data.getRateByCoinType((fromBalance?.coinType
            ?: defaultType) + (toBalance?.coinType ?: toCoinType))

        /**
         * The fee is deducted from the input, then the rest is converted at the exchange rate
         */
        val feeValue = TypeConversionUtils.convertToDouble(feeByCoinType?.feeValue, 0.0)
        val rateValue = TypeConversionUtils.convertToDouble(rateByCoinType?.coinRate, 0.0)

        // Example: input 10, fee 1 and rate 2 give (10 − 1) × 2 = 18. A missing fee or rate counts
        // as 0, so a missing rate shows 0, and a fee above the input gives a negative value.
        val valueTo = (TypeConversionUtils.convertToDouble(mBinding.outFromValue.getText(), 0.0)
                - feeValue) * rateValue

        mBinding.outToValue.setText(TypeConversionUtils.convertToStrDotSix(valueTo))

        mBinding.swapFeeValue.text = getString(R.string.wallet_swap_fee_value, feeByCoinType?.feeValue
            ?: "0", feeByCoinType?.feeType ?: "")
        mBinding.swapRateValue.text = getString(R.string.wallet_swap_rate, fromBalance?.coinType,
            rateByCoinType?.coinRate ?: "0", toBalance?.coinType)

        initBtnSwap()
    }

    /**
     * Example: with balance 5, input 6 shows the error and disables the button. Input 0.5 with fee
     * 1 gives −0.5 out, which disables the button but hides the error. Only isClickable and the
     * background change.
     */
    private fun initBtnSwap() {
        val fromValue = TypeConversionUtils.convertToDouble(mBinding.outFromValue.text, 0.0)
        val toValue = TypeConversionUtils.convertToDouble(mBinding.outToValue.text, 0.0)

        val canLargestValue = TypeConversionUtils.convertToDouble(fromBalance?.coinBalance, 0.0)

        if (fromValue > canLargestValue) {
            mBinding.walletSwapError.visibility = View.VISIBLE
        } else {
            mBinding.walletSwapError.visibility = View.GONE
        }

        if (toValue < 0 || fromValue > canLargestValue) {
            mBinding.btnSwap.setBackgroundResource(R.drawable.wallet_btn_not_click_bg)
            mBinding.btnSwap.isClickable = false
        } else {
            mBinding.btnSwap.setBackgroundResource(R.drawable.wallet_btn_can_click_bg)
            mBinding.btnSwap.isClickable = true
        }
    }

    /**
     * The next balance result counts as first again, so it resets the input to DEFAULT_VALUE.
     */
    fun reset() {
        mBinding.root.removeCallbacks(this)
        timeCount = 30
        isFirstRequest = true
    }


    /**
     * Null or empty data does nothing, not even a request. The ticker starts only once the
     * requested result arrives.
     */
    fun start(data: BalanceCompose?, toCoinType: String, couponNum: String?) {
        if (data != null && data.balance.orEmpty().isNotEmpty()) {
            this.data = data
            this.toCoinType = toCoinType
            this.couponNum = couponNum
            calculateAndRefreshView(data, DEFAULT_VALUE, !isFirstRequest)
            mPresenter.balanceCompose()
        }
    }

    /**
     * Each tick shows the count and then decrements it. Shown 1 becomes 0 and triggers a request;
     * shown 0 becomes −1 and is reset, so a cycle shows 30 down to 0.
     */
    override fun run() {
        if (!isAdded) {
            mBinding?.root?.removeCallbacks(this)
            return
        }
        mBinding.time.text = resources.getString(R.string.wallet_time_refresh, timeCount)
        --timeCount

        if (timeCount == 0) {
            mPresenter.balanceCompose()
        }

        if (timeCount < 0) {
            timeCount = 30
        }

        // Removing first leaves a single pending callback, collapsing the extra posts made by
        // onBalanceComposeResult.
        mBinding.root.removeCallbacks(this)
        mBinding.root.postDelayed(this, delayMillis)

    }

    /**
     * run() also stops itself once the fragment is no longer added.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding?.root?.removeCallbacks(this)
    }
}
