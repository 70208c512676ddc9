/*
 * Confirmation dialog that offers to send a gift with the coin type opposite to the one stored in
 * the user's preferences. It reads that type once, then shows the other coin's price, label and
 * wallet balance. Send reports that other type to the listener before closing, and Cancel reports
 * a cancel and closes. For example, a stored type of 2 shows the spark price with the Silver
 * label, and Send passes 1.
 */
package com.altarel.base.gift

import android.view.View

import com.altarel.base.R
import com.altarel.base.app.AppMgr
import com.altarel.base.databinding.DialogGiftSwitchCoinBinding
import com.altarel.base.pojo.gift.Gift
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment

class SwitchCoinDialog(private var gift: Gift? = null) :
    BaseDialogFragment<DialogGiftSwitchCoinBinding>(), View.OnClickListener {

    /**
     * Labels placed into the title and balance strings; Silver goes with the spark price and Gold
     * with the heart price.
     */
    companion object{
        const val GIFT_COIN_SILVER = "Silver"
        const val GIFT_COIN_GOLD = "Gold"
    }

    private var listener: OnSwitchCoinListener? = null

    /**
     * Read once when the dialog is constructed, so a later change in preferences does not affect a
     * dialog already created.
     */
    private var giftCoinType =
        PrefsUtils.getGiftCoinType(AppMgr.getInstance().getUser()?.user?.userId)

    override fun init() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_gift_switch_coin
    }

    override fun initView() {
        // Touching outside does not close the dialog, so the user has to pick Cancel or Send.
        setDialogSizeRatio(0.87, 0.0)
        setCanceledOnTouchOutside(false)

        mBinding!!.cancel.setOnClickListener(this)
        mBinding!!.send.setOnClickListener(this)

        // Shows the coin opposite to the stored type, matching the type sent on Send; a null gift
        // or missing wallet data leaves that text empty.
        if (giftCoinType == 2) {
            mBinding!!.coinIcon.setImageResource(R.mipmap.main_icon_spark)
            mBinding!!.coinValue.text = gift?.priceSpark ?: ""
            mBinding!!.switchTitle.text =
                mBinding!!.root?.context?.getString(R.string.wallet_switch_balance, GIFT_COIN_SILVER)
            mBinding!!.coinBalance.text =
                mBinding!!.root?.context?.getString(
                    R.string.switch_coin_balance,
                    GIFT_COIN_SILVER,
                    AppMgr.getInstance().getWalletCurrency()?.spark?.remain ?: ""
                )
        } else {
            mBinding!!.coinIcon.setImageResource(R.mipmap.main_icon_heart)
            mBinding!!.coinValue.text = gift?.priceHeart ?: ""
            mBinding!!.switchTitle.text =
                mBinding!!.root?.context?.getString(R.string.wallet_switch_balance, GIFT_COIN_GOLD)
            mBinding!!.coinBalance.text =
                mBinding!!.root?.context?.getString(
                    R.string.switch_coin_balance,
                    GIFT_COIN_GOLD,
                    AppMgr.getInstance().getWalletCurrency()?.heart?.remain ?: ""
                )
        }

    }

    /**
     * Each button notifies the listener, if one is set, and then dismisses the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                listener?.onCancelClick()
                dismiss()
            }

            R.id.send -> {
                // Send with the other coin type
                listener?.onSendClick(if (giftCoinType == 2) 1 else 2)
                dismiss()
            }
        }
    }


    /**
     * Returns the dialog so the listener can be set in a chain right after construction.
     */
    fun setSwitchCoinListener(listener: OnSwitchCoinListener?): SwitchCoinDialog {
        this.listener = listener
        return this
    }


    interface OnSwitchCoinListener {
        fun onSendClick(coinType: Int)
        fun onCancelClick()
    }

}
