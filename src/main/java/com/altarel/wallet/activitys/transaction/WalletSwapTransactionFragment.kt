/*
 * Shows the swap transaction history as a paged list. initData requests page 0, and each result
 * arrives in onTransactionResult, which either builds a new adapter or appends to the existing one
 * and turns load-more on or off from hasMore. Load-more and refresh cancel any pending request by
 * emitting DESTROY before asking the presenter for a page. Errors arrive in toast, which picks
 * between an error state and a snackbar.
 */
package com.altarel.wallet.activitys.transaction

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.widgets.stateView.StateView
import com.altarel.wallet.R
import com.altarel.wallet.activitys.record.RecordNoData
import com.altarel.wallet.activitys.transaction.adapter.WalletTransactionSwapAdapter
import com.altarel.wallet.databinding.WalletFragmentSwapWithdrawTransactionBinding
import com.altarel.wallet.pojo.resp.WalletTransaction
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.subjects.BehaviorSubject

@Route(path = "/wallet/walletSwapTransactionFragment")
class WalletSwapTransactionFragment : BaseDBPFragment<WalletFragmentSwapWithdrawTransactionBinding, WalletSwapTransactionContract.Presenter>(), WalletSwapTransactionContract.IView, OnRefreshLoadMoreListener {

    companion object {
        const val BALANCE_DETAILS = "BalanceDetails"
    }

    private var adapter: WalletTransactionSwapAdapter? = null
    /**
     * Index of the last page merged into the list; it only moves forward once the requested page
     * has arrived, so a failed load-more retries the same page.
     */
    private var pageIndex = 0

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_fragment_swap_withdraw_transaction
    }

    override fun createPresenter(): WalletSwapTransactionContract.Presenter {
        return WalletSwapTransactionContract.Presenter(this)
    }

    override fun initDB() {
    }

    override fun initDBView() {
        mBinding.transactionList.layoutManager = LinearLayoutManager(context)
        mBinding.refreshLayout.setEnableRefresh(false)
    }

    override fun initData() {
        mPresenter.assetTransaction(0, false)

    }

    override fun getStateView(): StateView {
        return mBinding.stateView
    }

    override fun onTransactionResult(
        success: Boolean,
        data: WalletTransaction?,
        failReason: String,
        isLoadMore: Boolean
    ) {
        // The listener is attached only after a first result, so load-more cannot fire before page
        // 0 has come back.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()

        // Load-more stays on only when the server sends hasMore equal to 1; a null result turns it
        // off.
        mBinding.refreshLayout.setEnableLoadMore(data?.hasMore == 1)
        // An empty page shows the no-data state and leaves pageIndex and the current adapter as
        // they were.
        if (data == null || data.items.isNullOrEmpty()) {
            hideLoading(NET_STATE_NO_DATA)
            return
        }

        //add load more data
        if (isLoadMore && adapter != null) {
            // For example, with pageIndex 0 onLoadMore asks for page 1, and only this line moves
            // pageIndex to 1.
            pageIndex++
            adapter?.transcationInfo?.addAll(data.items ?: listOf())
            adapter?.notifyDataSetChanged()
        } else {
            //init
            pageIndex = 0
            adapter = WalletTransactionSwapAdapter(data.items!!)
            mBinding.transactionList.adapter = adapter
        }

        // After data has shown, later errors in toast go to a snackbar instead of the full error
        // state.
        setCanGlobalLoadingShow(false)
    }

    override fun toast(code: Int, failReason: String) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // Code NO_NET, or a state where the global loading view can still show, goes to
        // hideLoading(NET_STATE_ERROR) instead of a snackbar.
        if (code == BaseObserver.NO_NET || canGlobalLoadingShow) {
            hideLoading(NET_STATE_ERROR)
            return
        }
        showAlertSnackBar(failReason)
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
        stateMapConfig["NET_NO_DATA"] = RecordNoData::class.java
    }

    override fun replace() {
        super.replace()
        pageIndex = 0
        mPresenter.assetTransaction(pageIndex, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Emitting DESTROY disposes any request still bound to the current subject, so a slow
        // earlier page cannot land after the new one.
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter.assetTransaction(0, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter.assetTransaction(pageIndex + 1, true)
    }
}
