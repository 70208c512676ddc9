/*
 * Shows a paged list of withdraw transactions and loads further pages when the user scrolls past
 * the end. initData asks the presenter for page 0, and the presenter answers through
 * onTransactionResult or toast. onTransactionResult either builds a fresh
 * WalletTransactionWithdrawAdapter or appends to the current one. pageIndex counts the pages
 * already merged into that adapter.
 */
package com.altarel.wallet.activitys.transaction

import androidx.recyclerview.widget.LinearLayoutManager

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.widgets.stateView.StateView
import com.altarel.wallet.R
import com.altarel.wallet.activitys.record.RecordNoData
import com.altarel.wallet.activitys.transaction.adapter.WalletTransactionWithdrawAdapter
import com.altarel.wallet.databinding.WalletFragmentSwapWithdrawTransactionBinding
import com.altarel.wallet.pojo.resp.WalletTransaction
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.subjects.BehaviorSubject

class WalletWithdrawTransactionFragment :
    BaseDBPFragment<WalletFragmentSwapWithdrawTransactionBinding, WalletWithdrawTransactionContract.Presenter>(),
    WalletWithdrawTransactionContract.IView, OnRefreshLoadMoreListener {
    companion object {
        const val BALANCE_DETAILS = "BalanceDetails"
    }

    private var adapter: WalletTransactionWithdrawAdapter? = null
    /**
     * Last page merged into the list. It starts at 0, a load-more request asks for pageIndex + 1,
     * and it only moves forward after that page arrives. For example, after page 0 a load-more
     * asks for page 1 and a success sets pageIndex to 1. A failure leaves it at 0, so the next
     * attempt asks for page 1 again.
     */
    private var pageIndex = 0

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_fragment_swap_withdraw_transaction
    }

    override fun createPresenter(): WalletWithdrawTransactionContract.Presenter? {
        return WalletWithdrawTransactionContract.Presenter(this)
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

    override fun getStateView(): StateView? {
        return mBinding.stateView;
    }

    override fun onTransactionResult(
        success: Boolean,
        data: WalletTransaction?,
        failReason: String?,
        isLoadMore: Boolean
    ) {
        // The refresh and load-more listener is attached only once a first result has come back,
        // so pull gestures do nothing before that.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // Load-more stays enabled only while the server reports hasMore == 1. Null data turns it
        // off.
        mBinding.refreshLayout.setEnableLoadMore(data?.hasMore == 1)
        // An empty or missing page shows the no-data state and leaves pageIndex and the adapter
        // untouched, including during a load-more.
        if (data == null || data.items.isNullOrEmpty()) {
            hideLoading(NET_STATE_NO_DATA)
            return
        }
        val adapter = adapter
        // A load-more with an existing adapter appends rows. Any other result replaces the adapter
        // and resets the page count to 0.
        if (isLoadMore && adapter != null) {
            pageIndex++
            adapter.transcationInfo?.addAll(data.items)
            adapter?.notifyDataSetChanged()
        } else {
            pageIndex = 0
            this.adapter = WalletTransactionWithdrawAdapter(data.items)
            mBinding.transactionList.adapter = this.adapter
        }
        // After the first successful result, toast no longer switches to the full error state for
        // ordinary failures.
        setCanGlobalLoadingShow(false)
    }

    override fun toast(code: Int, failReason: String?) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // With no network, or before any data has loaded, the whole page shows the error state.
        // Otherwise the list stays visible and a snackbar reports the failure.
        if (code == BaseObserver.NO_NET
            || canGlobalLoadingShow
        ) {
            hideLoading(NET_STATE_ERROR)
        } else {
            showAlertSnackBar(failReason)
        }
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any?>>) {
        super.initStateMapConfig(stateMapConfig)
        stateMapConfig.put("NET_NO_DATA", RecordNoData::class.java)
    }

    override fun replace() {
        super.replace()
        pageIndex = 0
        mPresenter.assetTransaction(pageIndex, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Sends DESTROY to the current lifecycle subject and then sets up a new BehaviorSubject
        // before the next request is made.
        lifeCycleSubject.onNext(ActivityEvent.DESTROY);
        lifecycleSubject = BehaviorSubject.create();
        mPresenter.assetTransaction(0, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY);
        lifecycleSubject = BehaviorSubject.create();
        mPresenter.assetTransaction(pageIndex + 1, true)
    }

}
