/*
 * Shows the user's heart and spark balances, a three-column grid of spark purchase products, and
 * entry points to cash-out and records, with a presenter whose callbacks update the screen. initDB
 * reads the requestResult extra and loads the balance and products. onResume and pull-to-refresh
 * reload the balance, and refresh re-requests products only while none have arrived. Picking a
 * product starts a purchase, and a confirmed balance updates the spark value. A CashOutClickEvent,
 * received while registered on EventBus between initDBView and onDestroy, opens the withdraw
 * dialog, fetching the cash-out method first if none is cached.
 */
package com.altarel.android.task.pages

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.altarel.android.task.R
import com.altarel.android.task.adapter.SparkBuyAdapter
import com.altarel.android.task.analystic.TaskAnalystic
import com.altarel.android.task.arouterprovider.TaskProviderImpl
import com.altarel.android.task.databinding.ActivityTokenCenterBinding
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.arouterprovider.WalletProvider
import com.altarel.base.log.RLog
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.eventbus.CashOutClickEvent
import com.altarel.base.pojo.resp.CashOutMethod
import com.altarel.base.pojo.resp.ProductConfirmResult
import com.altarel.base.pojo.resp.ProductInfo
import com.altarel.base.pojo.resp.ProductList
import com.altarel.base.pojo.resp.WalletCurrency
import com.altarel.base.utils.SysUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TokenCenterActivity : BaseDBActivity<ActivityTokenCenterBinding, TokenCenterContract.Presenter>(),
    TokenCenterContract.IView, OnRefreshListener, View.OnClickListener, SparkBuyAdapter.OnSparkBuyInfoSelectedListener {

    /**
     * Column count of the product grid.
     */
    private val SPAN_COUNT = 3
    private var rightTitleView: TokenRightRecordView? = null
    var adapter: SparkBuyAdapter? = null
    /**
     * Read from the intent in initDB; when true, a confirmed purchase finishes the activity.
     */
    private var requestResult: Boolean = false
    /**
     * Cached product response; once set, loadData skips product requests, so a refresh then only
     * updates the balance.
     */
    var productList: ProductList? = null
    /**
     * Cached result of onMethodResult; while null, cashOutClick requests it instead of opening the
     * dialog directly.
     */
    var cashOutMethod: CashOutMethod? = null
    override fun createPresenter(): TokenCenterContract.Presenter {
        return TokenCenterContract.Presenter(this)
    }

    override fun getLayoutDBId(): Int = R.layout.activity_token_center

    /**
     * Both targets open wallet routes by ARouter path and log an analytics event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cash_out -> {
                ARouter.getInstance().build("/wallet/activitySwapActivity").navigation()
                RealAnalystic.walletCashoutClick(this)
            }
            R.id.right_record -> {
                ARouter.getInstance().build("/wallet/walletRecordGoldSilverTokenActivity").navigation()
                TaskAnalystic.onWalletRecordClick()
            }
        }
    }

    override fun initDBView() {
        super.initDBView()
        // Stays true until onDestroy resets it.
        TaskProviderImpl.isRewardCenterShow = true
        rightTitleView = TokenRightRecordView(this)
        rightTitleView?.setOnClickListener(this)
        mBinding.title.baseTitle.setTitleRightLayout(rightTitleView)
        mBinding.title.baseTitle.setTitle(getString(R.string.title_token_center))
        mBinding.refreshView.setOnRefreshListener(this)
        mBinding.cashOut.setOnClickListener(this)
        mBinding.sparkBuy.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        // One decoration per orientation draws dividers between grid cells; each keeps its default
        // drawable if the resource lookup returns null.
        val itemDecorationHorizontal = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        getDrawable(R.drawable.task_shape_spark_item_horizontal_bg)?.let {
            itemDecorationHorizontal.setDrawable(
                it
            )
        }
        val itemDecorationVertical = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.task_shape_buy_item_vertical_bg)?.let {
            itemDecorationVertical.setDrawable(
                it
            )
        }
        mBinding.sparkBuy.addItemDecoration(itemDecorationHorizontal)
        mBinding.sparkBuy.addItemDecoration(itemDecorationVertical)
        initViewData()
        // 注册EventBus事件中心
        EventBus.getDefault().register(this)
        RealAnalystic.walletExp(this)
    }

    private fun initViewData() {
        // Reads the wallet currency cached in AppMgr, so a null currency or field leaves the text
        // empty.
        mBinding.heartValue.text = AppMgr.getInstance().walletCurrency?.heart?.remain
        mBinding.sparkValue.text = AppMgr.getInstance().walletCurrency?.spark?.remain
    }

    override fun initDB() {
        super.initDB()
        RLog.d(TAG, "loadData...")
        // Defaults to false when the extra is absent.
        requestResult = intent.getBooleanExtra("requestResult", false)
        showLoading()
        loadData()
    }

    private fun loadData() {
        mPresenter.getBalance()
        if (productList == null) {
            mPresenter.getProduct()
        }
    }

    override fun onDestroy() {
        // 反注册EventBus事件中心
        EventBus.getDefault().unregister(this)
        TaskProviderImpl.isRewardCenterShow = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getBalance()
    }

    /**
     * Ends any pull-to-refresh; on success the views reread AppMgr rather than using balanceResp.
     */
    override fun onGetBalanceResult(success: Boolean, errCode: Int, errorMsg: String?, balanceResp: WalletCurrency?) {
        mBinding.refreshView.finishRefresh()
        if (!success) {
            showRedSnack("$errCode: $errorMsg")
        } else {
            initViewData()
        }
    }

    override fun onProductResult(success: Boolean, data: ProductList?, failResponse: String?) {
        mBinding.refreshView.finishRefresh()
        canGlobalLoadingShow = false
        // Returns only when the request failed and gave no products; a failed call that still
        // carries products, or a successful one with an empty list, replaces the adapter.
        if (!success && data?.productList.isNullOrEmpty()) {
            return
        }
        productList = data
        adapter = SparkBuyAdapter(data?.productList)
        adapter?.setLikeBuyInfoSelectedListener(this)
        mBinding.sparkBuy.adapter = adapter
    }

    /**
     * Failures and results with a null or empty balance show nothing here.
     */
    override fun onProductConfirmResult(success: Boolean, data: ProductConfirmResult?, failResponse: String?) {
        if(success){
           if(data!=null && !TextUtils.isEmpty(data.balance)){
               showGreenSnack("Success")
               mBinding.sparkValue.text = data.balance
              if(requestResult){
                  finish()
              }
           }
        }
    }

    override fun toast(message: String?) {
        if(!message.isNullOrEmpty())
        showRedSnack(message)
    }

    /**
     * The result is always cached; when isToWallet is true, as cashOutClick requests, the withdraw
     * dialog opens if the method has items, with the method passed as JSON.
     */
    override fun onMethodResult(success: Boolean, data: CashOutMethod?, failResponse: String?,isToWallet:Boolean) {
        cashOutMethod = data
        if(isToWallet){
            if(!data?.items.isNullOrEmpty()){
                val walletProvider = ARouter.getInstance().build("/wallet/provider").navigation() as? WalletProvider
                walletProvider?.showWithdrawHeartDialog(this,stateView,Gson().toJson(data))
            }
        }
    }

    override fun onSparkBuyInfoSelected(info: ProductInfo?) {
        // Offline taps are rejected before any loading dialog appears.
        if(!SysUtils.hasConnection(this)){
            showRedSnack("No network available, please check your WiFi or Data connection")
            return
        }
        info?.let {
            showDialogLoading()
            mPresenter.initProduct(this, it)
            // Logged only when info is non-null, after the purchase request has started.
            RealAnalystic.onSparkTopupLevel(this,info.productId)
        }
    }

    /**
     * The balance is always reloaded; products only if productList is still null.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cashOutClick(event: CashOutClickEvent){
        // The first click fetches the method and the dialog then opens from onMethodResult; later
        // clicks reuse the cached method, and an empty item list opens nothing.
        if(cashOutMethod == null){
            mPresenter.getCashOutMethod(true)
        }else{
            if(!cashOutMethod?.items.isNullOrEmpty()){
                val walletProvider = ARouter.getInstance().build("/wallet/provider").navigation() as? WalletProvider
                walletProvider?.showWithdrawHeartDialog(this,stateView,Gson().toJson(cashOutMethod))
            }
        }
        // Logged on every click, whether or not a dialog opens.
        RealAnalystic.walletCashoutClick(this)
    }
}
