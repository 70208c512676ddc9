/*
 * Shows a user's liked posts in a three-column grid, paging through them by offset and keeping the
 * list in step with feed events. initData reads the target user id from the arguments, builds the
 * adapter over the feeds list, registers on EventBus and starts a refresh. onRefresh and
 * onLoadMore ask the presenter for either the viewer's own likes or another user's likes, and
 * onGetLikedPostsResult merges each page into feeds. The loading, hasMore, offset and
 * staleResponses fields coordinate these calls, and setBlocked clears the list and swaps the empty
 * view's content. Event handlers patch feeds in place for deletions, follow changes, comment
 * counts and like toggles.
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
import com.altarel.base.log.RLog;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.common.adapters.ProfilePostItemDecoration;
import com.altarel.base.pages.common.adapters.ProfilePostsRecyclerAdapter;
import com.altarel.base.pojo.eventbus.CommentCountPlusEvent;
import com.altarel.base.pojo.eventbus.OnFeedDeletedEvent;
import com.altarel.base.pojo.eventbus.OnFeedLikeStatusChanged;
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

/**
 * 个人主页 喜欢 列表
 */
public class ProfileLikesFragment extends BaseFragment<ProfileLikeContract.Presenter> implements ProfileLikeContract.IView, CustomByRecyclerView.OnLoadMoreListener {

    private CustomByRecyclerView recyclerView;
    private ProfilePostsRecyclerAdapter adapter;
    /**
     * List the adapter renders, created once in initRecycler; it is changed in place and the
     * adapter is notified after each change, so the two stay in step.
     */
    private List<Feed> feeds;

    private String userId;  //目标用户的id
    private LinearLayout emptyView;

    /**
     * True while a page request is outstanding; onLoadMore ignores calls while it is set, and
     * onRefresh counts that request as stale instead.
     */
    private boolean loading = false;
    /**
     * Set from the server's hasMore == 1 after each successful page and forced false by the block
     * view; when false, onLoadMore does nothing.
     */
    private boolean hasMore = true;
    /**
     * Paging cursor sent with each request; a value of 0 makes the next successful response
     * replace the list instead of appending, and after each success it takes the offset the server
     * returned.
     */
    private int offset = 0;
    /**
     * Number of responses still due from requests that a later refresh superseded; they are
     * dropped.
     */
    private int staleResponses = 0;

    /**
     * Never reset in this class; tryToDisplayBlockView checks it, so a block set before the
     * fragment is added is applied later from initData.
     */
    private boolean blocked = false;
    int mBlockType;  // 1 时显示 profile_blocked 文案

