/*
 * Shows another user's profile as a draggable bottom sheet over a header, with relation buttons
 * and two tabbed fragments, posts and likes, in a ViewPager2. onCreate reads the userId and
 * isFromMatch extras, builds the views, registers with EventBus and the clipboard, and asks the
 * presenter for the profile. The presenter answers through the IView callbacks: a successful
 * profile result stores the ProfileCompose in userData and binds the header and relation UI.
 * Follow and unfollow refetch the profile, block edits userData in place, and unblock relaunches
 * the page. Sending a paid note chains block check, price check, NoteEditActivity, purchase and
 * send, each step started from the previous callback.
 */
package com.altarel.base.pages.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.BlockUserDialog;
import com.altarel.base.dialogs.ConfirmDialog;
import com.altarel.base.dialogs.NoteInsufficientDialog;
import com.altarel.base.dialogs.NoteRejectedDialog;
import com.altarel.base.dialogs.ProfileMoreSheet;
import com.altarel.base.dialogs.ProfileUnBlockSheet;
import com.altarel.base.dialogs.SendNoteSparkBalanceDialog;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;
import com.altarel.base.pages.chat.note.NoteEditActivity;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pages.common.fragments.ProfileLikesFragment;
import com.altarel.base.pages.common.fragments.ProfilePostsFragment;
import com.altarel.base.pages.report.ReportActivity;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserInterest;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.eventbus.OnFeedsCountGetEvent;
import com.altarel.base.pojo.eventbus.OnUserUnblockedEvent;
import com.altarel.base.pojo.order.PurchaseBizErrorCode;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.CheckPriceResp;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.PurchaseResponse;
import com.altarel.base.utils.PagPlayer;
import com.altarel.base.utils.SBTUtil;
import com.altarel.base.utils.ShareUtils;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.formatutil.TypeConversionUtils;
import com.altarel.base.widgets.AvatarCircleView;
import com.altarel.base.widgets.BioView;
import com.altarel.base.widgets.TagRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

/**
 * Acts as the view for UserProfileContract, its own click and tab listener, and a clipboard
 * listener; mPresenter comes from createPresenter through BaseActivity.
 */
