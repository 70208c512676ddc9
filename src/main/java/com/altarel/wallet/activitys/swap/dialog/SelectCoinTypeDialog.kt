/*
 * A popup window that lists asset balances in a RecyclerView so one coin can be picked. The
 * constructor sets the window's size and touch flags, stores the listener and selected coin, and
 * inflates the content view. Only then does it call initViews, which needs both the stored context
 * and the inflated view to attach the adapter.
 */
package com.altarel.wallet.activitys.swap.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altarel.wallet.R
import com.altarel.wallet.activitys.swap.adapter.CoinSelectAdapter
import com.altarel.wallet.pojo.resp.AssetBalanceDetails

class SelectCoinTypeDialog(
    context: Context?,
    list: ArrayList<AssetBalanceDetails>?,
    listener: CoinSelectAdapter.OnItemSelectedListener?,
    selectedCoin: String?
) : PopupWindow(context) {

    var context: Context? = null
    var listener: CoinSelectAdapter.OnItemSelectedListener? = null
    var selectedCoin: String? = null

    init {
        try {
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Focusable and outside-touchable together let a touch outside the popup close it.
            this.isFocusable = true
            this.isTouchable = true
            this.isOutsideTouchable = true
            this.listener = listener
            this.selectedCoin = selectedCoin
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            if (context != null) {
                setBackgroundDrawable(context.getDrawable(R.drawable.wallet_transparent))
            }
            // Stored before initViews runs, since initViews returns early when this is null.
            this.context = context
            contentView =
                LayoutInflater.from(context).inflate(R.layout.wallet_dialog_coin_select, null)
            initViews(list)
        } catch (e: Exception) {
        }
    }

    private fun initViews(list: ArrayList<AssetBalanceDetails>?) {
        // With no context, or with a null or empty list, no layout manager or adapter is set and
        // the popup shows the bare layout.
        val activity = context ?: return
        if (list.isNullOrEmpty())
            return
        val mRecyclerView = contentView.findViewById<RecyclerView>(R.id.coin_list)
        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity)
        }
        if (mRecyclerView != null) {
            val adapter = CoinSelectAdapter(list).setOnItemSelectedListener(listener)
            mRecyclerView.adapter = adapter?.withSelectedCoin(selectedCoin)
        }
    }
}
