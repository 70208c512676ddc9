/*
 * Lists gold transaction records in a RecyclerView inside a refresh layout. Pull-to-refresh is
 * disabled, and load-more is enabled only when the server reports more pages. It asks the
 * presenter for page 0 on start and on replace, appends the next page on load more, and builds a
 * new adapter for any other result. Results and errors come back through the IView callbacks,
 * which stop the refresh layout's animations. When there is nothing to show, they switch the state
 * view to no-data or error.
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

class WalletGoldTokenFragment : BaseDBPFragment<WalletFragmentRecordGoldTransactionBinding
        , WalletGoldTransactionContract.Presenter>()
    , WalletGoldTransactionContract.IView
    , OnRefreshLoadMoreListener {

    companion object{
        const val BALANCE_DETAILS = "BalanceDetails"
    }

    // Index of the last page shown. Load more asks for pageIndex + 1, and only a non-empty
    // load-more result advances it.
    private var pageIndex = 0
    private var adapter : WalletRecordAdapter?=null

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_fragment_record_gold_transaction
    }

    override fun initDB() {
    }

    override fun createPresenter(): WalletGoldTransactionContract.Presenter {
        return WalletGoldTransactionContract.Presenter(this)
    }

    override fun initDBView() {
        mBinding.recordList.layoutManager = LinearLayoutManager(context)
        mBinding.refreshLayout.setEnableRefresh(false)
    }

    override fun initData() {
        mPresenter.goldTransaction(0,false)
    }

    override fun getStateView(): StateView {
        return mBinding.stateView
    }

    override fun onGoldTransactionResult(success: Boolean, data: RecordResult?,failReason :String?, isLoadMore: Boolean) {
        // The listener is attached only once a result arrives, so onLoadMore cannot run before
        // page 0 has come back.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // hasMore must be exactly 1 to keep load more enabled; a null result disables it.
        mBinding.refreshLayout.setEnableLoadMore(data?.hasMore==1)
        val items = data?.items
        // An empty or missing page, including during load more, shows the no-data state and leaves
        // pageIndex as it was.
        if (items.isNullOrEmpty()){
            hideLoading(NET_STATE_NO_DATA)
            return
        }
        // Appending needs an existing adapter. Without one, the items become a fresh first page
        // and pageIndex resets to 0.
        if (isLoadMore && adapter!=null){
            pageIndex++
            adapter?.recordInfo?.addAll(items)
            adapter?.notifyDataSetChanged()
        }else{
            pageIndex = 0
            adapter = WalletRecordAdapter(items)
            mBinding.recordList.adapter = adapter
        }
        // Once data is shown, later non-network errors go to a snackbar instead of the full error
        // state (see toast).
        setCanGlobalLoadingShow(false)
    }

    override fun toast(code: Int, failReason: String?) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // No-network errors always switch to the error state. Other errors do so only while global
        // loading may still show, such as before the first successful page.
        if (code == BaseObserver.NO_NET||canGlobalLoadingShow){
            hideLoading(NET_STATE_ERROR)
        }else{
            showAlertSnackBar(failReason)
        }
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
        // Registers RecordNoData under the NET_NO_DATA key so the state view can show it for an
        // empty list.
        stateMapConfig["NET_NO_DATA"] = RecordNoData::class.java
    }

    override fun replace() {
        super.replace()
        pageIndex = 0
        mPresenter.goldTransaction(pageIndex,false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Emitting DESTROY ends any in-flight request bound through bindUntilEvent, and a new
        // subject is then created before the next request starts.
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter.goldTransaction(0,false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        // Requests the page after the last one shown; pageIndex moves forward only when that page
        // arrives with items.
        mPresenter.goldTransaction(pageIndex+1,true)
    }
}
