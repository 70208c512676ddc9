/*
 * Shows the friends list in a RecyclerView and pages through it with offset tokens. initData and
 * replace fetch the first page with offset "0", while onLoadMore sends the offsetTime of the last
 * non-empty page. The presenter then calls back onTransactionResult or toast. A result either
 * rebuilds the adapter, appends to it or switches to the no-data state. The flags set there decide
 * how later showLoading calls and errors are handled.
 */
package com.altarel.profile.pages.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.widgets.stateView.StateView
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileFragmentUserRelationBinding
import com.altarel.profile.pages.user.adapter.UserFriendsAdapter
import com.altarel.profile.pages.user.model.Follow
import com.altarel.profile.pages.user.view.RationNoData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject

class UserFriendsFragment : BaseDBPFragment<ProfileFragmentUserRelationBinding, UserFriendsContract.Presenter>(),
    UserFriendsContract.IView, OnRefreshLoadMoreListener {

    private var adapter: UserFriendsAdapter? = null
    /**
     * Holds the last response that had rows; its offsetTime is the cursor for the next load-more,
     * and empty pages never overwrite it.
     */
    private var friendsResult: Follow? = null
    private var pageIndex: Int = 0
    /**
     * True while the first-page empty state is showing; showLoading then skips the spinner so that
     * the empty view stays visible.
     */
    private var isNoData: Boolean = false

    override fun getLayoutDBId(): Int {
        return R.layout.profile_fragment_user_relation
    }

    override fun createPresenter(): UserFriendsContract.Presenter = UserFriendsContract.Presenter(this)

    override fun initDB() {
    }

    override fun initDBView() {
        mBinding.dataList.layoutManager = LinearLayoutManager(context)
        mBinding.refreshLayout.setEnableRefresh(false)
    }

    override fun initData() {
        mPresenter.getFriends("0", false)
    }

    override fun getStateView(): StateView {
        return mBinding.stateView
    }

    override fun onTransactionResult(success: Boolean, data: Follow?, failReason: String?, isLoadMore: Boolean) {
        // The listener is attached only when a result arrives, so no refresh or load-more callback
        // can fire before the first request completes.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // Load-more stays enabled only when the server reports hasMore == 1; a null response or
        // hasMore 0 turns it off.
        mBinding.refreshLayout.setEnableLoadMore(data?.hasMore == 1)
        isNoData = false
        if (data != null && data.items.isNotEmpty()) {
            friendsResult = data
            adapter.run {
                // Appending needs an existing adapter; with none, even a load-more result rebuilds
                // the list from scratch.
                if (isLoadMore && this != null) {
                    pageIndex++
                    this.items?.addAll(data.items)
                    adapter?.notifyDataSetChanged()
                } else {
                    pageIndex = 0
                    adapter = UserFriendsAdapter(data.items)
                    mBinding.dataList.adapter = adapter
                }
            }
            mBinding.stateView.visibility = View.GONE
            // Rows are now on screen, so a later error in toast shows a snackbar instead of the
            // full-screen error state.
            canGlobalLoadingShow = false
        } else if (!isLoadMore) {
            canGlobalLoadingShow = true
            adapter?.items?.clear()
            adapter?.notifyDataSetChanged()
            isNoData = true
            hideLoading(
                NET_STATE_NO_DATA,
                "No friends yet. Go match and make some friends!"
            )
        } else {
            hideLoading(
                NET_STATE_NO_DATA,
                "No friends yet. Go match and make some friends!"
            )
        }
    }

    override fun toast(code: Int, failReason: String?) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // A snackbar is used only while rows are listed; with no rows, or code NO_NET, the
        // full-screen state is shown.
        if (code == BaseObserver.NO_NET || canGlobalLoadingShow) {
            hideLoading(NET_STATE_ERROR)
        } else {
            showAlertSnackBar(failReason)
        }
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
        stateMapConfig["NET_NO_DATA"] = RationNoData::class.java
    }

    override fun replace() {
        super.replace()
        pageIndex = 0
        mPresenter.getFriends("0", false)
    }

    override fun showDialogLoading() {
        super.showDialogLoading()
    }

    override fun showLoading() {
        if (!isNoData) {
            super.showLoading()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The presenter binds each request until DESTROY on this subject, so emitting it disposes
        // any request still in flight before a new one starts.
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        mPresenter.getFriends("0", false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifeCycleSubject.onNext(ActivityEvent.DESTROY)
        lifecycleSubject = BehaviorSubject.create()
        // Falls back to "0", the first-page cursor, when no non-empty page has loaded yet.
        val offsetTime = friendsResult?.offsetTime ?: "0"
        mPresenter.getFriends(offsetTime, true)
    }

}
