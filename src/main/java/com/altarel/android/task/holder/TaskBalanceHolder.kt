/*
 * Binds one coin balance row, styled as a spark or a heart card. setData shows the formatted
 * amount and sets isSpark, which picks the visible buttons; onClick uses isSpark and the user's
 * wallet state to route taps to top-up, the wallet receive screen, an EventBus cash-out event or
 * the heart withdraw dialog.
 */
package com.altarel.android.task.holder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.task.R
import com.altarel.android.task.analystic.TaskAnalystic
import com.altarel.android.task.model.TaskBalance
import com.altarel.android.task.model.TaskBalanceTypeEnum
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.arouterprovider.WalletProvider
import com.altarel.base.log.RLog
import com.altarel.base.pay.like.LikeBuyActivity
import com.altarel.base.pojo.eventbus.CashOutClickEvent
import com.altarel.base.utils.StrUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.widgets.recycler.BaseViewHolder
import com.altarel.base.widgets.stateView.StateView

import org.greenrobot.eventbus.EventBus

class TaskBalanceHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {

    private var tag = "TaskBalanceHolder"
    var root: View? = null
    private var balance: TaskBalance? = null
    /**
     * Written by setData and read by onClick, so clicks follow the row's last bound balance.
     */
    private var isSpark = false
    private var iconImage: ImageView? = null
    private var name: TextView? = null
    private var value: TextView? = null
    private var receive: LinearLayout? = null
    private var receiveLabel: TextView? = null
    private var send: LinearLayout? = null
    private var divider: View? = null
    private var dialogView: StateView? = null

    private var tvCashOut: TextView? = null

    init {
        root = itemView?.findViewById(R.id.root)

        iconImage = itemView?.findViewById(R.id.coin_image)
        name = itemView?.findViewById(R.id.name)
        value = itemView?.findViewById(R.id.value)

        receive = itemView?.findViewById(R.id.receive)
        receiveLabel = itemView?.findViewById(R.id.receive_label)

        send = itemView?.findViewById(R.id.send)

        divider = itemView.findViewById(R.id.divider)
        // Lives in the hosting activity, not the row; it stays null when the item view's context
        // is not an Activity.
        dialogView = (itemView.context as? Activity)?.findViewById(R.id.dialog_view)

        tvCashOut = itemView.findViewById(R.id.tv_cash_out)
        receive?.setOnClickListener(this)
        send?.setOnClickListener(this)
        tvCashOut?.setOnClickListener(this)
    }

    fun setData(taskBalance: TaskBalance) {
        balance = taskBalance
        if (balance == null) return

        RLog.d("AAAAA", "balance.coinType ${balance?.coinType} coinNum:${balance?.coinBalance}")

        name?.text = balance?.coinType

        // The balance text is parsed to a double with 0.0 as the fallback, a null balance is
        // passed as an empty string, and the number is then formatted for display.
        value?.text =
            StrUtils.formatNumber(TypeConversionUtils.convertToDouble(balance?.coinBalance ?: "", 0.0))

        // Case-insensitive match against the SPARK value; a null coinType gives false, so it is
        // styled as heart.
        isSpark = balance?.coinType.equals(TaskBalanceTypeEnum.SPARK.value, ignoreCase = true)
        iconImage?.setImageResource(
            if (isSpark) R.drawable.task_icon_spark else R.drawable.task_icon_heart
        )
        if (isSpark) {
            receive?.visibility = View.VISIBLE
            receiveLabel?.text = "Top Up"
            send?.visibility = View.GONE
            divider?.visibility = View.GONE

            tvCashOut?.visibility = View.GONE
            // Holders are reused, so the row click a heart binding set is cleared here; otherwise
            // a spark row could still post cash-out events.
            itemView?.setOnClickListener(null)
            root?.setBackgroundResource(R.drawable.task_shape_balance_spark_card)
        } else {
            root?.setBackgroundResource(R.drawable.task_shape_balance_heart_card)
            itemView.setOnClickListener(this)
            tvCashOut?.visibility = View.VISIBLE
            // Receive and the divider appear only when the wallet is activated and KYC status is
            // non-zero; send is shown either way.
            if (AppMgr.getInstance().user.wallet.actived != 0
                &&
                AppMgr.getInstance().user.wallet.kycStatus != 0) {
                receive?.visibility = View.VISIBLE
                send?.visibility = View.VISIBLE
                divider?.visibility = View.VISIBLE
            } else {
                receive?.visibility = View.GONE
                send?.visibility = View.VISIBLE
                divider?.visibility = View.GONE
            }

            // Send is dimmed to half opacity and disabled when the balance is at most zero, e.g.
            // "0", a negative value or a balance converted with the 0.0 fallback.
            var coinAvailable = TypeConversionUtils.convertToDouble(balance?.coinBalance, 0.0)
            send?.children?.forEach {
                it.alpha = if (coinAvailable <= 0) 0.5F else 1F
            }
            send?.isEnabled = coinAvailable > 0
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == receive?.id) {
            if (isSpark) {
                RealAnalystic.onEnterTopup(itemView.context, 1)
                LikeBuyActivity.start(itemView.context)
            } else {
                ARouter.getInstance()
                    .build("/wallet/activity")
                    .withBoolean("isShowReceive", true)
                    .navigation()
            }
        } else if (v?.id == tvCashOut?.id || v?.id == itemView?.id){
            EventBus.getDefault().post(CashOutClickEvent())
        } else if (v?.id == send?.id && !isSpark) {
            // Both branches open the heart withdraw dialog with dialogView; only with an activated
            // wallet and non-zero KYC status is the send event also logged.
            if (AppMgr.getInstance().user.wallet.actived != 0
                && AppMgr.getInstance().user.wallet.kycStatus != 0) {
                (ARouter.getInstance().build("/wallet/provider").navigation() as WalletProvider).showWithdrawHeartDialog(itemView.context, dialogView, null)
                TaskAnalystic.onTaskHeartSendClickedEvent(itemView.context)
            } else {
                (ARouter.getInstance().build("/wallet/provider").navigation() as WalletProvider).showWithdrawHeartDialog(itemView.context, dialogView, null)

            }
        }
    }
}
