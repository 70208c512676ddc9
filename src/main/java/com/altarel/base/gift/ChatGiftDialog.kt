/*
 * A bottom dialog that shows gifts in a four-column grid and pays for them in one of two wallet
 * currencies, spark or heart, chosen by a per-user saved preference. A buy click goes from
 * onItemClick to sendGift. There payHeart or paySpark compares prices with the balances in
 * AppMgr.walletCurrency and either hands the gift to the listener, opens SwitchCoinDialog (which
 * calls back into onSendClick), or opens the recharge route. The dialog registers with EventBus in
 * initView and unregisters in onDismiss, refreshing balances on currency events in between. The
 * "not enough" hint is hidden again by this class's own Runnable, posted 2000 ms later.
 */
package com.altarel.base.gift

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.R
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.databinding.DialogChatGiftBinding
import com.altarel.base.pojo.eventbus.OnWalletCurrencyChangedEvent
import com.altarel.base.pojo.gift.ChatGift
import com.altarel.base.pojo.gift.Gift
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatGiftDialog(private var chatGift: ChatGift?) : BaseDialogFragment<DialogChatGiftBinding>(), View.OnClickListener, ChatGiftItemAdapter.OnItemClickListener, SwitchCoinDialog.OnSwitchCoinListener, Runnable {

    companion object {
        const val GIFT_COIN_TYPE_SPARK = 1
        const val GIFT_COIN_TYPE_HEART = 2
    }

    /**
     * Replaced in init by the saved per-user choice, so the spark default applies only where the
     * preference yields it.
     */
    private var giftCoinType: Int = GIFT_COIN_TYPE_SPARK
    private var gift: Gift? = null
    /**
     * True only while a buy is being handled, so initHintView shows the shortage hint for a send
     * attempt alone; initHintView clears it again.
     */
    private var isGiftSend = false
    private var listener: OnChatGiftDialogListener? = null
    private var adapter: ChatGiftItemAdapter? = null

    init {
        val userId = AppMgr.getInstance().user?.user?.userId
        giftCoinType = PrefsUtils.getGiftCoinType(userId)
    }

    /**
     * With a null chatGift no adapter is created in initView, so the grid stays empty.
     */
    constructor() : this(null)

    override fun getLayoutId(): Int = R.layout.dialog_chat_gift

    override fun init() {}

    override fun initView() {
        activity?.let { RealAnalystic.onGiftPannelExpEvent(it) }

        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setDialogSizeRatio(1.0, 0.0)
        setGravity(Gravity.BOTTOM)
        settWindowAnimations(R.style.AnimDownInDownOutOverShoot)

        mBinding.giftList.layoutManager = GridLayoutManager(activity, 4)
        chatGift?.gifts?.let { adapter = ChatGiftItemAdapter(it); adapter?.setOnItemClickListener(this); mBinding.giftList.adapter = adapter }

        mBinding.layoutPriceInfo.setOnClickListener(this)
        mBinding.layoutTop.setOnClickListener(this)
        mBinding.topUp.setOnClickListener(this)
        initCoinView()

        // Posted to the view's queue so that it runs after layout, when the root's measured width
        // and height are set.
        mBinding.coinType.post {
            listener?.onDialogSizeChanged(mBinding.root.measuredWidth, mBinding.root.measuredHeight)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_price_info -> {
                // Toggle: HEART (2) becomes SPARK (1) and SPARK becomes HEART; it is saved per
                // user, and the adapter and balance views are then refreshed.
                giftCoinType = if (giftCoinType == GIFT_COIN_TYPE_HEART) GIFT_COIN_TYPE_SPARK else GIFT_COIN_TYPE_HEART
                val userId = AppMgr.getInstance().user?.user?.userId
                PrefsUtils.saveGiftCoinType(giftCoinType, userId)
                adapter?.setGiftCoinType(giftCoinType)
                adapter?.notifyDataSetChanged()
                initCoinView()
                activity?.let { RealAnalystic.onGiftChangeClickEvent(it) }
            }
            R.id.layout_top -> dismiss()
            R.id.top_up -> {
                // Passes the selected gift's spark price, or 0.0 when no gift has been selected
                // yet.
                ARouter.getInstance().build("/task/taskChatRechargeActivity")
                        .withDouble("price", TypeConversionUtils.convertToDouble(gift?.priceSpark, 0.0)).navigation()
                activity?.let { RealAnalystic.onGiftTopupClickEvent(it) }
            }
        }
    }

    override fun onItemClick(gift: Gift?, isBuy: Boolean) {
        isGiftSend = false
        // A null gift returns before assignment, so the previous selection is kept.
        this.gift = gift ?: return
        if (!isBuy) {
            // isGiftSend is false here, so the hint is only hidden.
            initHintView()
            activity?.let { RealAnalystic.onGiftClickEvent(it, TypeConversionUtils.convertToInt(gift.id, 0)) }
        } else {
            // Set before initHintView so the shortage hint can appear; sendGift still runs
            // afterwards and makes its own balance checks.
            isGiftSend = true
            initHintView()
            sendGift()
            activity?.let { RealAnalystic.onGiftSendClickEvent(it, TypeConversionUtils.convertToInt(gift.id, 0), giftCoinType) }
        }
    }

    private fun initCoinView() {
        if (giftCoinType == GIFT_COIN_TYPE_HEART) {
            mBinding.coinType.setImageResource(R.mipmap.main_icon_heart)
            // The balance string is shown as it is, and is empty when the wallet is not loaded.
            mBinding.coinValue.text = AppMgr.getInstance().walletCurrency?.heart?.remain ?: ""
            // Top-up is offered only in spark mode.
            mBinding.topUp.visibility = View.GONE
        } else {
            mBinding.coinType.setImageResource(R.mipmap.main_icon_spark)
            mBinding.coinValue.text = AppMgr.getInstance().walletCurrency?.spark?.remain ?: ""
            mBinding.topUp.visibility = View.VISIBLE
        }
        initHintView()
    }

    private fun initHintView() {
        // Example: heart mode, remain "5", priceHeart "8", isGiftSend true: 5.0 < 8.0, so the hint
        // is shown and run() hides it after 2000 ms. Unparsable strings count as 0.0.
        gift ?: return
        if (giftCoinType == GIFT_COIN_TYPE_HEART) {
            val remain = AppMgr.getInstance().walletCurrency?.heart?.remain ?: ""
            if (TypeConversionUtils.convertToDouble(remain, 0.0) < TypeConversionUtils.convertToDouble(gift?.priceHeart, 0.0) && isGiftSend) {
                mBinding.hint.visibility = View.VISIBLE
                mBinding.hint.text = mBinding.hint.context?.resources?.getText(R.string.gift_not_enough_heart)
                mBinding?.root?.postDelayed(this, 2000)
            } else {
                mBinding.hint.visibility = View.INVISIBLE
            }
        } else {
            val remain = AppMgr.getInstance().walletCurrency?.spark?.remain ?: ""
            if (TypeConversionUtils.convertToDouble(remain, 0.0) < TypeConversionUtils.convertToDouble(gift?.priceSpark, 0.0) && isGiftSend) {
                mBinding.hint.visibility = View.VISIBLE
                mBinding.hint.text = mBinding.hint.context?.resources?.getText(R.string.gift_not_enough_spark)
                mBinding?.root?.postDelayed(this, 2000)
            } else {
                mBinding.hint.visibility = View.INVISIBLE
            }
        }

        // Cleared so that later refreshes from a currency event or a toggle do not show the hint
        // again.
        isGiftSend = false
    }

    private fun sendGift() {
        gift ?: return
        if (giftCoinType == GIFT_COIN_TYPE_HEART) {
            payHeart(
                    TypeConversionUtils.convertToDouble(gift?.priceSpark ?: "", 0.0),
                    TypeConversionUtils.convertToDouble(gift?.priceHeart ?: "", 0.0)
            )
        } else {
            paySpark(
                    TypeConversionUtils.convertToDouble(gift?.priceSpark ?: "", 0.0),
                    TypeConversionUtils.convertToDouble(gift?.priceHeart ?: "", 0.0)
            )
        }
    }

    /**
     * Order: pay in hearts if they suffice, otherwise offer a switch to spark, otherwise recharge.
     * Example: heart remain 3 and price 5, spark remain 100 and price 20, so SwitchCoinDialog
     * opens.
     */
    private fun payHeart(giftSparkValue: Double, giftHeartValue: Double) {
        if (giftHeartValue <= TypeConversionUtils.convertToDouble(AppMgr.getInstance().walletCurrency?.heart?.remain
                        ?: "", 0.0)) {
            sendGift(GIFT_COIN_TYPE_HEART)
            return
        }
        if (giftSparkValue <= TypeConversionUtils.convertToDouble(AppMgr.getInstance().walletCurrency?.spark?.remain
                        ?: "", 0.0)) {
            activity?.let { SwitchCoinDialog(gift).setSwitchCoinListener(this).showDialog(it) }
            return
        }
        ARouter.getInstance().build("/task/taskChatRechargeActivity")
                .withDouble("price", giftSparkValue).navigation()
    }

    /**
     * The mirror of payHeart: spark first, then an offer to switch to hearts. The recharge still
     * receives the spark price.
     */
    private fun paySpark(giftSparkValue: Double, giftHeartValue: Double) {
        if (giftSparkValue <= TypeConversionUtils.convertToDouble(AppMgr.getInstance().walletCurrency?.spark?.remain
                        ?: "", 0.0)) {
            sendGift(GIFT_COIN_TYPE_SPARK)
            return
        }
        if (giftHeartValue <= TypeConversionUtils.convertToDouble(AppMgr.getInstance().walletCurrency?.heart?.remain
                        ?: "", 0.0)) {
            activity?.let { SwitchCoinDialog(gift).setSwitchCoinListener(this).showDialog(it) }
            return
        }
        ARouter.getInstance().build("/task/taskChatRechargeActivity")
                .withDouble("price", giftSparkValue).navigation()
    }

    /**
     * Returns this so that the call can be chained after construction.
     */
    fun setChatGiftDialogListener(listener: OnChatGiftDialogListener): ChatGiftDialog {
        this.listener = listener
        return this
    }

    /**
     * Called back from SwitchCoinDialog with the currency the user confirmed there.
     */
    override fun onSendClick(coinType: Int) {
        sendGift(coinType)
    }

    /**
     * Only forwards the selected gift and currency to the listener; this class changes no balance
     * itself.
     */
    private fun sendGift(coinType: Int) {
        listener?.onSendGift(gift, coinType)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops a pending hint-hide so it cannot fire after dismissal, then stops the currency
        // events registered in initView.
        mBinding?.root?.removeCallbacks(this)
        EventBus.getDefault().unregister(this)
        if (mBinding?.root != null) {
            listener?.onDialogDismiss(mBinding.root.measuredHeight)
        }
    }

    /**
     * Delivered on the main thread, so it can update the balance views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyChanged(event: OnWalletCurrencyChangedEvent?) {
        initCoinView()
    }

    override fun run() {
        mBinding?.hint?.visibility = View.INVISIBLE
    }

    override fun onCancelClick() {}

    interface OnChatGiftDialogListener {
        fun onSendGift(gift: Gift?, coinType: Int)
        fun onDialogDismiss(height: Int)
        fun onDialogSizeChanged(width: Int, height: Int)
    }
}
