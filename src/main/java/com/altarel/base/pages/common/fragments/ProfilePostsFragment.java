/*
 * Shows one user's posts in a three-column grid, fetched page by page through the presenter and
 * kept in step with EventBus events. initData reads the user id, builds the adapter over the
 * shared feeds list, registers for events and calls onRefresh. onRefresh and onLoadMore send
 * getPosts with the current offset, and onGetPostsResult merges each page into feeds and updates
 * offset, hasMore and the empty state. A block state, set by setBlocked or by a blocked error
 * code, clears the list and replaces it with a blocked view.
 */
package com.altarel.base.pages.common.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.common.adapters.ProfilePostItemDecoration;
import com.altarel.base.pages.common.adapters.ProfilePostsRecyclerAdapter;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pojo.eventbus.CommentCountPlusEvent;
import com.altarel.base.pojo.eventbus.OnFeedDeletedEvent;
import com.altarel.base.pojo.eventbus.OnFeedLikeStatusChanged;
import com.altarel.base.pojo.eventbus.OnFeedPublishedEvent;
import com.altarel.base.pojo.eventbus.OnFeedsCountGetEvent;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedRelation;
import com.altarel.base.pojo.resp.GetProfilePostResult;
import com.altarel.base.widgets.CustomByRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfilePostsFragment extends BaseFragment<ProfilePostsContract.Presenter>
        implements ProfilePostsContract.IView, CustomByRecyclerView.OnLoadMoreListener {

    private CustomByRecyclerView recyclerView;
    private LinearLayout emptyView;
    private View stateEmptyView;

    private ProfilePostsRecyclerAdapter adapter;

    /**
     * Shared by reference with the adapter and changed in place, so every change must be followed
     * by an adapter notify call.
     */
    private List<Feed> feeds;
    /**
     * True from sending a request until its response is handled; it makes onLoadMore ignore
     * scrolls and makes onRefresh mark the pending response as stale.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    /**
     * Zero means the next response replaces the list; otherwise it holds the offset the server
     * returned for the next page.
     */
    private int offset = 0;
    /**
     * Number of responses still due from requests that a later refresh superseded; they are
     * dropped.
     */
    private int staleResponses = 0;
    private String userId = "";


    private boolean blocked = false;
    int mBlockType;


    /**
     * Server's total post count, lowered locally when a post is deleted.
     */
    private int totalCount = 0;

    /**
     * The user id travels in the arguments bundle and is read back in initData.
     */
    public static ProfilePostsFragment newInstance(String userId) {

        Bundle args = new Bundle();
        args.putString("userId", userId);

        ProfilePostsFragment fragment = new ProfilePostsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        // The recycler shows this view when the list is empty, but only after analysisEmptyDisplay
        // enables its state view.
        stateEmptyView = inflater.inflate(R.layout.view_no_content_profile_posts, null);
        recyclerView.setEmptyView(stateEmptyView);
        recyclerView.setStateViewEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setRefreshEnabled(false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        userId = getArguments().getString("userId");

        // Must run before onRefresh, because the result handler writes into feeds and adapter.
        initRecycler();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With no user id no request is sent and only the empty container is shown.
        if (TextUtils.isEmpty(userId)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            onRefresh();
        }

        // Applies a block that setBlocked recorded before the fragment was added.
        tryToDisplayBlockView();
    }

    /**
     * A blockType of 1 sets the profile_blocked text; any other value keeps the layout's own text.
     * The recycler's empty view is hidden so it does not show beside the blocked view.
     */
    public void setBlocked(int blockType) {

        this.mBlockType = blockType;

        blocked = true;

        tryToDisplayBlockView();



        if (stateEmptyView!=null){
            stateEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void tryToDisplayBlockView() {

        if (!isAdded()||!blocked){
            return;
        }

        emptyView.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_blocked, null);
        if (mBlockType==1){
            TextView textView = view.findViewById(R.id.tv_block);
            textView.setText( getString(R.string.profile_blocked));

        }
        emptyView.addView(view);
        emptyView.setVisibility(View.VISIBLE);
        // Stops onLoadMore from fetching more pages while blocked.
        hasMore = false;

        feeds.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public ProfilePostsContract.Presenter createPresenter() {
        return new ProfilePostsContract.Presenter(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void resetUserId(String userId) {
        // Only switches when an id was already set and the new one differs; an empty first id is
        // never replaced here.
        if (!TextUtils.isEmpty(this.userId) && !this.userId.equals(userId)) {
            this.userId = userId;
            if (isAdded()) {
                emptyView.setVisibility(View.GONE);
                feeds.clear();
                adapter.notifyDataSetChanged();
                offset = 0;
                onRefresh();
            }
        }
    }

    public void clearWhenNotLogin() {
        if (isAdded()) {
            feeds.clear();
            adapter.notifyDataSetChanged();
            offset = 0;
            // Keeps the user id; hasMore is reset so paging can start again.
            hasMore = true;
        }
    }


    private void initRecycler() {

        feeds = new ArrayList<>();
        adapter = new ProfilePostsRecyclerAdapter(getActivity(), feeds);

        // The adapter's self mode and the empty text are chosen once here, from whether the
        // logged-in user's id equals this profile's id.
        if (AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser().user.userId.equals(this.userId)) {
            adapter.setIsSelfProfile(true);
            changeStateEmptyViewUI(true);
        } else {
            adapter.setIsSelfProfile(false);
            changeStateEmptyViewUI(false);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ProfilePostItemDecoration());
    }

    private void changeStateEmptyViewUI(boolean isSelf) {
        ImageView emptyIcon = stateEmptyView.findViewById(R.id.empty_icon);
        TextView emptyDesc = stateEmptyView.findViewById(R.id.empty_desc);

        emptyDesc.setText(
                getString(
                        isSelf ?
                                R.string.self_no_post :
                                R.string.profile_no_post
                )
        );

        emptyIcon.setImageResource(R.drawable.icon_profile_post_empty_posts);

        // on one's own profile, tapping the empty icon opens the album to post
        emptyIcon.setOnClickListener(v -> {
            if (!isSelf) return;
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).takeAlbum();
            }
        });
    }

    @Override
    public void onGetPostsResult(boolean success, GetProfilePostResult resp, int errCode, String msg) {
        // Responses from superseded requests are dropped by count, not by identity: after a
        // refresh during a pending load-more, staleResponses is 1 and the next response to arrive
        // is discarded.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        loading = false;
        recyclerView.loadMoreComplete();

        if (success) {
            totalCount = resp.totalCount;

            // Offset 0 means this response answers a refresh, so it replaces the list.
            boolean needClear = offset == 0;

            // Captured before clearing so new rows are inserted after the old ones: with 12 feeds
            // and 9 new items, rows 12 to 20 are inserted.
            int lastSize = feeds.size();
            if (needClear) {
                feeds.clear();
            }


            if (resp.items == null || resp.items.isEmpty()) {
                // Notifies even with no items so a list that was just cleared is redrawn.
                adapter.notifyDataSetChanged();
            } else {
                feeds.addAll(resp.items);

                if (needClear) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(lastSize, resp.items.size());
                }
            }

            offset = resp.offset;
            hasMore = resp.hasMore == 1;

            if (!hasMore) {
                recyclerView.loadMoreEnd();
            }

        } else {
            // A blocked error switches to the blocked view and returns early, skipping the
            // empty-state check because the blocked view replaces it.
            if (errCode==BizException.CODE_BLOCKED){
                setBlocked(0);
                return;
            }else{
                showAlertSnackBar(msg);
            }
        }

        analysisEmptyDisplay();
    }


    /**
     * Does nothing until the presenter exists. For the logged-in user's own profile getPosts is
     * called without an id; other profiles pass userId.
     */
    public void onRefresh() {
        if (this.mPresenter == null) {
            return;
        }
        if (loading) {
            staleResponses++;
        }
        offset = 0;
        loading = true;
        if (AppMgr.getInstance().getUser() != null && userId.equals(AppMgr.getInstance().getUser().user.userId)) {
            mPresenter.getPosts(offset);
        } else {
            mPresenter.getPosts(userId, offset);
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is pending or after the last page; otherwise fetches from the
        // offset the server returned last.
        if (hasMore && !loading) {
            loading = true;
            if (AppMgr.getInstance().getUser() != null && userId.equals(AppMgr.getInstance().getUser().user.userId)) {
                mPresenter.getPosts(offset);
            } else {
                mPresenter.getPosts(userId, offset);
            }
        }
    }

    /**
     * Changes the recycler's state only on a transition between empty and non-empty. When empty,
     * the no-more text is set to an empty string so the footer shows nothing beside the empty
     * view.
     */
    private void analysisEmptyDisplay() {
        if (feeds == null || feeds.isEmpty()) {
            if (!recyclerView.isStateViewEnabled()) {
                recyclerView.setStateViewEnabled(true);
                recyclerView.setNoMoreText("");
                adapter.notifyDataSetChanged();
            }
        } else {
            if (recyclerView.isStateViewEnabled()) {
                recyclerView.setStateViewEnabled(false);
                recyclerView.resetNoMoreText();
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Removes only the first post whose content id matches. The count event carries the logged-in
     * user's id, -1 and the new total, and it is not sent once totalCount reaches 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleted(OnFeedDeletedEvent event) {
        String feedId = event.feedId;
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        int foundIndex = -1;
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).content.id.equals(feedId)) {
                foundIndex = i;
                break;
            }
        }

        if (foundIndex >= 0) {
            feeds.remove(foundIndex);
            adapter.notifyItemRemoved(foundIndex);

            if (totalCount > 0) {
                --totalCount;

                EventBus.getDefault().post(new OnFeedsCountGetEvent(AppMgr.getInstance().getUser().user.userId, -1, totalCount));
            }
        }
    }

    /**
     * Every post by that creator gets the new follow status, then the whole grid is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFollowStatusChanged(OnProfileFollowStatusChanged event) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        for (Feed feed : feeds) {
            if (feed.content.creator.id.equals(event.userId)) {
                if (feed.relation == null) {
                    feed.relation = new FeedRelation();
                }
                feed.relation.followStatus = event.isFollowing ? FeedRelation.FOLLOW_STATUS_FOLLOWING : FeedRelation.FOLLOW_STATUS_NORMAL;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the logged-in user's own profile reloads when a post is published.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedPublishedEvent(OnFeedPublishedEvent publishedEvent) {
        if (AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser().user.userId.equals(this.userId)) {
            onRefresh();
        }
    }

    /**
     * Raises the comment count of the first match without notifying the adapter, so the cell shows
     * it when next bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedCommentPlused(CommentCountPlusEvent event) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        for (Feed feed : feeds) {
            if (feed.content.id.equals(event.feedId)) {
                ++feed.content.commentCount;
                return;
            }
        }
    }


    /**
     * Sets the like flag, moves likeCount by one and clamps it at 0, then redraws only that cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeStatusChangedEvent(OnFeedLikeStatusChanged act) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        for (int i = 0, s = feeds.size(); i < s; i++) {
            Feed feed = feeds.get(i);
            if (feed.content.id.equals(act.targetFeed.content.id)) {
                if (feed.relation == null) {
                    feed.relation = new FeedRelation();
                }

                feed.relation.thumbUp = act.resultIsLike ? 1 : 0;
                if (act.resultIsLike) {
                    ++feed.content.likeCount;
                } else {
                    --feed.content.likeCount;
                    if (feed.content.likeCount < 0) {
                        feed.content.likeCount = 0;
                    }
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
