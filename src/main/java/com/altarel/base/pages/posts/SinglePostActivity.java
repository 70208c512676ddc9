/*
 * Shows a single post. It reads the feed id from the launching intent, loads the feed through
 * SinglePostContract, and on success places one PostFragment in a ViewPager2. A shared comment bar
 * passes text to the current page's fragment, rises above the soft keyboard, and some activity
 * results are forwarded to that same fragment. EventBus events close the page when its feed is
 * deleted and update the creator's follow status. A clipboard listener shows a notice when share
 * text is copied. EventBus and clipboard registration start in onCreate and end in onDestroy.
 */
package com.altarel.base.pages.posts;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.NftCopyRightSheet;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.pojo.eventbus.OnFeedDeletedEvent;
import com.altarel.base.pojo.eventbus.OnKeyboardHideEvent;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedRelation;
import com.altarel.base.pojo.resp.GetNftDetailResult;
import com.altarel.base.utils.SoftKeyBoardListener;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SinglePostActivity  extends BaseActivity<SinglePostContract.Presenter>
        implements SinglePostContract.IView, ClipboardManager.OnPrimaryClipChangedListener {

    private ViewPager2 viewPager2;
    private ViewPager2Adapter adapter;
    /**
     * Empty until onGetFeedResult adds the single PostFragment, so indexing it by the current
     * pager item needs that page to exist first.
     */
    private List<Fragment> fragments;
    private String feedId;
    private EditText commentEdit;
    /**
     * Null until the feed loads; the editor action and the follow handler check it so they ignore
     * input before then.
     */
    private Feed feed;

    private ClipboardManager manager;

    /**
     * Puts the id under the "feedId" extra, the same key onCreate reads back.
     */
    public static void start(Context ctx, String feedId) {

        Intent starter = new Intent(ctx, SinglePostActivity.class).putExtra("feedId", feedId);
        ctx.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_detail);

        feedId = getIntent().getStringExtra("feedId");

        initialize();

        // The keyboard height becomes the comment bar's bottom margin; hiding resets it to 0 and
        // broadcasts OnKeyboardHideEvent.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                moveInputbarWhenKeyboardDisplayed(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                moveInputbarWhenKeyboardDisplayed(false, 0);
                EventBus.getDefault()
                    .post(new OnKeyboardHideEvent());}
        });

        EventBus.getDefault()
            .register(this);

        addClipboardListener();

        // This progress dialog is dismissed in onGetFeedResult on both outcomes.
        showProgressDialog("");
        mPresenter.getFeedDetail(feedId);

    }

    private void initialize() {

        commentEdit = findViewById(R.id.comment_edit);
        commentEdit.setOnEditorActionListener((v, actionId, event) -> {

            // Returning false before the feed loads leaves the key to the default editor handling.
            if (feed == null) {
                return false;
            }

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                hideSoftKeyboard();

                // A logged-out user is sent to login and the typed text stays in the box.
                if (!AppMgr.getInstance().isLogin()) {
                    LoginActivity.startForResult(this);
                    return true;
                }

                //send comment action
                String content = commentEdit.getText().toString().trim();

                // Whitespace-only input such as "  " trims to empty, so nothing is sent and the
                // box is not cleared.
                if (!TextUtils.isEmpty(content)) {
                    PostFragment curFragment = (PostFragment) fragments.get(viewPager2.getCurrentItem());
                    curFragment.prepareSendComment(content);

                    commentEdit.setText("");
                }
                return true;
            }
            return false;
        });

        viewPager2 = findViewById(R.id.view_pager);
        viewPager2.setOffscreenPageLimit(1);

        fragments = new ArrayList<>();
        adapter = new ViewPager2Adapter(this, fragments);

        viewPager2.setAdapter(adapter);

        viewPager2.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored; the handled request codes read data without a null check,
        // so they expect a returned intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 4135:
                // Expects a serializable GetNftDetailResult under EXTRA_RETURN_RESULT; if it is
                // null, no sheet is shown.
                GetNftDetailResult nftDetail = (GetNftDetailResult) data.getSerializableExtra(
                    Intent.EXTRA_RETURN_RESULT);
                if (nftDetail != null) {
                    NftCopyRightSheet nftCopyRightSheet = new NftCopyRightSheet();
                    nftCopyRightSheet.show(this, nftDetail, NftCopyRightSheet.SOURCE_POST);
                }
                break;
            case 4116:
                SysUtils.handleLoginInvitatePart(this, data);
                break;
            case 4144:
                NotePack notePack = (NotePack) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                // Hands the returned NotePack to the page currently shown.
                PostFragment curFragment = (PostFragment) fragments.get(
                    viewPager2.getCurrentItem());
                curFragment.onNotePrepared(notePack);
                break;
        }


    }

    @Override
    public SinglePostContract.Presenter createPresenter() {

        return new SinglePostContract.Presenter(this);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault()
            .unregister(this);

        removeClipboardListener();

        super.onDestroy();
    }

    private void moveInputbarWhenKeyboardDisplayed(boolean isShow, int height) {
        LinearLayout ll = findViewById(R.id.comment_bar);
        // The cast requires the bar's parent to be a FrameLayout. A keyboard 900 px high gives
        // bottomMargin 900, and hiding gives 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.bottomMargin = !isShow ? 0 : height;
        // Called before setLayoutParams so the margin change is animated.
        TransitionManager.beginDelayedTransition(ll);
        ll.setLayoutParams(layoutParams);
    }

    @Override
    public void onGetFeedResult(boolean success, Feed feed, String errMsg) {
        dismissProgress();
        if (!success) {
            showRedSnack(errMsg);
            // The one-second delay lets the error snack be seen before the page closes.
            commentEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            // A success with no feed or no content leaves the pager empty, with the progress
            // already dismissed.
            if (feed == null || feed.content == null) {
                return;
            }

            this.feed = feed;

            PostFragment postFragment = PostFragment.newInstance(this.feed);
            fragments.add(postFragment);

            adapter.notifyDataSetChanged();
        }
    }

    public void showCommentKeyboard() {

        commentEdit.requestFocus();
        showSoftKeyboard(commentEdit);

        // analytics: comment input on the feed detail page
        try {
            RealAnalystic.onFeedDetailInput(this, feed.content.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleted(OnFeedDeletedEvent event) {
        if (event.feedId.equals(feedId)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFollowStatusChanged(OnProfileFollowStatusChanged event) {

        if (feed == null) {
            return;
        }

        String eventUserId = event.userId;
        // Only the shown post's creator matters. A missing relation is created so the status can
        // be stored, then the pager is refreshed.
        if (feed.content.creator.id.equals(eventUserId)) {
            if (feed.relation == null) {
                feed.relation = new FeedRelation();
            }
            feed.relation.followStatus = event.isFollowing ? FeedRelation.FOLLOW_STATUS_FOLLOWING : FeedRelation.FOLLOW_STATUS_NORMAL;
            adapter.notifyDataSetChanged();
        }
    }

    private void addClipboardListener() {
        manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(this);
    }

    private void removeClipboardListener() {
        manager.removePrimaryClipChangedListener(this);
    }

    @Override
    public void onPrimaryClipChanged() {

        // Changes are ignored while this screen is not in the foreground.
        if(!SysUtils.isForeground(SinglePostActivity.this, getClass().getName())){
            return;
        }

        if (!manager.hasPrimaryClip()) {
            return;
        }

        if (manager.getPrimaryClip().getItemCount() <= 0) {
            return;
        }
        CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
        if (text != null) {
            String shareUrl = text.toString();
            // Only the first clip item's text is checked, and it must contain "example-share".
            if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("example-share")) {
                showGreenSnack("Copied");
            }
        }

    }
}
