/*
 * Shows the paged silver-token transaction history and drives its loading through the presenter.
 * initData and replace request page 0. Each result comes back through onSilverTransactionResult,
 * which either builds a new WalletRecordAdapter or appends to the current one. pageIndex tracks
 * the last page shown, so onLoadMore asks for the page after it. Failures come back through toast,
 * which picks a full error state or a snackbar.
 */
package com.altarel.wallet.activitys.record

import androidx.recyclerview.widget.LinearLayoutManager

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.widgets.stateView.StateView
import com.altarel.wallet.R
import com.altarel.wallet.activitys.record.adapter.WalletRecordAdapter
import com.altarel.wallet.activitys.record.bean.RecordResult
import com.altarel.wallet.databinding.WalletFragmentRecordGoldTransactionBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.subjects.BehaviorSubject

class WalletSilverTokenFragment :
    BaseDBPFragment<WalletFragmentRecordGoldTransactionBinding, WalletSilverTransactionContract.Presenter>(),
    WalletSilverTransactionContract.IView, OnRefreshLoadMoreListener {
    /**
     * Advances only when a load-more page with items arrives, so a failed load-more asks for the
     * same page again; after page 1 loads it holds 1 and the next request is page 2.
     */
    private var pageIndex = 0
    private var adapter: WalletRecordAdapter? = null

    companion object {
        const val BALANCE_DETAILS = "BalanceDetails"
    }

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_fragment_record_gold_transaction;
    }

    override fun createPresenter(): WalletSilverTransactionContract.Presenter {
        return WalletSilverTransactionContract.Presenter(this)
    }

    override fun initDBView() {
        mBinding.recordList.layoutManager = LinearLayoutManager(context)
        mBinding.refreshLayout.setEnableRefresh(false)
    }

    override fun initData() {
        mPresenter.silverTransaction(0,false);
    }

    override fun getStateView(): StateView {
        return mBinding.stateView;
    }

    override fun onSilverTransactionResult(
        success: Boolean,
        data: RecordResult?,
        failReason: String?,
        isLoadMore: Boolean
    ) {
        // The listener is attached only once a result arrives, so load-more cannot fire before the
        // first page.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // hasMore must be exactly 1 to allow another page; a null result or any other value turns
        // load-more off.
        mBinding.refreshLayout.setEnableLoadMore(data != null && 1 == data.hasMore)
        if (data != null && data.items != null && data.items.isNotEmpty()) {
            val adapter = this.adapter
            // A load-more result that arrives with no adapter yet goes to the else branch and is
            // shown as a first page.
            if (isLoadMore && adapter != null) {
                pageIndex++
                adapter.recordInfo?.addAll(data.items)
                adapter.notifyDataSetChanged()
            } else {
                pageIndex = 0
                this.adapter = WalletRecordAdapter(data.items)
                mBinding.recordList.adapter = this.adapter
            }
            setCanGlobalLoadingShow(false);
        } else {
            hideLoading(NET_STATE_NO_DATA)
        }

    }

    override fun toast(code: Int, failReason: String?) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // No network always gives the error state; other failures use it only while the global
        // loading view is still allowed, and otherwise a snackbar keeps the list on screen.
        if (code == BaseObserver.NO_NET || canGlobalLoadingShow) {
            hideLoading(NET_STATE_ERROR)
        } else {
            showAlertSnackBar(failReason);
        }
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
        stateMapConfig["NET_NO_DATA"] = RecordNoData::class.java
    }

    override fun replace() {
        super.replace()
        pageIndex = 0
        mPresenter.silverTransaction(pageIndex, false)
    }


    // Ends requests bound to the old subject before starting a new one
    override fun onRefresh(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter.silverTransaction(0, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter.silverTransaction(pageIndex + 1, true)
    }

    override fun initDB() {}

}
