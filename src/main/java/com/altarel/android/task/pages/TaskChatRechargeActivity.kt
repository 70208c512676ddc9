/*
 * Runs a recharge screen that finds how many coins are missing for a gift and steers the user to a
 * product that covers them. initDBView asks the presenter for the balance, onGetBalanceResult
 * stores it and asks for products, and onProductResult builds the grid and preselects one item
 * with getSelect. The recharge click hands the selected product to the presenter, and
 * onProductConfirmResult closes the screen once a paid order is confirmed. giftPrice, mBalance and
 * selectProductInfo are the state these steps share.
 */
package com.altarel.android.task.pages

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.altarel.android.task.R
import com.altarel.android.task.adapter.ChatRechargeAdapter
import com.altarel.android.task.adapter.SparkBuyAdapter
import com.altarel.android.task.databinding.TaskActivityChatRechargeBinding
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.resp.ProductConfirmResult
import com.altarel.base.pojo.resp.ProductInfo
import com.altarel.base.pojo.resp.ProductList
import com.altarel.base.pojo.resp.WalletCurrency
import com.altarel.base.utils.formatutil.TypeConversionUtils

class TaskChatRechargeActivity : BaseDBActivity<TaskActivityChatRechargeBinding, TaskChatRechargeContact.Presenter>(),
    TaskChatRechargeContact.IView, View.OnClickListener {
    /**
     * Set first by getSelect and later by the adapter's selection listener; while it is null a
     * recharge click does nothing.
     */
    var selectProductInfo: ProductInfo? = null
    /**
     * Read from the "price" extra, so it stays 0.0 when the extra is missing.
     */
    var giftPrice: Double = 0.0
    /**
     * Spark balance taken from the wallet, used with giftPrice to work out the missing coins.
     */
    var mBalance: Double = 0.0
    override fun createPresenter(): TaskChatRechargeContact.Presenter {
        return TaskChatRechargeContact.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.task_activity_chat_recharge
    }

    override fun initDBView() {
        super.initDBView()
        giftPrice = intent.getDoubleExtra("price", 0.0)
        mBinding.giftPrice.text = giftPrice.toString()
        mBinding.recharge.setOnClickListener(this)
        // A tap on the outer container closes the screen.
        mBinding.parentContainer.setOnClickListener(this)
        if (mBinding.recyclerView != null) {
            mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        }
        val mDivider = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        val mDividerDrawable = getDrawable(R.drawable.task_shape_spark_item_horizontal_bg)
        if (mDividerDrawable != null) {
            mDivider.setDrawable(mDividerDrawable)
        }
        val mVerticalDivider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val mVerticalDividerDrawable = getDrawable(R.drawable.task_shape_buy_item_vertical_bg)
        if (mVerticalDividerDrawable != null) {
            mVerticalDivider.setDrawable(mVerticalDividerDrawable)
        }
        mBinding.recyclerView?.addItemDecoration(mDivider)
        mBinding.recyclerView?.addItemDecoration(mVerticalDivider)
        // Starts the chain balance, then products, then selection; nothing appears in the grid
        // before the balance arrives.
        mPresenter.getBalance()
    }

    override fun onClick(v: View?) {
        if (v == mBinding.parentContainer) {
            finish()
        } else if (v == mBinding.recharge) {
            if (selectProductInfo != null) {
                // The loading view is hidden by the presenter when the init request fails, the
                // purchase reports an error, or the confirm request ends.
                showLoading()
                mPresenter.initProduct(this, selectProductInfo!!)
            }
        }
    }

    override fun onGetBalanceResult(success: Boolean, errCode: Int, errorMsg: String?, balanceResp: WalletCurrency?) {
        var mCurrency = balanceResp
        if (!success) {
            // On a failed request the cached wallet is used, so a network error still shows the
            // last known balance.
            mCurrency = AppMgr.getInstance().walletCurrency
        }
        // With no spark entry the product request is never sent and the grid stays empty.
        mCurrency?.spark?.run {
            val mBalanceRemain = TypeConversionUtils.convertToDouble(remain, 0.0)
            mBalance = mBalanceRemain
            mBinding.balanceNum.text = "$mBalanceRemain"
            mPresenter.getProduct()
        }
    }

    override fun onProductResult(success: Boolean, data: ProductList?, failReason: String?) {
        if (!success) {
            showRedSnack(failReason)
            return
        }
        data?.run {
            // An empty list leaves the grid empty, like a null one, since getSelect needs an item.
            productList?.takeIf { it.isNotEmpty() }?.run {
                // getSelect also sets isSelected on the chosen item before the adapter is built
                // from the same list.
                selectProductInfo = getSelect(this)
                val mAdapter = ChatRechargeAdapter(this)
                mAdapter.setLikeBuyInfoSelectedListener(object : SparkBuyAdapter.OnSparkBuyInfoSelectedListener {
                    override fun onSparkBuyInfoSelected(info: ProductInfo?) {
                        selectProductInfo = info
                    }
                })
                mBinding.recyclerView?.adapter = mAdapter
            }
        }
    }

    // Selects the product covering the missing amount with the smallest surplus,
    // otherwise the product with the most coins
    private fun getSelect(productList: List<ProductInfo>): ProductInfo {
        // The list must not be empty, because index 0 is read unconditionally below. Example:
        // giftPrice 50 and balance 20 give needSpark 30. With coins 25, 35 and 60, the product
        // with 35 is chosen (surplus 5); with coins 30 and 60, the exact 30 (surplus 0).
        val needSpark = giftPrice - mBalance
        var remainSpark = -1.0
        var selectIndex = 0
        var maxCoins = 0
        var maxIndex = 0
        for (i in productList.indices) {
            if (productList[i].coins > maxCoins) {
                maxCoins = productList[i].coins
                maxIndex = i
            }
            if (productList[i].coins >= needSpark) {
                val surplus = productList[i].coins - needSpark
                // A negative remainSpark means nothing has been picked yet. The first surplus is
                // taken, and after that only smaller ones replace it.
                if (surplus >= 0.0 && (remainSpark < 0.0 || surplus < remainSpark)) {
                    selectIndex = i
                    remainSpark = surplus
                }
            }
        }
        val result: ProductInfo
        // selectIndex still 0 with too few coins at index 0 means no product covered the need.
        // Example: needSpark 30 with coins 10 and 20 picks the 20-coin product as the largest.
        // When the balance already exceeds the price, needSpark is negative, so every product
        // covers it and the one with the fewest coins wins.
        if (selectIndex == 0 && productList[selectIndex].coins < needSpark) {
            productList[maxIndex].isSelected = true
            result = productList[maxIndex]
        } else {
            productList[selectIndex].isSelected = true
            result = productList[selectIndex]
        }
        return result
    }

    override fun onProductConfirmResult(success: Boolean, data: ProductConfirmResult?, failReason: String?) {
        if (success) {
            // Only a confirm sent with status 1 arrives as success; a confirm with status 0 lands
            // in the else branch and the screen stays open.
            finish()
        } else {
            showRedSnack(failReason)
        }
    }

    override fun toast(failReason: String?) {
        showToast(failReason)
    }

    override fun isLimitShowLoveRing(): Boolean {
        return true
    }
}
