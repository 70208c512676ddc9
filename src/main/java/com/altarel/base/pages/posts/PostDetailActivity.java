/*
 * Shows a list of feeds as swipeable pages, one PostFragment per feed that has content, with a
 * shared comment input bar. The caller's list is handed over through the static mapList keyed by
 * its hashCode: start stores it, and onCreate takes it out and closes the screen if nothing is
 * found. Null feeds and feeds without content get no page, so page indexes and list indexes
 * differ, and feedAtPage, initialize and onFeedDeleted all count only valid feeds to map between
 * them. EventBus events for deleted feeds and follow changes mutate the feeds list and then
 * refresh the pager, while keyboard and clipboard listeners move the input bar and show a copy
 * notice.
 */
package com.altarel.base.pages.posts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.NftCopyRightSheet;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.pojo.eventbus.OnFeedDeletedEvent;
import com.altarel.base.pojo.eventbus.OnKeyboardHideEvent;
import com.altarel.base.pojo.eventbus.OnKeyboardShow;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedRelation;
import com.altarel.base.pojo.req.FeedImpression;
import com.altarel.base.pojo.resp.GetNftDetailResult;
import com.altarel.base.utils.SoftKeyBoardListener;
import com.altarel.base.utils.SysUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDetailActivity extends BaseActivity implements ClipboardManager.OnPrimaryClipChangedListener {

    public static final String SCENE_HOME = "home";
    public static final String SCENE_PROFILE = "profile";
    public static final String SCENE_PROFILE_SELF = "profileSelf";
    public static final String SCENE_NOTIFICATION = "notification";

    /**
     * The list stays in memory and only its hashCode key travels in the Intent; two calls with
     * equal lists share one key, and the later put wins.
     */
    public static void start(Context context, List<Feed> list, int index, String scene) {
        int code = list.hashCode();
        mapList.put(code, list);
        Intent intent = new Intent(context, PostDetailActivity.class)
                .putExtra("index", index)
                .putExtra("feedsHashCode", code)
                .putExtra("scene", scene);
        context.startActivity(intent);
    }

    /**
     * Holds lists between start and the next onCreate; each entry is removed once read, so a
     * handoff is used at most once.
     */
    private static HashMap<Integer, List<Feed>> mapList = new HashMap<Integer, List<Feed>>();

    private int index;

    private int feedsHashCode;

    private List<Feed> feeds;
    private PostDetailAdapter adapter;

    private String scene;
    private EditText commentEdit;
    private ClipboardManager manager;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 4116) {
                SysUtils.handleLoginInvitatePart(this, data);
            } else if (requestCode == 4135) {
                GetNftDetailResult result = (GetNftDetailResult) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                if (result != null) {
                    NftCopyRightSheet sheet = new NftCopyRightSheet();
                    sheet.show(this, result, NftCopyRightSheet.SOURCE_POSTS);
                }
            } else if (requestCode == 4144) {
                NotePack pack = (NotePack) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                fragments.get(viewPager2.getCurrentItem()).onNotePrepared(pack);
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);

        index = getIntent().getIntExtra("index", 0);
        scene = getIntent().getStringExtra("scene");

        feedsHashCode = getIntent().getIntExtra("feedsHashCode", 0);
        // Taking and removing in one step means a recreated activity with the same Intent finds no
        // list and finishes at the check below.
        feeds = mapList.get(feedsHashCode);
        mapList.remove(feedsHashCode);

        if (feeds == null) {
            finish();
            return;
        }

        initialize();

        // Keyboard changes move the local input bar and are also posted on EventBus as
        // OnKeyboardShow or OnKeyboardHideEvent.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                moveInputbarWhenKeyboardDisplayed(true, height);
                EventBus.getDefault().post(new OnKeyboardShow(height));
            }

            @Override
            public void keyBoardHide(int height) {
                moveInputbarWhenKeyboardDisplayed(false, 0);
                EventBus.getDefault().post(new OnKeyboardHideEvent());
            }
        });

        EventBus.getDefault().register(this);
        addClipboardListener();
    }

    /**
     * Lifts the comment bar by the keyboard height, or back to 0 on hide, and does nothing while
     * the current page shows its comments dialog. beginDelayedTransition must run before
     * setLayoutParams so the margin change is animated.
     */
    private void moveInputbarWhenKeyboardDisplayed(boolean isDisplayed, int kbHight) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }

        PostFragment fragment = fragments.get(viewPager2.getCurrentItem());
        if (fragment.isCommentsDialogShow()) {
            return;
        }

        LinearLayout editContainer = findViewById(R.id.comment_bar);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editContainer.getLayoutParams();
        layoutParams.bottomMargin = isDisplayed ? kbHight : 0;
        TransitionManager.beginDelayedTransition(editContainer);
        editContainer.setLayoutParams(layoutParams);
    }


    /**
     * Removes the listeners added in onCreate and initialize; the page callback is guarded because
     * viewPager2 stays null when onCreate finished early.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        removeClipboardListener();
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(callback);
        }
        super.onDestroy();
    }

    /**
     * Runs on each page change: preloads the next page's video, logs the view and reports one
     * impression. Any exception is caught and printed so paging is not interrupted, but the steps
     * after the failing one are skipped.
     */
    private ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            try {
                if (position + 1 < fragments.size()) {
                    fragments.get(position + 1).preloadVideo();
                }

                if (!feeds.isEmpty()) {
                    // The position is a page index, so feedAtPage turns it into the matching feed.
                    RealAnalystic.onFeedDetailDispose(PostDetailActivity.this, getFixedScene(), scene.equals(SCENE_PROFILE_SELF) ? 1 : 0, feedAtPage(position));
                }

                // expose feed impression
                if (feeds != null && feeds.size() > position) {
                    Feed feed = feedAtPage(position);
                    if (feed == null || feed.content == null) {
                        return;
                    }
                    List<FeedImpression> aList = new ArrayList<>();
                    aList.add(FeedImpression.newInstance(feed.content.id, feed.batchId, 2));
                    reportFeedImpression(aList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private List<PostFragment> fragments;
    private ViewPager2 viewPager2;

    private void initialize() {
        commentEdit = findViewById(R.id.comment_edit);
        // Send hides the keyboard first. A logged-out user is sent to login and the typed text
        // stays; otherwise non-blank trimmed text goes to the current page's fragment and the
        // field is cleared. Returning true consumes the action.
        commentEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                hideSoftKeyboard();

                if (!AppMgr.getInstance().isLogin()) {
                    LoginActivity.startForResult(PostDetailActivity.this);
                    return true;
                }

                String text = commentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    PostFragment fragment = fragments.get(viewPager2.getCurrentItem());
                    fragment.prepareSendComment(text);
                    commentEdit.setText("");
                }
                return true;
            }
            return false;
        });

        viewPager2 = findViewById(R.id.view_pager);
        // Keeps up to 3 pages on each side of the current one created, so nearby fragments survive
        // swiping.
        viewPager2.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        int startPage = 0;
        // Only feeds with content get a page, and startPage counts the pages before the requested
        // index. Example: feeds [A, null, B, C] with index 2 give pages A, B, C and startPage 1,
        // so B opens first.
        for (int h = 0; h < feeds.size(); h++) {
            if (feeds.get(h) != null && feeds.get(h).content != null) {
                PostFragment fragment = PostFragment.newInstance(feeds.get(h));
                // The label is the list index plus 10000 and serves as the stable item id in
                // PostDetailAdapter; labels are not renumbered after a removal, so they stay
                // unique.
                fragment.setFragmentLabel(h + 10000L);
                fragments.add(fragment);
                if (h < index) {
                    startPage++;
                }
            }
        }

        adapter = new PostDetailAdapter(this, fragments);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(callback);
        // Passing false jumps straight to the start page without scrolling through earlier pages.
        viewPager2.setCurrentItem(startPage, false);
    }

    /**
     * Focuses the shared input and opens the keyboard; the analytics call is wrapped because
     * feedAtPage can return null.
     */
    public void showCommentKeyboard() {
        commentEdit.requestFocus();
        showSoftKeyboard(commentEdit);

        try {
            RealAnalystic.onFeedDetailInput(this, feedAtPage(viewPager2.getCurrentItem()).content.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleted(OnFeedDeletedEvent event) {
        RLog.d(TAG, "onFeedDeleted " + event.feedId);
        String id = event.feedId;
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        // The feed is removed at its list index and its page at its page index. Once no page
        // remains, the screen closes.
        int index = -1;
        int page = -1;
        // page counts only valid feeds, so it ends as the fragment index of the match. Example:
        // feeds [A, null, B] with B deleted give index 2 and page 1.
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i) == null || feeds.get(i).content == null) {
                continue;
            }
            page++;
            RLog.d(TAG, "feeds.get(i).content.id " + feeds.get(i).content.id);
            if (feeds.get(i).content.id.equals(id)) {
                index = i;
                break;
            }
        }
        RLog.d(TAG, "index " + index);

        // remove the deleted feed's page
        if (index != -1) {
            feeds.remove(index);
            fragments.remove(page);
            // After this notice the pager asks containsItem, which no longer finds the removed
            // fragment's label, so that fragment is dropped.
            adapter.notifyItemRemoved(page);
        }

        if (fragments.isEmpty()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFollowStatusChanged(OnProfileFollowStatusChanged data) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        // Every feed by that creator is updated in place, with a FeedRelation created if missing,
        // and notifyDataSetChanged then refreshes all pages.
        for (Feed feed : feeds) {
            if (feed != null && feed.content != null && feed.content.creator.id.equals(data.userId)) {
                if (feed.relation == null) {
                    feed.relation = new FeedRelation();
                }
                feed.relation.followStatus = data.isFollowing ? FeedRelation.FOLLOW_STATUS_FOLLOWING : FeedRelation.FOLLOW_STATUS_NORMAL;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The request is subscribed on the io scheduler, success and error are both ignored, and the
     * subscription ends when the activity is destroyed.
     */
    public void reportFeedImpression(List<FeedImpression> aList) {
        if (aList == null || aList.isEmpty()) {
            return;
        }
        RequestManager.getInstance().reportFeedExpose(ReqBodyGenerator.genExposeFeedReq(aList))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(getLifeCycleSubject(), ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void success(Object data) {
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });

    }

    /**
     * Reduces the scene to three analytics values: profileSelf counts as profile, and any scene
     * other than home or a profile becomes notification.
     */
    private String getFixedScene() {
        if (scene.equals(SCENE_HOME)) {
            return SCENE_HOME;
        } else if (scene.equals(SCENE_PROFILE_SELF) || scene.equals(SCENE_PROFILE)) {
            return SCENE_PROFILE;
        }
        return SCENE_NOTIFICATION;
    }

    /**
     * The short-circuit && only reaches ++p for valid feeds, so p counts pages the same way
     * initialize builds them; a page past the last one returns null.
     */
    private Feed feedAtPage(int page) {
        int p = -1;
        for (Feed feed : feeds) {
            if (feed != null && feed.content != null && ++p == page) {
                return feed;
            }
        }
        return null;
    }

    private void addClipboardListener() {
        manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(this);
    }

    private void removeClipboardListener() {
        if (manager != null) {
            manager.removePrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // The listener stays registered until onDestroy, so changes are ignored unless this
        // activity is in the foreground.
        if (!SysUtils.isForeground(this, this.getClass().getName())) {
            return;
        }

        if (manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            CharSequence content = manager.getPrimaryClip().getItemAt(0).getText();
            if (content != null) {
                String s = content.toString();
                if (!TextUtils.isEmpty(s)) {
                    // Only the first clip item's text is checked, and the notice appears only when
                    // it contains the share marker.
                    if (s.contains("nxglabs-share")) {
                        showGreenSnack("Copied");
                    }
                }
            }
        }
    }
}
