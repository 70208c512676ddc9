/*
 * A fragment that lists the signed-in user's followers page by page, fetching through
 * UserFollowersContract.Presenter. The first page loads at offset 0 from initData or replace, and
 * later pages load from onLoadMore using the offset of the last non-empty response. Each result
 * re-arms the refresh layout, then appends to the adapter, replaces it, or, on an empty first
 * page, clears the list and shows the no-data state. Errors show a snackbar or the error state,
 * depending on the code and whether the global state view may show.
 */
package com.altarel.profile.pages.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.widgets.stateView.StateView
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileFragmentUserRelationBinding
import com.altarel.profile.pages.user.adapter.UserFollowersAdapter
import com.altarel.profile.pages.user.fragment.UserFollowersContract.IView
import com.altarel.profile.pages.user.fragment.UserFollowersContract.Presenter
import com.altarel.profile.pages.user.model.Follow
import com.altarel.profile.pages.user.view.RationNoData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject

class UserFollowersFragment : BaseDBPFragment<ProfileFragmentUserRelationBinding?, Presenter?>(), IView,
    OnRefreshLoadMoreListener {
    /**
     * Counts appended pages since the last first-page load; requests use followResult's offset,
     * not this value.
     */
    private var pageIndex = 0
    private var adapter: UserFollowersAdapter? = null
    /**
     * Last response that had items; its offset is where the next load-more request starts.
     */
    private var followResult: Follow? = null
    override fun getLayoutDBId(): Int {
        return R.layout.profile_fragment_user_relation
    }

    /**
     * Set after an empty first page so later loading calls do not cover the no-data state; cleared
     * on the next result.
     */
    private var isNoData = false

    override fun createPresenter(): Presenter {
        return Presenter(this)
    }

    override fun initDB() {}
    override fun initDBView() {
        mBinding?.dataList?.layoutManager = LinearLayoutManager(context)
        mBinding?.refreshLayout?.setEnableRefresh(false)
    }

    override fun initData() {
        mPresenter?.followers(0, false)
    }

    override fun getStateView(): StateView? {
        return mBinding!!.stateView
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<*>>) {
        super.initStateMapConfig(stateMapConfig)
        stateMapConfig["NET_NO_DATA"] = RationNoData::class.java
    }

    override fun replace() {
        super.replace()
        pageIndex = 0
        mPresenter?.followers(0, false)
    }

    override fun showLoading() {
        if (!isNoData) {
            super.showLoading()
        }
    }

    override fun onTransactionResult(
        success: Boolean, data: Follow?, failReason: String,
        isLoadMore: Boolean
    ) {
        // The listener is attached only once a result arrives, so load-more cannot fire before the
        // first page has come back.
        mBinding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding!!.refreshLayout.finishRefresh()
        mBinding!!.refreshLayout.finishLoadMore()
        isNoData = false
        // Load-more stays on only when the server reports hasMore as 1; a null result turns it
        // off.
        mBinding!!.refreshLayout.setEnableLoadMore(data != null && data.hasMore == 1)
        if (data != null && data.items != null && data.items?.isNotEmpty() == true) {
            followResult = data
            val adapter = adapter
            if (isLoadMore && adapter != null) {
                pageIndex++
                adapter.items?.addAll(data.items)
                this.adapter?.notifyDataSetChanged()
            } else {
                pageIndex = 0
                this.adapter = UserFollowersAdapter(data.items, this)
                mBinding!!.dataList.adapter = this.adapter
            }
            mBinding!!.stateView.visibility = View.GONE
            setCanGlobalLoadingShow(false)
            return
        }
        // An empty load-more page changes no items and goes straight on to the no-data hideLoading
        // call below.
        if (!isLoadMore) {
            setCanGlobalLoadingShow(true)
            if (adapter != null) {
                adapter?.items?.clear()
            }
            adapter?.notifyDataSetChanged()
            isNoData = true
        }
        hideLoading(NET_STATE_NO_DATA, "No followers yet? You can try to post some cool photos of yourself.")
    }

    override fun toast(code: Int, failReason: String) {
        mBinding!!.refreshLayout.finishRefresh()
        mBinding!!.refreshLayout.finishLoadMore()
        // Code NO_NET, or any error while the global state view may show, switches to state
        // view 4 instead of a snackbar.
        if (code != BaseObserver.NO_NET && !canGlobalLoadingShow) {
            showAlertSnackBar(failReason)
        } else {
            hideLoading(NET_STATE_ERROR)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Emitting DESTROY drops any request still bound to the current subject, and the new
        // subject gives the next request a fresh one to bind to.
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter?.followers(0, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter?.followers(followResult?.offset ?: 0, true)
    }
}