    /**
     * The id goes into the arguments bundle that initData reads; an empty id makes initData show
     * the empty view and skip the first request.
     */
    public static ProfileLikesFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        ProfileLikesFragment fragment = new ProfileLikesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ProfileLikesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, null);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        // Pull-to-refresh is off; reloads come from initData, resetUserId or an outside onRefresh
        // call, while reaching the end of the list triggers onLoadMore.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
        return rootView;
    }

    @Override
    public ProfileLikeContract.Presenter createPresenter() {
        return new ProfileLikeContract.Presenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = getArguments().getString("userId");
        initRecycler();
        // The isRegistered guard keeps a repeated initData from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (TextUtils.isEmpty(userId)) {  //id为空
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            onRefresh();
        }
        // Runs last so a block set earlier overrides both the empty state and any list shown
        // above.
        tryToDisplayBlockView();
    }


    public void setBlocked(int blockType) {
        mBlockType = blockType;
        blocked = true;
        tryToDisplayBlockView();
    }

    private void tryToDisplayBlockView() {
        // Waits until the fragment is added, since emptyView, feeds and adapter are only set up by
        // onCreateView and initData.
        if (!isAdded() || !blocked) {
            return;
        }
        // The block layout replaces the empty view's children; its default text stays unless
        // mBlockType is 1.
        emptyView.removeAllViews();
        View blockView = LayoutInflater.from(getActivity()).inflate(R.layout.view_blocked, null);
        if (mBlockType==1){
            TextView tvBlock = blockView.findViewById(R.id.tv_block);
            tvBlock.setText(getString(R.string.profile_blocked));
        }
        emptyView.addView(blockView);
        emptyView.setVisibility(View.VISIBLE);
        // With hasMore false and the list cleared, scrolling cannot fetch further pages behind the
        // block view.
        hasMore = false;
        feeds.clear();
        adapter.notifyDataSetChanged();
    }


    /**
     * Acts only when a non-empty current id differs from the new one; if the fragment is added it
     * clears the list and reloads from offset 0, otherwise it only stores the id.
     */
    public void resetUserId(String userId) {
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

    /**
     * Empties the list and resets paging so the next load starts fresh; it issues no request and
     * leaves loading untouched.
     */
    public void clearWhenNotLogin() {
        if (isAdded()) {
            feeds.clear();
            adapter.notifyDataSetChanged();
            offset = 0;
            hasMore = true;
        }
    }


    private void initRecycler() {
        feeds = new ArrayList<>();
        adapter = new ProfilePostsRecyclerAdapter(getActivity(), feeds);
        // Self-profile mode and the self empty text are chosen once here, by comparing the
        // logged-in user's id with the target id.
        if (AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser().user.userId.equals(userId)) {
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
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        TextView emptyDesc = emptyView.findViewById(R.id.empty_desc);
        TextView emptyPublish = emptyView.findViewById(R.id.empty_publish);
        emptyDesc.setText(isSelf ? getString(R.string.self_no_ups) : getString(R.string.profile_no_ups));
        emptyIcon.setImageResource(R.drawable.icon_profile_post_empty_ups);
        emptyPublish.setVisibility(View.GONE);
    }

    // ------------------------------------Interface Callback-----------------------------------------
    @Override
    public void onGetLikedPostsResult(boolean success, GetProfilePostResult entityResult, int errCode, String errMsg) {
        // Each refresh started while a request was running raised this count, so that many
        // responses are dropped without touching loading or the list. Example: a load-more is in
        // flight and onRefresh runs, so the count becomes 1; if the load-more reply arrives first
        // it is dropped, the count returns to 0, and the refresh reply is applied.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        loading = false;
        recyclerView.loadMoreComplete();
        if (success) {
            // Offset is 0 only after a refresh reset, so that page replaces the list; startPos is
            // read before clearing so an appended page is inserted after the old items. Example:
            // 18 items held, next page of 18 arrives, notifyItemRangeInserted(18, 18).
            boolean dataFromBegin = offset == 0;
            int startPos = feeds.size();
            if (dataFromBegin) {
                feeds.clear();
            }
            if (null != entityResult.items && !entityResult.items.isEmpty()) {
                feeds.addAll(entityResult.items);
                if (dataFromBegin) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(startPos, entityResult.items.size());
                }
            } else {    //没有返回数据
                // An empty page still needs a full redraw, because a first page may just have
                // cleared the list.
                adapter.notifyDataSetChanged();
            }
            offset = entityResult.offset;
            hasMore = entityResult.hasMore == 1;
            if (!hasMore) {
                recyclerView.loadMoreEnd();
            }
        } else {
            // A blocked response shows the default block text and returns early, since the block
            // view already set the empty view's visibility.
            if (errCode == BizException.CODE_BLOCKED) {  //被屏蔽
                setBlocked(0);
                return;
            } else {
                // Other errors keep the current list and paging state and only show the message.
                showAlertSnackBar(errMsg);
            }
        }
        analysisEmptyDisplay();
    }

    //----------------------------------------------------------------------------------------------------

    private void analysisEmptyDisplay() {
        // Shows exactly one of the empty view and the grid, depending on whether feeds holds any
        // items.
        if (null != feeds && !feeds.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {  //如果还没有数据
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    public void onRefresh() {
        // Nothing is requested until a presenter exists.
        if (null == mPresenter)
            return;
        // A running request is not cancelled; staleResponses is raised so its reply is ignored
        // when it arrives.
        if (loading) {
            staleResponses++;
        }
        offset = 0;
        loading = true;
        // When the target is the logged-in user, the self call is used and no user id is passed.
        if (null != AppMgr.getInstance().getUser() && userId.equals(AppMgr.getInstance().getUser().user.userId)) { //查看自己
            mPresenter.getSelfLikedPosts(offset);
        } else {
            mPresenter.getUserLikedPosts(userId, offset);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onLoadMore() {
        // Requests the next page from the stored offset only when the server reported more and no
        // request is running, so at most one page request is in flight.
        if (!hasMore)
            return;
        if (loading)
            return;
        loading = true;
        if (null != AppMgr.getInstance().getUser() && userId.equals(AppMgr.getInstance().getUser().user.userId)) { //查看自己
            mPresenter.getSelfLikedPosts(offset);
        } else {
            mPresenter.getUserLikedPosts(userId, offset);
        }
    }

    //----------------------------------EventBus----------------------------------------------------------

    //删除feed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleted(OnFeedDeletedEvent event) {
        // Removes the first feed whose content id matches and animates only that row.
        String feedId = event.feedId;
        if (feeds==null||feeds.isEmpty()){
            return;
        }
        int feedIndex = -1;
        for (int index = 0; index < feeds.size(); index++) {
            Feed feed = feeds.get(index);
            if (feed.content.id.equals(feedId)) {
                feedIndex = index;
                break;
            }
        }
        if (feedIndex >= 0) {
            feeds.remove(feedIndex);
            adapter.notifyItemRemoved(feedIndex);
        }
    }


    //关注状态的改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFollowStatusChanged(OnProfileFollowStatusChanged event) {
        if (feeds==null||feeds.isEmpty()){
            return;
        }
        // Every feed by the followed or unfollowed creator is updated, creating a relation if
        // absent; the whole grid is redrawn because any number of rows may change.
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

    // 评论数+1
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedCommentPlused(CommentCountPlusEvent event) {
        if (feeds==null||feeds.isEmpty()){
            return;
        }
        // Only the first matching feed is incremented and no adapter notify follows, so the new
        // count appears when that row is next bound.
        for (Feed feed : feeds) {
            if (feed.content.id.equals(event.feedId)) {
                feed.content.commentCount += 1;
                return;
            }
        }
    }

    //点赞状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeStatusChangedEvent(OnFeedLikeStatusChanged event) {
        // First updates the matching feed's thumbUp and likeCount, clamping at zero on unlike; for
        // example likeCount 0 and an unlike gives -1, which is reset to 0.
        int feedIndex = -1;
        if (null != feeds && !feeds.isEmpty()) {
            for (int index = 0, size = feeds.size(); index < size; index++) {
                Feed feed = feeds.get(index);
                if (feed.content.id.equals(event.targetFeed.content.id)) {
                    feedIndex = index;
                    if (null == feed.relation) {
                        feed.relation = new FeedRelation();
                    }
                    feed.relation.thumbUp = event.resultIsLike ? 1 : 0;
                    if (event.resultIsLike) {
                        feed.content.likeCount++;
                    } else {
                        feed.content.likeCount--;
                        if (feed.content.likeCount < 0)
                            feed.content.likeCount = 0;
                    }
                    adapter.notifyItemChanged(feedIndex);
                    break;
                }
            }
        }
        RLog.d(TAG, "onFeedLikeStatusChangedEvent index = " + feedIndex);
        // On the viewer's own likes page the list itself follows the toggle: a newly liked post
        // not yet present goes to the top and an unliked one present is removed, then the grid is
        // redrawn.
        if (AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser().user.userId.equals(userId)) { //自己可能在喜欢列表
            if (event.resultIsLike && feedIndex == -1) { //添加
                feeds.add(0, event.targetFeed);
                analysisEmptyDisplay();
            }
            if (!event.resultIsLike && feedIndex >= 0) { //删除
                feeds.remove(feedIndex);
                analysisEmptyDisplay();
            }
            adapter.notifyDataSetChanged();
        }

    }

}
