/*
 * A fragment that lists the accounts the signed-in user follows, page by page, fetching through
 * UserFollowingContract.Presenter. The first page loads at offset 0 from initData or replace, and
 * later pages load from onLoadMore using the offset of the last non-empty response. Each result
 * re-arms the refresh layout, then appends to the adapter, replaces it, or, on an empty first
 * page, clears the list and shows the no-data state. Dialog loading is shown or hidden only while
 * the fragment and its activity are still usable.
 */
package com.altarel.profile.pages.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.widgets.stateView.StateView
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileFragmentUserRelationBinding
import com.altarel.profile.pages.user.adapter.UserFollowingAdapter
import com.altarel.profile.pages.user.fragment.UserFollowingContract.IView
import com.altarel.profile.pages.user.fragment.UserFollowingContract.Presenter
import com.altarel.profile.pages.user.model.Follow
import com.altarel.profile.pages.user.view.RationNoData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject

class UserFollowingFragment : BaseDBPFragment<ProfileFragmentUserRelationBinding?, Presenter?>(), IView,
    OnRefreshLoadMoreListener {
    /**
     * Counts appended pages since the last first-page load; requests use followResult's offset,
     * not this value.
     */
    private var pageIndex = 0
    private var adapter: UserFollowingAdapter? = null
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
        mPresenter?.following(0, false)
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
        mPresenter?.following(0, false)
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
                this.adapter = UserFollowingAdapter(data.items, this)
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
        hideLoading(
            NET_STATE_NO_DATA,
            "You are not following anyone. Go find some people you like."
        )
    }

    override fun toast(code: Int, failReason: String) {
        mBinding!!.refreshLayout.finishRefresh()
        mBinding!!.refreshLayout.finishLoadMore()
        // Code NO_NET, or an error while the global state view may show, switches to state view
        // 4 instead of a snackbar.
        if (code != BaseObserver.NO_NET && !canGlobalLoadingShow) {
            showAlertSnackBar(failReason)
        } else {
            hideLoading(NET_STATE_ERROR)
        }
    }

    override fun showDialogLoading() {
        // Shows nothing unless the fragment is attached and its activity is not finishing; the
        // state view is made clickable just before the dialog appears.
        if (isAdded && activity?.isFinishing == false) {
            mBinding?.stateView?.setClickable(true)
            super.showDialogLoading()
        }
    }

    override fun hindDialogLoading() {
        // The state view is made unclickable even when the activity is already destroyed and the
        // dialog call is skipped.
        mBinding?.stateView?.setClickable(false)
        if (isAdded && activity?.isDestroyed == false) {
            super.hindDialogLoading()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Emitting DESTROY drops any request still bound to the current subject, and the new
        // subject gives the next request a fresh one to bind to.
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter?.following(0, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        // Starts from the last non-empty response's offset, or from 0 if no page with items has
        // arrived yet.
        mPresenter?.following(followResult?.offset ?: 0, true)
    }
}