public class UserProfileActivity extends BaseActivity<UserProfileContract.Presenter>
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, UserProfileContract.IView, ClipboardManager.OnPrimaryClipChangedListener {

    private BottomSheetBehavior bottomSheetBehavior;
    private ViewGroup topBar;
    private ViewGroup relationContainer, locationContainer;
    private ImageView gender, sleepBox, unFollowIv,ivHi;
    private AvatarCircleView avatar;
    private TextView level, age,unfollowName;
    private PAGView levelPag;
    private BioView bio;
    private View bottomSheetView;
    /**
     * Status bar height in pixels, used both as the sleep box top margin and as the distance over
     * which the top bar fades in.
     */
    private int topBarHeight;
    private TextView nickName, location, leftBtn, rightBtn, userName;
    private ViewGroup leftBtnContainer, unFollowContainer;
    private TagRecyclerView tagRecyclerView;
    private TextView followers, friends, following;
    private RadioGroup tabRadio;
    private RadioButton postRadio, likeRadio;
    private ImageView likeLock;

    private View radioSlider;
    /**
     * Margins of the tab indicator for the posts tab (min) and the likes tab (max); onPageScrolled
     * interpolates between them.
     */
    private int screenWidth;
    private int sliderMaxMargin;
    private int sliderMinMargin;

    private ViewPager2 viewPager2;
    private ViewPager2Adapter adapter;
    private List<Fragment> fragments;
    private ProfileLikesFragment likesFragment;
    private ProfilePostsFragment postsFragment;
    private ViewPager2.OnPageChangeCallback callback;
    private String userId;

    /**
     * Null until the first successful profile result; later results replace it, and block results
     * change its relation in place.
     */
    private ProfileCompose userData;

    /**
     * Non-null only while a level animation is running; the animation listener clears it on end or
     * cancel.
     */
    private PagPlayer pagPlayer;

    /**
     * Kept so onDestroy can remove the same listener that initView added.
     */
    private ClipboardManager manager;
    private boolean isFromMatch = false;

    /**
     * Launches with isFromMatch false.
     */
    public static void start(Context context, String userId) {
        start(context, userId, false);
    }

    /**
     * The existing check skips the launch when the logged-in user's id equals userId; if any link
     * of the user chain is null, the page opens.
     */
    public static void start(Context context, String userId, boolean isFromMatch) {
        //屏蔽自己进入自己个人主页
        if (AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser() != null && AppMgr.getInstance().getUser().user != null && AppMgr.getInstance().getUser().user.userId != null && AppMgr.getInstance().getUser().user.userId.equals(userId)) {
            return;
        }
        // These extra keys must match what onCreate reads back.
        context.startActivity(new Intent(context, UserProfileActivity.class).putExtra("userId", userId).putExtra("isFromMatch", isFromMatch));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        userId = getIntent().getStringExtra("userId");
        isFromMatch = getIntent().getBooleanExtra("isFromMatch", false);
        initView();
    }

    /**
     * initialize runs first because the profile callback writes to views and fragments created
     * there; EventBus is registered before the fragments can post their count events.
     */
    private void initView() {
        initialize();
        EventBus.getDefault().register(this);
        addClipboardListener();
        // The loading dialog is hidden again in onGetUserProfileResult.
        showDialogLoading();
        mPresenter.getUserProfile(userId);

        // The analytics flag is 1 when the profile belongs to the logged-in user and 0 otherwise.
        if (AppMgr.getInstance().isLogin() && AppMgr.getInstance().getUser().user.userId.equals(userId)){
            RealAnalystic.onProfileCompose(this, 1);
        } else {
            RealAnalystic.onProfileCompose(this, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initView.
        EventBus.getDefault().unregister(this);
        removeClipboardListener();
        super.onDestroy();
    }

    private void initialize() {

        topBarHeight = SysUtils.getStatusBarHeight(this);
        topBar = findViewById(R.id.top_bar);
        initBottomSheetView(bottomSheetView = findViewById(R.id.bottom_sheet_view));
        findViewById(R.id.profile_back).setOnClickListener(this);
        findViewById(R.id.profile_more).setOnClickListener(this);
        leftBtn = findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(this);
        rightBtn = findViewById(R.id.right_btn);
        rightBtn.setOnClickListener(this);
        unFollowIv = findViewById(R.id.un_follow_iv);
        unFollowIv.setOnClickListener(this);
        unfollowName = findViewById(R.id.un_follow_name);
        ivHi = findViewById(R.id.iv_hi);
        sleepBox = findViewById(R.id.sleep_box);
        sleepBox.setOnClickListener(this);
        ConstraintLayout.LayoutParams sleepBoxParams = (ConstraintLayout.LayoutParams) sleepBox.getLayoutParams();
        // Moves the sleep box below the status bar so the bottom sheet slide can push it down from
        // there.
        sleepBoxParams.topMargin = topBarHeight;
        avatar = findViewById(R.id.avatar);
        avatar.setTextSize(26);
        nickName = findViewById(R.id.nick_name);
        userName = findViewById(R.id.user_name);
        userName.setOnClickListener(this);
        findViewById(R.id.iv_copy).setOnClickListener(this);
        findViewById(R.id.level_container).setOnClickListener(this);
        levelPag = findViewById(R.id.level_pag);
        level = findViewById(R.id.level_text);
        gender = findViewById(R.id.gender_icon);
        age = findViewById(R.id.age);
        bio = findViewById(R.id.bio_view);
        locationContainer = findViewById(R.id.location_container);
        relationContainer = findViewById(R.id.relation_container);
        unFollowContainer = findViewById(R.id.un_follow_container);
        unFollowContainer.setOnClickListener(this);
        leftBtnContainer = findViewById(R.id.left_btn_container);
        leftBtnContainer.setOnClickListener(this);
        location = findViewById(R.id.tv_location);
        tagRecyclerView = findViewById(R.id.tag_recycle_view);
        followers = findViewById(R.id.follower_count);
        friends = findViewById(R.id.friend_count);
        following = findViewById(R.id.following_count);
        tabRadio = findViewById(R.id.radio_group);
        postRadio = findViewById(R.id.radio_posts);
        likeRadio = findViewById(R.id.radio_likes);
        radioSlider = findViewById(R.id.radio_slider);
        viewPager2 = findViewById(R.id.view_pager2);

        screenWidth = SysUtils.getScreenWidth();
        // With a 1080px screen and 24dp = 72px, min = (540 - 72) / 2 = 234 and max = 540 + 234 =
        // 774, so a 24dp span sits centred in the left or right half.
        sliderMinMargin = (SysUtils.getScreenWidth() / 2 - SysUtils.dip2px(24)) / 2;
        sliderMaxMargin = SysUtils.getScreenWidth() / 2 + sliderMinMargin;
        FrameLayout.LayoutParams sliderLp = (FrameLayout.LayoutParams) radioSlider.getLayoutParams();
        sliderLp.leftMargin = sliderMinMargin;
        radioSlider.setLayoutParams(sliderLp);

        fragments = new ArrayList<>();
        postsFragment = ProfilePostsFragment.newInstance(userId);
        fragments.add(postsFragment);
        likesFragment = ProfileLikesFragment.newInstance(userId);
        fragments.add(likesFragment);

        adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(adapter);
        // With two pages and a limit of 2, both fragments are created and kept, so setBlocked and
        // the count events reach both.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.registerOnPageChangeCallback(getCallback());
        tabRadio.setOnCheckedChangeListener(this);

        likeLock = findViewById(R.id.like_lock);
    }

    /**
     * Sets up the sheet so it starts half expanded, fades in the top bar as it reaches the status
     * bar, and shifts the sleep box down while the sheet sits low.
     */
    private void initBottomSheetView(View bottomSheetView) {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // Sheet top, in pixels, below which the sleep box stays in place; at 2400px screen height
        // this is 744.
        final int boxMaxTop = (int) (SysUtils.getScreenHeight() * 0.31);
        //这是上移距离
        final int maxScrollY = SysUtils.dip2px(44);
        // Example: 2400px height, 44dp = 132px gives (2400 - 132) * 0.35 = 793px peek height.
        int peekHeight = (int) ((SysUtils.getScreenHeight() - SysUtils.dip2px(44)) * 0.35);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        // Sheet travel over which the sleep box shift grows from 0 to its full 44dp; (2400 - 132)
        // * 0.4 = 907px in the example.
        final int maxBoxScrollY = (int) ((SysUtils.getScreenHeight() - maxScrollY) * 0.4);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheetView, float slideOffset) {
                // Alpha grows as the sheet top passes under the status bar: with topBarHeight 72,
                // top 36 gives 127 and top 0 gives 255; a negative top is clamped to 255.
                if (bottomSheetView.getTop() <= topBarHeight) {
                    float alpha = (float) (topBarHeight - bottomSheetView.getTop()) / topBarHeight * 255f;
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    topBar.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
                } else {
                    topBar.setBackgroundColor(Color.TRANSPARENT);
                }
                //确定出进入上移的时机
                if (bottomSheetView.getTop() > boxMaxTop) {
                    final float realTop = bottomSheetView.getTop();
                    //根据UI高度计算占比，来确定需要上移的百分比
                    float ratio = (realTop - boxMaxTop) / maxBoxScrollY;
                    //求出整个移动过程还需要移动的距离
                    int realDis = (int) (maxScrollY * ratio);
                    if (realDis > maxScrollY) {
                        realDis = maxScrollY;
                    }
                    RLog.d("initBottomSheetView", "maxScrollY = " + maxScrollY);
                    sleepBox.setTranslationY(realDis);
                } else {
                    sleepBox.setTranslationY(0);
                }
            }
        });
    }

    /**
     * Only RESULT_OK results are handled; 4116 data goes to SysUtils.handleLoginInvitatePart, and
     * 4144 carries the NotePack built in the note editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4116) {
                SysUtils.handleLoginInvitatePart(this, data);
            } else if (requestCode == 4144) {
                NotePack pack = (NotePack) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                showLoading();
                // Continues the note flow; the outcome arrives in onPurchaseResult, which hides
                // this loading indicator.
                mPresenter.purchaseNote(pack);
            }
        }
    }

    /**
     * Starts the paid note flow with a block check; the answer comes back in
     * onCheckBlockStatusResult.
     */
    public void onNotePrepared() {
        mPresenter.checkIfUserBlocked(userId);
    }

    @Override
    public UserProfileContract.Presenter createPresenter() {
        return new UserProfileContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        RLog.d("UserProfileActivityLog","onClick == ");
        // Disables the tapped view for 800ms so repeated taps do not start the same action twice.
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), 800);
        int id = v.getId();
        if (id == R.id.profile_back) {
            finish();
        } else if (id == R.id.profile_more) {
            // Ignored until a profile has loaded.
            if (userData == null) return;
            // With no relation or blockStatus 0 the sheet offers block, report and share;
            // otherwise only an unblock sheet is shown.
            if (userData.relation == null || userData.relation.blockStatus == 0) {
                new ProfileMoreSheet().show(this, new ProfileMoreSheet.OnActionPickedCallback() {
                    @Override
                    public void onAction(int action) {
                        if (action == ProfileMoreSheet.ACTION_BLOCK) {
                            if (!AppMgr.getInstance().isLogin()) {
                                // Block and report need a logged-in user, so a guest is sent to
                                // login and the action is dropped.
                                LoginActivity.startForResult(UserProfileActivity.this);
                                return;
                            }
                            new BlockUserDialog().showDialog(UserProfileActivity.this, new BlockUserDialog.OnConfirmCallback() {
                                @Override
                                public void onConfirmed() {
                                    mPresenter.blockUser(userId);
                                }
                            });
                        } else if (action == ProfileMoreSheet.ACTION_REPORT) {
                            if (!AppMgr.getInstance().isLogin()) {
                                LoginActivity.startForResult(UserProfileActivity.this);
                                return;
                            }
                            ReportActivity.startForUser(UserProfileActivity.this, userId);
                        } else if (action == ProfileMoreSheet.ACTION_SHARE) {
                            // The share text arrives in onGetShareContentResult.
                            mPresenter.getShareContent(userId);
                            RealAnalystic.onShare(UserProfileActivity.this, 3);
                        }
                    }
                });
            } else {
                new ProfileUnBlockSheet().show(this, new ProfileUnBlockSheet.OnUnblockCallback() {
                    @Override
                    public void unBlock() {
                        mPresenter.unBlockUser(userId);
                    }
                });
            }
        } else if (id == R.id.left_btn_container || id == R.id.left_btn) {
            RLog.d("UserProfileActivityLog","left_btn_container == ");
            // When this user has blocked the profile owner, bindRelationUI labels the left button
            // as unblock, and tapping it unblocks.
            if (userData.relation.blockStatus == 1) {
                mPresenter.unBlockUser(userId);
            } else {
                RLog.d("UserProfileActivityLog","channel_status == " + userData.relation.channel_status);
                // channel_status 1 opens the existing chat, logged as a chat click; any other
                // value opens the chat with the extra true flag, matching the Say Hi label.
                if (userData.relation.channel_status == 1) {
                    SingleChatActivity.start(this,isFromMatch, userId);
                    RealAnalystic.onChatButtonClick(this);
                } else {
                    SingleChatActivity.start(this, userId, true,isFromMatch);
                }
            }
        } else if (id == R.id.right_btn) {
            // onFollowResult refetches the profile so the buttons and counts update.
            mPresenter.follow(userId);
        } else if (id == R.id.un_follow_iv) {
            // The unfollow icon only toggles the confirmation container; the actual unfollow
            // happens when that container is tapped.
            unFollowContainer.setVisibility(unFollowContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.un_follow_container) {
            unFollowContainer.setVisibility(View.GONE);
            mPresenter.unFollow(userId);
        } else if (id == R.id.user_name || id == R.id.iv_copy) {
            if (userData.user != null) {
                copyToClipboard(userData.user.uniqueName);
                showGreenSnack("Copy successful");
            }

        } else if (id == R.id.level_container) {
            // Copies the profile level into the User before passing it to the share route, which
            // receives the User alone.
            userData.user.level = userData.level;
            ARouter.getInstance().build("/sbt/sbtShareActivity").withSerializable("data", userData.user).navigation();
        } else if (id == R.id.sleep_box) {
            if (bottomSheetBehavior != null) {
                // Tapping the sleep box snaps the sheet back to half expanded.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Maps the tab buttons to pager pages 0 (posts) and 1 (likes).
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_posts) {
            setCurrent(0);
        } else if (checkedId == R.id.radio_likes) {
            setCurrent(1);
        }
    }

    /**
     * Keeps pager and tabs in step from either side; the guards stop the loop where a tab change
     * sets the page, the page callback calls setCurrent again and finds both already matching.
     */
    private void setCurrent(int item) {
        if (viewPager2.getCurrentItem() != item) {
            viewPager2.setCurrentItem(item, true);
        }
        if (item == 0 && tabRadio.getCheckedRadioButtonId() != R.id.radio_posts) {
            ((RadioButton) tabRadio.findViewById(R.id.radio_posts)).setChecked(true);
        }
        if (item == 1 && tabRadio.getCheckedRadioButtonId() != R.id.radio_likes) {
            ((RadioButton) tabRadio.findViewById(R.id.radio_likes)).setChecked(true);
        }
    }

    /**
     * Created once and reused, so the same callback object is registered with the pager.
     */
    private ViewPager2.OnPageChangeCallback getCallback() {
        if (callback == null) {
            callback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    FrameLayout.LayoutParams sliderLp = (FrameLayout.LayoutParams) radioSlider.getLayoutParams();
                    // The offset is measured against the screen width: halfway through a swipe,
                    // 540 of 1080px gives 234 + 0.5 * 540 = 504.
                    float percent = (float) positionOffsetPixels / screenWidth;
                    sliderLp.leftMargin = sliderMinMargin + (int) (percent * (sliderMaxMargin - sliderMinMargin));
                    // On the last page the offset stays 0, which would put the slider at the min
                    // margin, so it is pinned to the max margin instead.
                    if (position == 1) {
                        sliderLp.leftMargin = sliderMaxMargin;
                    }
                    radioSlider.setLayoutParams(sliderLp);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    setCurrent(position);
                }
            };
        }
        return callback;
    }

    @Override
    public void onGetUserProfileResult(boolean result, ProfileCompose data, String msg) {
        // Loading is hidden before the finishing check so the dialog does not stay up while the
        // activity closes.
        hideLoading();
        if (isFinishing()) {
            return;
        }
        if (!result) {
            showRedSnack(msg);
            finishDelayed();
        } else {
            // A deleted account gets an error snack and the page closes without binding any data.
            if (data.user.deleted == 1){
                showRedSnack("User deleted.");
                finishDelayed();
                return;
            }
            userData = data;
            bindUserData();
            // When either side has blocked the other, both fragments receive the blockedStatus
            // value.
            if (userData.relation != null && (userData.relation.blockStatus == 1 || userData.relation.blockedStatus == 1)) {
                postsFragment.setBlocked(userData.relation.blockedStatus);
                likesFragment.setBlocked(userData.relation.blockedStatus);
            }
        }
    }

    /**
     * Closes the page one second later, posted on the avatar view, so the snack shown just before
     * has time to appear.
     */
    private void finishDelayed() {
        try {
            avatar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFollowResult(boolean result, String msg, UserRelation data) {
        if (!result) {
            showRedSnack(msg);
        } else {
            // A fresh profile fetch rebinds the relation buttons and counters from the server's
            // state.
            mPresenter.getUserProfile(userId);
        }
    }

    @Override
    public void onUnfollowResult(boolean result, String msg) {
        if (!result) {
            showRedSnack(msg);
        } else {
            mPresenter.getUserProfile(userId);
        }
    }

    /**
     * Updates the relation locally instead of refetching: blockStatus becomes 1, both fragments
     * get setBlocked(0), and only the relation UI is rebound.
     */
    @Override
    public void onBlockResult(boolean result, String msg) {
        if (!result) {
            showRedSnack(msg);
        } else {
            showGreenSnack("Blocked");
            if (userData.relation != null) {
                userData.relation.blockStatus = 1;
            }
            postsFragment.setBlocked(0);
            likesFragment.setBlocked(0);
            bindRelationUI();
        }
    }

    @Override
    public void onUnBlockResult(boolean result, String msg) {
        if (!result) {
            showRedSnack(msg);
        } else {
            // Other screens learn of the unblock through this event; the page then relaunches
            // itself so everything reloads unblocked.
            EventBus.getDefault().post(new OnUserUnblockedEvent(userId));
            UserProfileActivity.start(this, userId);
            finish();
        }
    }

    @Override
    public void onGetShareContentResult(boolean result, GetShareContentResp data, String msg) {
        hideLoading();
        if (!result) {
            showRedSnack(msg);
        } else {
            // The shared text is the string resource followed directly by the returned link.
            ShareUtils.shareTextSystem(this, getString(R.string.nuwa_share) + data.link);
        }
    }

    /**
     * Fills the header from userData, which must be set before this runs, and ends with the
     * relation UI.
     */
    private void bindUserData() {
        User user = userData.user;
        avatar.setAvatar(user);
        nickName.setText(user.userName);
        // Without a uniqueName both the handle and its copy icon are hidden, so there is nothing
        // to copy.
        if (!TextUtils.isEmpty(user.uniqueName)) {
            userName.setText("@" + user.uniqueName);
        } else {
            userName.setVisibility(View.GONE);
            findViewById(R.id.iv_copy).setVisibility(View.GONE);
        }
        unfollowName.setText("@"+user.userName);
        avatar.setNickText(user.userName);
        int ageNum = 0;
        // A userAge of 1 means the age comes from birthDate; any other value is shown as is, and 0
        // leaves the text blank.
        if (user.userAge == 1) {
            ageNum = SysUtils.getAgeFromBirthday(user.birthDate);
        } else {
            ageNum = user.userAge;
        }
        age.setText(ageNum != 0 ? ageNum + "" : "");

        level.setText("LV." + userData.level);


        // The level badge is shown only when sbtMinted is 1, the same condition under which the
        // level animation plays below.
        if (userData.sbtMinted == 1) {
            findViewById(R.id.level_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.level_container).setVisibility(View.GONE);
        }

        gender.setVisibility(View.VISIBLE);
        // The default case sits in the middle but still only runs for values other than male and
        // female, hiding the icon for them.
        switch (user.gender) {
            case User.GENDER_MALE:
                gender.setImageResource(R.mipmap.icon_gender_male);
                break;
            default:
                gender.setVisibility(View.GONE);
                break;
            case User.GENDER_FEMALE:
                gender.setImageResource(R.mipmap.icon_gender_female);
                break;
        }
        if (TextUtils.isEmpty(user.bio)) {
            bio.setVisibility(View.GONE);
        } else {
            bio.setText(user.bio);
        }
        if (TextUtils.isEmpty(user.country)) {
            locationContainer.setVisibility(View.GONE);
        } else {
            locationContainer.setVisibility(View.VISIBLE);
            // Builds "country.city", or just the country when city is empty; with no country the
            // whole location row is hidden.
            StringBuffer buffer = new StringBuffer();
            buffer.append(user.country);
            if (!TextUtils.isEmpty(user.city)) {
                buffer.append(".").append(user.city);
            }
            location.setText(buffer);
        }
        ArrayList<UserInterest> datas = new ArrayList<>();
        // A planet tag is added only for planetType 1 to 4; it goes first in the list, with its
        // label in quotes and type 2, ahead of the user's interests.
        boolean valid = user.planet != null && user.planet.planetType > 0 && user.planet.planetType < 5;
        if (valid) {
            UserInterest interest = new UserInterest();
            interest.label = "\"" + user.planet.label + "\"";
            interest.type = 2;
            datas.add(interest);
        }
        if (user.interests != null) {
            datas.addAll(user.interests);
        }
        tagRecyclerView.setTagData(datas, false);
        // Without a relation the counters keep whatever the layout shows.
        if (userData.relation != null) {
            friends.setText(StrUtils.formatCount(userData.relation.friendsCount));
            following.setText(StrUtils.formatCount(userData.relation.followeeCount));
            followers.setText(StrUtils.formatCount(userData.relation.followerCount));
        }

        if (userData.sbtMinted == 1) {
            initPlayPagView(userData.level);
        }

        bindRelationUI();
    }

    /**
     * Picks the animation file for the level, with the existing LEVEL_1 override, and plays it in
     * levelPag.
     */
    private void initPlayPagView(int level) {
        String fileName = SBTUtil.INSTANCE.getLevelPagFileName(level);
        // When getUserLevel returns LEVEL_1, the fixed file replaces the level-specific one.
        if(SBTUtil.INSTANCE.getUserLevel(level) == SBTUtil.LEVEL_1) {
            fileName = "sbt_level_new.pag";
        }
        // A new player is built only when none is active; the listener clears pagPlayer on end or
        // cancel so a later call builds a fresh one.
        if (pagPlayer == null) {
            pagPlayer = new PagPlayer.Builder(this).addListener(new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView view) {

                }

                @Override
                public void onAnimationEnd(PAGView view) {
                    pagPlayer = null;
                }

                @Override
                public void onAnimationCancel(PAGView view) {
                    pagPlayer = null;
                }

                @Override
                public void onAnimationRepeat(PAGView view) {

                }
            }).bindView(levelPag).addPag(fileName).build();
            levelPag.play();
        }
        levelPag.play();
    }

    /**
     * Fragments post their counts through EventBus; events for other user ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPostsCount(OnFeedsCountGetEvent event) {
        if (event.userId.equals(userId)) {
            // A negative count leaves that tab label unchanged.
            if (event.likedCount >= 0) {
                likeRadio.setText("Likes " + event.likedCount);
            }
            if (event.postCount >= 0) {
                postRadio.setText("Posts " + event.postCount);
            }
        }
    }

    /**
     * Picks among three layouts: blocked by the owner only hides the relation row, blocked by this
     * user shows only the unblock button, and otherwise shows chat or Say Hi plus follow or
     * unfollow.
     */
    private void bindRelationUI() {
        if (userData.relation != null) {
            if (userData.relation.blockedStatus == 1 && userData.relation.blockStatus == 0) {
                relationContainer.setVisibility(View.GONE);
            } else if (userData.relation.blockStatus == 1) {
                relationContainer.setVisibility(View.VISIBLE);
                leftBtnContainer.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.GONE);
                unFollowIv.setVisibility(View.GONE);
                ivHi.setVisibility(View.GONE);
                leftBtn.setText(getResources().getString(R.string.unblock));
            } else {
                relationContainer.setVisibility(View.VISIBLE);
                leftBtnContainer.setVisibility(View.VISIBLE);
                if (userData.relation.channel_status == 1){
                    ivHi.setVisibility(View.GONE);
                    leftBtn.setText(getResources().getString(R.string.chat));
                }else {
                    ivHi.setVisibility(View.VISIBLE);
                    leftBtn.setText("Say Hi");
                }
                if (userData.relation.followStatus == UserRelation.FOLLOW_STATUS_NORMAL) {
                    rightBtn.setVisibility(View.VISIBLE);
                    unFollowIv.setVisibility(View.GONE);
                } else if (userData.relation.followStatus == UserRelation.FOLLOW_STATUS_FOLLOWING || userData.relation.followStatus == 2) {
                    rightBtn.setVisibility(View.GONE);
                    unFollowIv.setVisibility(View.VISIBLE);
                }
            }
            // The likes tab shows a lock when post privacy is enabled or when either side has
            // blocked the other.
            if (userData.setting.postPrivacyEnabled == 1 || userData.relation.blockStatus == 1 || userData.relation.blockedStatus == 1) {
                likeLock.setVisibility(View.VISIBLE);
            } else {
                likeLock.setVisibility(View.GONE);
            }
        } else {
            relationContainer.setVisibility(View.GONE);
        }
    }

    private void addClipboardListener() {
        manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(this);
    }

    private void removeClipboardListener() {
        manager.removePrimaryClipChangedListener(this);
    }

    /**
     * Shows "Copied" only while this activity is in the foreground and the first clip item's text
     * contains the "nxglabs-share" marker.
     */
    @Override
    public void onPrimaryClipChanged() {
        if (!SysUtils.isForeground(this, getClass().getName())) {
            return;
        }
        if (manager.hasPrimaryClip()) {
            ClipData clipData = manager.getPrimaryClip();
            if (clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence sp = item.getText();
                if (sp != null) {
                    String text = sp.toString();
                    if (!TextUtils.isEmpty(text) && text.contains("nxglabs-share")) {
                        showGreenSnack("Copied");
                    }
                }
            }
        }
    }


    /**
     * The loading indicator stays up through a successful check into the price request; if either
     * side has blocked, the rejected dialog is shown instead.
     */
    @Override
    public void onCheckBlockStatusResult(boolean result, BlockStatus data, String msg) {
        if (!result) {
            hideLoading();
            showRedSnack(msg);
        } else {
            if (data.userBlock != 1 && data.targetBlock != 1) {
                mPresenter.checkNotePrice(userId);
            } else {
                hideLoading();
                new NoteRejectedDialog().showDialog(this);
            }
        }
    }

    @Override
    public void onCheckPriceResult(boolean result, String msg, CheckPriceResp data) {
        hideLoading();
        if (!result) {
            showRedSnack(msg);
        } else {
            // Both values are parsed with a fallback of 0; the note price is the first cost of the
            // first price entry, so a balance of 50 against a cost of 30 opens the editor with the
            // formatted price.
            double userBalance = TypeConversionUtils.convertToDouble(AppMgr.getInstance().getWalletCurrency().spark.remain, 0);
            double notePrice = TypeConversionUtils.convertToDouble(data.prices.get(0).price.get(0).cost, 0);
            if (userBalance >= notePrice) {
                NoteEditActivity.start(this, userId, StrUtils.formatNumber(notePrice));
            } else {
                // A lower balance shows the balance dialog and the editor is not opened.
                SendNoteSparkBalanceDialog.showDialog(this);
            }
        }
    }

    @Override
    public void onSendNoteResult(boolean result, Message message, PNBizError error) {
        // UI work is posted to the main thread; after either outcome, the gift-only chat opens
        // 300ms later.
        this.runOnUiThread(() -> {
            if (result) {
                showGreenSnack("Send success");
            } else {
                showRedSnack(error.errMsg);
            }
            hideLoading();
            gender.postDelayed(() -> {
                SingleChatActivity.startOnlyGift(this, userId);
            }, 300);
        });
    }

    @Override
    public void onPurchaseResult(boolean result, String msg, PurchaseResponse data, NotePack pack) {
        hideLoading();
        if (!result) {
            showRedSnack(msg);
            RealAnalystic.onNotePurchaseClick(this, result ? 1 : 0);
            return;
        }
        // Only the first order's status is read: 200 sends the note, 701003 offers a top-up, and
        // any other code shows the reason from PurchaseBizErrorCode.
        int res = data.orders.get(0).status;
        if (res == 200) {
            showLoading();
            mPresenter.doSendNoteMsg(pack);
        } else if (res == 701003) {
            showInsufficientDialog();
        } else {
            String reason = PurchaseBizErrorCode.getPurcahseFailReason(res);
            new ConfirmDialog().showDialog(this, "Sorry", reason, "Confirm");
        }
        // Logged after each status branch; the failed-request path logs separately before
        // returning.
        RealAnalystic.onNotePurchaseClick(this, result ? 1 : 0);
    }

    /**
     * Confirming top-up logs an analytics event with value 3 and opens the task centre route.
     */
    private void showInsufficientDialog() {
        new NoteInsufficientDialog().showDialog(this, new NoteInsufficientDialog.OnTopupCallback() {
            @Override
            public void onTopup() {
                RealAnalystic.onEnterTopup(UserProfileActivity.this, 3);
                ARouter.getInstance().build("/task/taskCenterActivity").navigation();
            }
        });
    }

}
