/*
 * Shows the home feed as a two-column staggered grid under a header that holds a banner carousel
 * and an NFT strip, and keeps it in step with the server and with events from other screens.
 * initData builds the adapter and banner, registers for EventBus events and starts a refresh.
 * onRefresh and onLoadMore ask the presenter for pages, and onGetFeedsResult merges each page into
 * the shared data list; offset, batchId, hasMore and the loading, isInRefresh and refreshPending
 * flags keep at most one feed request in flight. EventBus handlers patch feeds in place after
 * likes, follows, comments and new posts elsewhere. Feed impressions are gathered into
 * exposureData when scrolling stops and sent as one batch when the fragment pauses or its hidden
 * state changes.
 */
package com.altarel.base.pages.main.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.arouterprovider.WalletProvider;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pages.notifications.NotificationsActivity;
import com.altarel.base.pages.posts.PostDetailActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.HomeBanner;
import com.altarel.base.pojo.OnNetStateChangedEvent;
import com.altarel.base.pojo.eventbus.ClearUnReadNotification;
import com.altarel.base.pojo.eventbus.CommentCountPlusEvent;
import com.altarel.base.pojo.eventbus.OnFeedLikeStatusChanged;
import com.altarel.base.pojo.eventbus.OnFeedPublishedEvent;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedRelation;
import com.altarel.base.pojo.nft.NftInfo;
import com.altarel.base.pojo.nft.NftsInfo;
import com.altarel.base.pojo.req.FeedImpression;
import com.altarel.base.pojo.resp.ChangeLikeResult;
import com.altarel.base.pojo.resp.GetFeedsResult;
import com.altarel.base.pojo.resp.GetHomeBannerResp;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.CustomByRecyclerView;
import com.altarel.base.widgets.CustomRefreshHeaderView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment extends BaseFragment<MainHomeContract.Presenter> implements MainHomeContract.IView,
        MainHomeAdapter.OnFeedActionCallback, CustomByRecyclerView.OnRefreshListener,
        CustomByRecyclerView.OnLoadMoreListener, View.OnClickListener {

    private static final String TAG = "MainHomeFragment";

    private CustomByRecyclerView recyclerView;
    private MainHomeAdapter adapter;
    /**
     * Feeds in display order; the adapter holds this same list, so every change here must be
     * followed by a notify call that shifts the index past the leading non-feed rows.
     */
    private List<Feed> data;
    private StaggeredGridLayoutManager mainLayoutManager;
    private WalletProvider walletProvider;
    private List<Feed> exposureData = new ArrayList<>();
    /**
     * Paging cursor taken from the last page response; 0 means the next response is treated as a
     * refresh that replaces the list.
     */
    private int offset = 0;
    /**
     * Sent back on load-more with offset; null on a refresh request.
     */
    private String batchId = null;
    /**
     * True while any feed request is out; both onLoadMore and onRefresh check it before sending.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    /**
     * Lets onHiddenChanged collect impressions after layout only on the first time the fragment is
     * shown.
     */
    private boolean isFirst = true;
    /**
     * True only while a refresh request is out, so a second refresh is dropped rather than queued.
     */
    private boolean isInRefresh = false;
    /**
     * Set when a refresh is asked for during a load-more; onGetFeedsResult starts the refresh once
     * that page arrives.
     */
    private boolean refreshPending = false;
    private View notificationCount;
    private LinearLayout noConnectionLayout;

    // header
    private View headerView;
    private Banner banner;
    private List<HomeBanner> bannerData;
    private HomeBannerAdapter bannerAdapter;
    private RadioGroup bannerRadioGroup;

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_home, null);
        recyclerView = (CustomByRecyclerView) root.findViewById(R.id.recycler_view);
        root.findViewById(R.id.retry).setOnClickListener(this);
        root.findViewById(R.id.profile_notifications).setOnClickListener(this);
        root.findViewById(R.id.iv_publish).setOnClickListener(this);
        notificationCount = root.findViewById(R.id.profile_notifications_count);
        noConnectionLayout = root.findViewById(R.id.no_connection_layout);

        // Wires pull-to-refresh and load-more to this fragment; the scroll listener drives
        // impression collection.
        recyclerView.setRefreshHeaderView(new CustomRefreshHeaderView(recyclerView.getContext()));
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setNoMoreText("No more posts");

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread flag lives on the host activity, so it is read again on every resume to catch
        // changes made while this fragment was paused.
        if (getActivity() instanceof MainActivity) {
            boolean hasUnReadNotification = ((MainActivity) getActivity()).hasUnReadNotification;
            notificationCount.setVisibility(hasUnReadNotification ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public MainHomeContract.Presenter createPresenter() {
        return new MainHomeContract.Presenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Looks the provider up through ARouter by its route path.
        walletProvider = (WalletProvider) ARouter.getInstance().build("/wallet/provider").navigation();
        // Must run before the refresh below, because the feed response writes into data and the
        // adapter that initialize creates.
        initialize();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the spinner first, since onRefresh itself only sends requests.
        recyclerView.setRefreshing(true);
        onRefresh();
    }

    public void forceRefresh() {
        // isAdded guards against calls from the activity before attach or after detach, when the
        // views may not exist.
        if (!isAdded()) return;
        // onRefresh may still drop or defer this request if one is in flight, as the flags there
        // decide.
        recyclerView.setRefreshing(true);
        onRefresh();
    }

    public void tryToScrollTop() {
        if (!isAdded()) return;
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy to match the register in initData; the isRegistered check keeps
        // a second destroy from failing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initialize() {
        data = new ArrayList<>();
        adapter = new MainHomeAdapter(getActivity(), data, recyclerView);
        adapter.setOnFeedActionCallback(this);
        // The banner and radio group live in the adapter's header view, so the adapter must exist
        // before they can be found.
        headerView = adapter.getHeaderView();
        banner = headerView.findViewById(R.id.banner);
        bannerRadioGroup = headerView.findViewById(R.id.banner_radio);
        // Ties banner auto-play to the view lifecycle so it stops and resumes with the view.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        initHeaderData();

        // Two columns; IItemDecoration assumes this count when it picks margins by even or odd
        // span index.
        mainLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mainLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new IItemDecoration());
    }

    private void initHeaderData() {
        bannerData = new ArrayList<>();
        bannerAdapter = new HomeBannerAdapter(bannerData);
        banner.setAdapter(bannerAdapter);
        banner.addOnPageChangeListener(new OnBannerPageChangedListener());
    }

    @Override
    public void onGetFeedsResult(boolean isSuccess, GetFeedsResult result, String errorMsg) {
        // Every outcome clears the loading state and both spinners first, so a failure never
        // leaves the list stuck.
        loading = false;
        recyclerView.setRefreshing(false);
        recyclerView.loadMoreComplete();
        if (isSuccess) {
            int position = data.size();
            // onRefresh zeroes offset before sending, so a zero here marks the response to a
            // refresh.
            boolean isRefresh = offset == 0;
            if (isRefresh) {
                data.clear();
            }
            if (result.items != null && !result.items.isEmpty()) {
                data.addAll(result.items);
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Inserts after the existing feeds in adapter terms: with 20 feeds already
                    // loaded and 10 new, rows 22 to 31 are inserted.
                    adapter.notifyItemRangeInserted(position + 2, result.items.size());
                }
            }
            // A zero offset from the server ends paging; otherwise the cursor is kept for the next
            // load-more, e.g. result.offset 20 makes the next call getFeeds(batchId, 20).
            if (result.offset == 0) {
                hasMore = false;
            } else {
                offset = result.offset;
                batchId = result.batchId;
                hasMore = result.hasMore == 1;
            }
            if (!hasMore) {
                recyclerView.loadMoreEnd();
            }
        } else if (!SysUtils.hasConnection(getActivity())) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            showAlertSnackBar(errorMsg);
        }
        // Cleared in every outcome so a failed refresh does not block later ones.
        isInRefresh = false;
        // Runs the refresh that onRefresh deferred while a load-more was out; loading is already
        // false, so it goes through.
        if (refreshPending) {
            refreshPending = false;
            recyclerView.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onFeedLikeStatusChanged(boolean success, String fid, boolean isLike, ChangeLikeResult result, String msg) {
        if (success) {
            for (int i = 0; i < data.size(); i++) {
                Feed feed = data.get(i);
                if (feed.content.id.equals(fid)) {
                    feed.relation.thumbUp = isLike ? 1 : 0;
                    feed.content.likeCount = result.likeCount;
                    adapter.notifyItemChanged(i + 2);
                    break;
                }
            }
        } else {
            showAlertSnackBar(msg);
        }
    }

    @Override
    public void onGetBannersResp(boolean isSucceed, String errMsg, GetHomeBannerResp getHomeBannerResp) {
        // The response can arrive after the fragment is detached, when the header views should not
        // be touched.
        if (isAdded()) {
            if (isSucceed && getHomeBannerResp != null && !getHomeBannerResp.banners.isEmpty()) {
                ((View) banner.getParent().getParent()).setVisibility(View.VISIBLE);
                bannerData.clear();
                bannerData.addAll(getHomeBannerResp.banners);
                // Rebuilds the dots before the adapter gets the new list, so page-change callbacks
                // find a dot for each page.
                resetBannerRadioGroup();
                // the adapter shows its own copy of the list it is handed
                bannerAdapter.setDatas(bannerData);
            } else {
                ((View) banner.getParent().getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetNftResult(boolean isSucceed, String errMsg, NftsInfo getNftResp) {
        // Like the banner response, this may arrive after detach.
        if (!isAdded()) return;
        // The NFTs on sale fill the header's strip; with none the strip is hidden.
        List<NftInfo> nfts = getNftResp.getNft() == null ? new ArrayList<>() : getNftResp.getNft();
        MainHomeAdapter.NFTViewHolder strip = adapter.getNftViewHolder();
        strip.nftTitle.setVisibility(nfts.isEmpty() ? View.GONE : View.VISIBLE);
        strip.recyclerView.setVisibility(nfts.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is set on each response rather than updating the old one.
        strip.recyclerView.setAdapter(new HomeNFTAdapter(nfts));
    }

    /**
     * Builds one dot per banner and selects the first; changeBannerRadioLayout(0) needs at least
     * one dot, which holds because onGetBannersResp calls this only with a non-empty list.
     */
    private void resetBannerRadioGroup() {
        bannerRadioGroup.removeAllViews();
        int count = bannerData.size();
        // With zero or one banner the dots are hidden, though a single dot is still built.
        if (bannerData.size() <= 1) {
            bannerRadioGroup.setVisibility(View.GONE);
        } else {
            bannerRadioGroup.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            RadioButton button = new RadioButton(getActivity());
            // Ids match indices, so dot i stands for banner page i.
            button.setId(i);
            button.setButtonDrawable(null);
            button.setBackgroundResource(R.drawable.radio_home_banner);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = SysUtils.dip2px(6);
            // The first dot has no left margin, so the row starts flush; each later dot is 8dp
            // from the one before.
            if (i != 0) {
                layoutParams.leftMargin = SysUtils.dip2px(8);
            }
            bannerRadioGroup.addView(button, layoutParams);
        }
        changeBannerRadioLayout(0);
    }

    @Override
    public void onPressLike(Feed feed, boolean choiceLike, int realPostion) {
        RLog.d(TAG, "onPressLike realPostion: " + realPostion);
        // Logged-out users are sent to login and no request or analytics event is sent.
        if (!AppMgr.getInstance().isLogin()) {
            LoginActivity.startForResult(getActivity());
            return;
        }
        if (choiceLike) {
            mPresenter.likeFeed(feed.content.id);
        } else {
            mPresenter.unLikeFeed(feed.content.id);
        }
        // Sent right after the request, before the result is known; 0 is passed for a like and 1
        // for an unlike.
        RealAnalystic.onHomeFeedLike(getActivity(), feed.content.id, choiceLike ? 0 : 1);
    }

    @Override
    public void onPressAvatar(Feed feed, int realPostion) {
        UserProfileActivity.start(getActivity(), feed.content.creator.id);
    }

    @Override
    public void onPressItem(Feed feed, int realPostion) {
        RLog.d(TAG, "onPressItem " + realPostion + " " + feed.content.commentCount);
        // The detail screen gets the whole list and the tapped index, so realPostion must be an
        // index into data.
        PostDetailActivity.start(getActivity(), data, realPostion, "home");
        if (feed != null && feed.content != null && feed.content.id != null) {
            RealAnalystic.onFeedClick(getActivity(), feed.content.id, realPostion);
        }
    }

    @Override
    public void onLoadMore() {
        // Skips when paging has ended or any feed request, including a refresh, is out.
        if (hasMore && !loading) {
            loading = true;
            mPresenter.getFeeds(batchId, offset);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh already in flight is not repeated. loading is set too, so load-more waits for
        // this response. A refresh asked for while a page is loading starts once that page arrives.
        if (isInRefresh) return;
        if (loading) {
            refreshPending = true;
            return;
        }
        // Only the feed response clears isInRefresh; banner and NFT responses do not touch the
        // flags.
        isInRefresh = true;
        // Zeroing offset is what makes onGetFeedsResult clear the list when this page arrives.
        offset = 0;
        loading = true;
        mPresenter.getFeeds(null, offset);
        mPresenter.getBanners();
        mPresenter.getNft();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.retry) {
            // The retry button shows the page loader instead of the pull spinner; onRefresh may
            // still skip if a request is out.
            showLoading();
            recyclerView.setRefreshing(false);
            onRefresh();
        } else if (id == R.id.profile_notifications) {
            NotificationsActivity.start(getActivity());
        } else if (id == R.id.iv_publish) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showCameraDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStateChanged(OnNetStateChangedEvent event) {
        // Shows the offline layout or the grid to match the new network state.
        noConnectionLayout.setVisibility(event.hasConnection ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(event.hasConnection ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFollowStatusChanged(OnProfileFollowStatusChanged event) {
        // Sets the follow state on every feed by that creator, not just the first, then redraws
        // the whole list.
        if (data == null || data.isEmpty()) return;
        for (Feed feed : data) {
            if (feed.content.creator.id.equals(event.userId)) {
                // Feeds may arrive without a relation, so one is created before the status is
                // written.
                if (feed.relation == null) {
                    feed.relation = new FeedRelation();
                }
                feed.relation.followStatus = event.isFollowing ? FeedRelation.FOLLOW_STATUS_FOLLOWING : FeedRelation.FOLLOW_STATUS_NORMAL;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearUnReadNotification(ClearUnReadNotification event) {
        // Hides the badge here and tells the activity to clear its own indicator, keeping both in
        // step.
        notificationCount.setVisibility(View.GONE);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showUnReadNotification(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedCommentPlused(CommentCountPlusEvent event) {
        // Bumps the count of the first feed with the id, so the value is current when that row is
        // next bound.
        if (data == null || data.isEmpty()) return;
        for (Feed feed : data) {
            if (feed.content.id.equals(event.feedId)) {
                feed.content.commentCount++;
                break;
            }
        }
    }

    /**
     * Mirrors a like changed on another screen by counting locally instead of asking the server;
     * an unlike on a count of 0 would give -1 and is held at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeStatusChangedEvent(OnFeedLikeStatusChanged event) {
        if (data == null || data.isEmpty()) return;
        int sizeOfData = data.size();
        for (int i = 0; i < sizeOfData; i++) {
            Feed feed = data.get(i);
            if (feed.content.id.equals(event.targetFeed.content.id)) {
                if (feed.relation == null) feed.relation = new FeedRelation();
                feed.relation.thumbUp = event.resultIsLike ? 1 : 0;
                if (event.resultIsLike) {
                    feed.content.likeCount++;
                } else {
                    feed.content.likeCount--;
                    if (feed.content.likeCount < 0) feed.content.likeCount = 0;
                }
                // Adapter position is the data index plus two.
                adapter.notifyItemChanged(i + 2);
                break;
            }
        }
    }


    /**
     * Collects feeds now on screen into exposureData and logs each one once per batch. With spans
     * starting at [2, 3] and ending at [9, 8], first is 2 - 2 = 0, the sorted ends give 9 - 2 = 7,
     * and feeds 0 to 7 are checked.
     */
    private void tryToReportFeedImpressions() {
        if (!AppMgr.getInstance().isLogin() || data == null || data.isEmpty()) return;
        final int sizeOfFirstSpan = mainLayoutManager.getSpanCount();
        int[] firstVisibleItemPositions = new int[sizeOfFirstSpan];
        mainLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
        int sizeOfLastSpan = mainLayoutManager.getSpanCount();
        int[] lastVisibleItemPositions = new int[sizeOfLastSpan];
        mainLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
        int[] visibleItemPositions = firstVisibleItemPositions;
        // adapter positions include two leading non-feed items
        int firstVisibleItemPosition = visibleItemPositions[0] - 2;
        if (firstVisibleItemPosition < 0) {
            firstVisibleItemPosition = 0;
        }
        // Spans end at different rows in a staggered grid, so the largest last position is taken
        // after sorting.
        Arrays.sort(lastVisibleItemPositions);
        int lastVisibleItemPosition = lastVisibleItemPositions[sizeOfLastSpan - 1] - 2;
        // Clamps to the list so trailing footer rows do not index past data.
        if (lastVisibleItemPosition > this.data.size() - 1) {
            lastVisibleItemPosition = this.data.size() - 1;
        }
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            Feed data = this.data.get(i);
            // contains keeps a feed from being logged twice before exposureData is cleared.
            if (!this.exposureData.contains(data)) {
                this.exposureData.add(data);
                if (data != null && data.content != null && data.content.id != null) {
                    RealAnalystic.onFeedExp(getActivity(), data.content.id);
                }
            }
        }
    }


    /**
     * Sends the collected impressions as one request; only feeds with a batchId are sent, and the
     * list is cleared even when none qualify.
     */
    private void reportFeedImpression() {
        if (exposureData.isEmpty()) return;
        List<FeedImpression> feedImpressions = new ArrayList<>();
        exposureData.forEach(feed -> {
            if (!TextUtils.isEmpty(feed.batchId)) {
                feedImpressions.add(FeedImpression.newInstance(feed.content.id, feed.batchId, 1));
            }
        });
        if (!feedImpressions.isEmpty()) {
            mPresenter.reportFeedImpression(feedImpressions);
        }
        exposureData.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushes impressions when the fragment leaves the foreground.
        reportFeedImpression();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On the first show the grid may not be laid out yet, so collection is posted to run after
        // layout; every later hide or show only flushes.
        if (isFirst && !hidden && recyclerView != null) {
            recyclerView.post(() -> {
                tryToReportFeedImpressions();
                reportFeedImpression();
            });
            isFirst = false;
        } else {
            reportFeedImpression();
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Collects only when scrolling stops, so items flung past are not counted; reporting
            // waits for pause or a hidden change.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryToReportFeedImpressions();
            }
        }
    };

    /**
     * The list is at the bottom when visible extent plus scroll offset reaches the full scroll
     * range.
     */
    private boolean isReachedBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Checks the dot for the selected page and widens it to 12dp while the rest stay 6dp; the
     * width changes are wrapped in a transition on the radio group.
     */
    private void changeBannerRadioLayout(int checkedPosition) {
        RadioButton radioButton = (RadioButton) bannerRadioGroup.getChildAt(checkedPosition);
        radioButton.setChecked(true);
        TransitionManager.beginDelayedTransition(bannerRadioGroup);
        for (int i = 0; i < bannerRadioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) bannerRadioGroup.getChildAt(i);
            RadioGroup.LayoutParams radioLayoutParams = (RadioGroup.LayoutParams) button.getLayoutParams();
            if (i == checkedPosition) {
                radioLayoutParams.width = SysUtils.dip2px(12);
            } else {
                radioLayoutParams.width = SysUtils.dip2px(6);
            }
            button.setLayoutParams(radioLayoutParams);
        }
        TransitionManager.endTransitions(bannerRadioGroup);

    }

    /**
     * A new post goes to the top with an empty relation, and the whole list is redrawn since every
     * row shifts; offset is left as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedPublishedEvent(OnFeedPublishedEvent publishedEvent) {
        if (adapter == null) return;
        Feed feed = new Feed();
        feed.content = publishedEvent.feedContent;
        feed.relation = new FeedRelation();
        data.add(0, feed);
        adapter.notifyDataSetChanged();
    }

    class OnBannerPageChangedListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Ignores page positions with no matching dot, such as when the banner list and dots
            // are out of step.
            if (position >= 0 && position <= bannerRadioGroup.getChildCount() - 1) {
                changeBannerRadioLayout(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Spaces grid items: every row but adapter position 0 gets 10dp on top, and the two columns
     * get 16dp outer and 3.5dp inner margins, e.g. 7dp between columns. A view with no adapter
     * position reports -1 and gets no offset.
     */
    public static class IItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = SysUtils.dip2px(10);
                if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    if (spanIndex % 2 == 0) {
                        outRect.left = SysUtils.dip2px(16);
                        outRect.right = SysUtils.dip2px(3.5f);
                    } else {
                        outRect.right = SysUtils.dip2px(16);
                        outRect.left = SysUtils.dip2px(3.5f);
                    }
                }
            }
        }
    }

    /**
     * Spaces a horizontal row: the first item has no left gap, middle items 4dp on the left, and
     * the last item 4dp left plus 12dp right.
     */
    public static class LensItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = SysUtils.dip2px(0);
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.left = SysUtils.dip2px(4);
                outRect.right = SysUtils.dip2px(12);
            } else {
                outRect.left = SysUtils.dip2px(4);
                outRect.right = 0;
            }
        }
    }

}
