/*
 * Shows the followers of the user id in its arguments as a paged list with pull-to-refresh and
 * load-more, backed by FollowerContract.Presenter. A refresh resets the offset to 0 and replaces
 * the list, while load-more requests from the offset returned with the last page and appends to
 * it. The users list is shared with FollowerAdapter, so each change here is followed by a notify
 * call. Follow button taps go to the presenter, and its results update the matching user's
 * relation in place. The loading and hasMore flags keep one page request in flight at a time and
 * stop paging after an empty page or a failure.
 */
package com.altarel.base.pages.follow;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FollowerFragment extends BaseFragment<FollowerContract.Presenter> implements FollowerContract.IView, SwipeRefreshLayout.OnRefreshListener, CustomByRecyclerView.OnLoadMoreListener, FollowerAdapter.OnFollowButtonClickedCallback {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomByRecyclerView recyclerView;
    private LinearLayout emptyView;

    private FollowerAdapter adapter;
    private List<User> users;
    private String userId;

    /**
     * Offset for the next page request, taken from the server's result.offset rather than the list
     * size; a refresh resets it to 0.
     */
    private int offset = 0;

    private boolean hasMore = true;
    /**
     * True from sending a page request until its result arrives; while set, both refresh and
     * load-more are ignored.
     */
    private boolean loading = false;

    public static FollowerFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        FollowerFragment fragment = new FollowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_following_follower, null);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);

        emptyView = view.findViewById(R.id.empty_layout);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(getString(R.string.no_follower));
        return view;
    }

    @Override
    public FollowerContract.Presenter createPresenter() {
        return new FollowerContract.Presenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = getArguments().getString("userId");
        users = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new FollowerAdapter(users);
        adapter.setOnFollowButtonClickedCallback(this);
        recyclerView.setAdapter(adapter);

        // Shows the spinner for the first load, which onRefresh then starts just as a pull would.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onGetFollowersResult(boolean success, GetFollowResult result, String msg) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.loadMoreComplete();

        // A failure ends paging; hasMore stays false until the next refresh sets it back.
        if (!success) {
            hasMore = false;
            showAlertSnackBar(msg);
        } else {
            // offset is still 0 after a refresh, so this branch replaces the list instead of
            // appending to it.
            if (offset == 0) {
                users.clear();
                if (result.items != null && result.items.isEmpty() == false) {
                    users.addAll(result.items);
                    offset = result.offset;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    hasMore = false;
                    recyclerView.loadMoreEnd();
                }
            } else {
                // For example, with 20 rows shown and a page of 15 arriving, rows 20 to 34 are
                // announced as inserted and offset takes that page's result.offset.
                int preSize = users.size();
                if (result.items != null && result.items.isEmpty() == false) {
                    users.addAll(result.items);
                    offset = result.offset;
                    adapter.notifyItemRangeInserted(preSize, result.items.size());
                } else {
                    hasMore = false;
                    recyclerView.loadMoreEnd();
                }
            }
        }
        // Runs after every result, success or failure, so the empty layout replaces the list
        // whenever no users remain.
        analysisEmptyDisplay();
    }

    @Override
    public void onFollowResult(boolean success, String followedUserId, String msg) {
        // Dismisses the progress shown by onFollowButtonClicked.
        dismissProgress();
        if (!success) {
            showAlertSnackBar(msg);
        } else {
            changeUserFollowStatus(followedUserId, true);
        }
    }

    @Override
    public void onUnFollowResult(boolean success, String followedUserId, String msg) {
        dismissProgress();
        if (!success) {
            showAlertSnackBar(msg);
        } else {
            changeUserFollowStatus(followedUserId, false);
        }
    }

    /**
     * Finds the first user with the given id, creates a relation if it has none and rebinds only
     * that row; if no row matches, nothing is notified.
     */
    private void changeUserFollowStatus(String followedUserId, boolean isFollow) {
        int pos = -1;
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (user.userId.equals(followedUserId)) {
                pos = i;
                if (user.relation == null) {
                    user.relation = new UserRelation();
                }
                user.relation.followStatus = isFollow ? UserRelation.FOLLOW_STATUS_FOLLOWING : UserRelation.FOLLOW_STATUS_NORMAL;
                break;
            }
        }
        if (pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
    }

    private void analysisEmptyDisplay() {
        boolean hasContent = users != null && users.size() > 0;
        emptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    /**
     * The first row gets dip2px(8) of top space and the last row dip2px(20) of bottom space; with
     * a single row only the top is set, because the first check wins.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = SysUtils.dip2px(8);
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = SysUtils.dip2px(20);
            } else {
                outRect.top = SysUtils.dip2px(0);
                outRect.bottom = SysUtils.dip2px(0);
            }
        }
    };

    @Override
    public void onRefresh() {
        // A pull made while a page request is in flight is dropped; the pending result still
        // clears the spinner.
        if (loading) {
            return;
        }
        hasMore = true;
        offset = 0;
        loading = true;
        mPresenter.getFollowers(userId, offset);
    }

    @Override
    public void onLoadMore() {
        // Load-more stays inert after an empty page or a failure until onRefresh sets hasMore
        // again.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        mPresenter.getFollowers(userId, offset);
    }

    @Override
    public void onFollowButtonClicked(User user) {
        // Dismissed again in onFollowResult or onUnFollowResult once the presenter reports.
        showProgress("");
        // No relation or FOLLOW_STATUS_NORMAL means follow, and any other status means unfollow. Analytics are
        // recorded only for follow.
        if (user.relation == null || user.relation.followStatus == UserRelation.FOLLOW_STATUS_NORMAL) {
            mPresenter.follow(user.userId);
            RealAnalystic.onFollow(getActivity(), "follower");
        } else {
            mPresenter.unfollow(user.userId);
        }
    }
}
