/*
 * Shows a paged, pull-to-refresh list of the users a given user follows and lets the viewer follow
 * or unfollow each row. The fragment asks FollowingContract.Presenter for pages. It keeps offset,
 * hasMore and loading as shared paging state so that refresh and load-more never overlap, and
 * load-more stops after an empty or failed page. Results land in onGetFollowingsResult, which
 * either replaces or appends to the users list that FollowingAdapter renders. Row button clicks go
 * back through the presenter, and follow results update only the matching user's relation and row.
 */
package com.altarel.base.pages.follow;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.resp.GetFollowResult;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.CustomByRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FollowingFragment extends BaseFragment<FollowingContract.Presenter> implements FollowingContract.IView, SwipeRefreshLayout.OnRefreshListener, CustomByRecyclerView.OnLoadMoreListener, FollowingAdapter.OnFollowButtonClickedCallback {
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomByRecyclerView recyclerView;
    private LinearLayout emptyView;
    private List<User> users;
    private FollowingAdapter adapter;

    /**
     * Offset for the next request. A value of 0 marks a fresh first page; otherwise it is the
     * offset the server returned with the last page.
     */
    private int offset = 0;
    private boolean hasMore = true;
    /**
     * Set before every page request and cleared in onGetFollowingsResult, so a second refresh or
     * load-more is dropped while one is in flight.
     */
    private boolean loading = false;
    private String userId;

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first row gets 8dp above it, the last row 20dp below, and all others nothing.
            // With a single row, position 0 matches the first branch, so only the top gap applies.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.top = SysUtils.dip2px(8);
            } else if (pos == (parent.getAdapter().getItemCount() - 1)) {
                outRect.bottom = SysUtils.dip2px(20);
            } else {
                outRect.top = SysUtils.dip2px(0);
                outRect.bottom = SysUtils.dip2px(0);
            }
        }
    };

    /**
     * Stores userId in the arguments Bundle, and initData reads it back. The fragment must be
     * created here, or getArguments would be null.
     */
    public static FollowingFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        FollowingFragment fragment = new FollowingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_following_follower, null);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
        emptyView = view.findViewById(R.id.empty_layout);
        return view;
    }

    @Override
    public FollowingContract.Presenter createPresenter() {
        return new FollowingContract.Presenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = getArguments().getString("userId");
        users = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FollowingAdapter(users);
        adapter.setOnFollowButtonClickedCallback(this);

        recyclerView.setAdapter(adapter);

        // Turns the spinner on by hand, because calling onRefresh directly does not go through
        // SwipeRefreshLayout's gesture.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onGetFollowingsResult(boolean succ, GetFollowResult followers, String err) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.loadMoreComplete();
        // A failed page sets hasMore to false, so load-more stays off until the next refresh
        // resets it.
        if (!succ) {
            hasMore = false;
            showAlertSnackBar(err);
        } else {
            // An offset of 0 means this result answers a refresh, so the old list is cleared and
            // replaced. For example, a page of 20 items that returns offset 20 makes the next
            // load-more request offset 20.
            if (offset == 0) {
                users.clear();
                if (followers.items != null && !followers.items.isEmpty()) {
                    users.addAll(followers.items);
                    offset = followers.offset;
                    adapter.notifyDataSetChanged();
                } else {
                    hasMore = false;
                    adapter.notifyDataSetChanged();
                    recyclerView.loadMoreEnd();
                }
            } else {
                // New rows are announced as a range starting at the old size, so the adapter binds
                // only the new items.
                int start = users.size();
                if (followers.items != null && !followers.items.isEmpty()) {
                    users.addAll(followers.items);
                    offset = followers.offset;
                    adapter.notifyItemRangeInserted(start, followers.items.size());
                } else {
                    hasMore = false;
                    recyclerView.loadMoreEnd();
                }
            }
        }
        // Runs after every result, success or failure, so the empty layout always matches the
        // current list.
        analysisEmptyDisplay();
    }

    @Override
    public void onFollowResult(boolean succ, String targetUserId, String err) {
        dismissProgress();
        if (!succ) {
            showAlertSnackBar(err);
        } else {
            changeUserFollowStatus(targetUserId, true);
        }
    }

    @Override
    public void onUnFollowResult(boolean succ, String targetUserId, String err) {
        dismissProgress();
        if (!succ) {
            showAlertSnackBar(err);
        } else {
            changeUserFollowStatus(targetUserId, false);
        }
    }

    /**
     * Updates only the first user whose id matches, creating a relation if it is missing, then
     * refreshes that single row. An id that is not in the list changes nothing.
     */
    private void changeUserFollowStatus(String userId, boolean followed) {
        int changeIndex = -1;
        for (int i = 0; i < users.size(); i++) {
            User following = users.get(i);
            if (following.userId.equals(userId)) {
                changeIndex = i;
                if (following.relation == null) {
                    following.relation = new UserRelation();
                }
                following.relation.followStatus = followed ? UserRelation.FOLLOW_STATUS_FOLLOWING : UserRelation.FOLLOW_STATUS_NORMAL;
                break;
            }
        }
        if (changeIndex >= 0) {
            adapter.notifyItemChanged(changeIndex);
        }
    }

    private void analysisEmptyDisplay() {
        boolean isEmpty = false;
        if (users == null || users.size() <= 0) {
            isEmpty = true;
        }
        // When the list is empty, the swipe layout (and the list inside it) is hidden and the
        // empty layout is shown instead.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        if (loading) return;
        hasMore = true;
        offset = 0;
        loading = true;
        mPresenter.getFollowingList(userId, offset);
    }

    @Override
    public void onLoadMore() {
        if (loading || !hasMore) return;
        loading = true;
        mPresenter.getFollowingList(userId, offset);
    }

    @Override
    public void onFollowButtonClicked(User changeUser) {
        showProgress("");
        // A missing relation counts as not followed. Any status other than FOLLOW_STATUS_NORMAL is
        // treated as followed and leads to unfollow. Only follow actions are logged to analytics.
        if (changeUser.relation == null || changeUser.relation.followStatus == UserRelation.FOLLOW_STATUS_NORMAL) {
            mPresenter.follow(changeUser.userId);
            RealAnalystic.onFollow(getActivity(), "following");
        } else {
            mPresenter.unfollow(changeUser.userId);
        }
    }
}
