/*
 * Shows a bottom-anchored payment sheet where the user picks between two prices from an
 * NftPriceList, spark or heart. The caller chains setData and setOnCoinSelectedChangedListener
 * before showing it. init then reads the stored prices and selection once, so later setData calls
 * are not rendered. Each tap on a price row moves the selection marker and passes that row's price
 * to the listener; only the back control calls dismiss.
 */
package com.altarel.android.nft.dialogs

import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.altarel.android.nft.R
import com.altarel.android.nft.databinding.NftDialogPaymentBinding
import com.altarel.base.pojo.nft.NftPrice
import com.altarel.base.pojo.nft.NftPriceList
import com.altarel.base.widgets.dialog.BaseDialogFragment

/**
 * 支付弹出框
 */
class PaymentDialog : BaseDialogFragment<NftDialogPaymentBinding>(), View.OnClickListener {
    /**
     * Stays null unless setData supplies a list; init then fills no prices, and taps report null
     * to the listener.
     */
    private var priceList: NftPriceList? = null
    private var selectedPrice: NftPrice? = null

    private var listener: OnCoinSelectedChangedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.nft_dialog_payment
    }

    override fun initView() {
        setDialogSizeRatio(-2.0, 0.0)
        mCancelable = false
        setGravity(Gravity.BOTTOM)
        settWindowAnimations(com.altarel.base.R.style.AnimDownInDownOutOverShoot)
        mBinding.dialogBack.setOnClickListener(this)
        mBinding.layoutSpark.setOnClickListener(this)
        mBinding.layoutHeart.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.dialog_back -> {
                dismiss()
            }
            v.id == R.id.layout_heart -> {
                mBinding.nftSparkSelection.visibility = View.GONE
                mBinding.nftHeartSelection.visibility = View.VISIBLE
                // Runs on every tap, even when heart is already selected, and sends null when
                // there is no price list.
                listener?.onCoinSelectedChanged(priceList?.heart)
            }
            v.id == R.id.layout_spark -> {
                mBinding.nftSparkSelection.visibility = View.VISIBLE
                mBinding.nftHeartSelection.visibility = View.GONE
                listener?.onCoinSelectedChanged(priceList?.spark)
            }
        }
    }

    override fun init() {
        priceList?.spark?.let {
            // A null or empty discountPrice hides the original-price view and puts oriPrice in the
            // discount slot, so one price line shows.
            if (TextUtils.isEmpty(it.discountPrice)) {
                mBinding.nftSparkPriceOri.visibility = View.GONE
                mBinding.nftSparkPriceDiscount.text = it.oriPrice
            } else {
                mBinding.nftSparkPriceOri.visibility = View.VISIBLE
                // The strike-through bit is ORed into the existing paint flags, so other text
                // flags are kept.
                mBinding.nftSparkPriceOri.paint.let { p -> p.flags = p.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                mBinding.nftSparkPriceOri.text = it.oriPrice
                mBinding.nftSparkPriceDiscount.text = it.discountPrice
            }
        }
        priceList?.heart?.let {
            if (TextUtils.isEmpty(it.discountPrice)) {
                mBinding.nftHeartPriceOri.visibility = View.GONE
                mBinding.nftHeartPriceDiscount.text = it.oriPrice
            } else {
                mBinding.nftHeartPriceOri.visibility = View.VISIBLE
                mBinding.nftHeartPriceOri.paint.let { p -> p.flags = p.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                mBinding.nftHeartPriceOri.text = it.oriPrice
                mBinding.nftHeartPriceDiscount.text = it.discountPrice
            }
        }

        // Spark is checked first, so a selection equal to both prices marks spark. With no list
        // and no selection, null equals null and spark is marked. A selection matching neither
        // leaves the markers as laid out.
        if (selectedPrice == priceList?.spark) {
            mBinding.nftSparkSelection.visibility = View.VISIBLE
            mBinding.nftHeartSelection.visibility = View.GONE
        } else if (selectedPrice == priceList?.heart) {
            mBinding.nftSparkSelection.visibility = View.GONE
            mBinding.nftHeartSelection.visibility = View.VISIBLE
        }
    }

    /**
     * Returns this so the call can be chained with setData.
     */
    fun setOnCoinSelectedChangedListener(listener: OnCoinSelectedChangedListener): PaymentDialog {
        this.listener = listener
        return this
    }

    /**
     * Both values are only stored here; init reads them to fill the views.
     */
    fun setData(priceList: NftPriceList?, selectedPrice: NftPrice?): PaymentDialog {
        this.priceList = priceList
        this.selectedPrice = selectedPrice
        return this
    }

    interface OnCoinSelectedChangedListener {
        /**
         * The argument may be null when no price list was set.
         */
        fun onCoinSelectedChanged(data: NftPrice?)
    }
}
