/*
 * Shows the signed-in user's profile header, wallet balances and a two-tab pager of posts and
 * likes inside a bottom sheet whose movement fades in the top bar and shifts the sleep box.
 * initData builds the tabs before refreshUserInfo runs, because the refresh passes the user id to
 * both tab fragments. It then registers for EventBus events that repeat the refresh, rebind the
 * balances or update the tab counts. The radio group and the ViewPager2 keep each other in step
 * through setCurrent, and the page callback slides an indicator between two precomputed margins.
 * Header data is read from AppMgr on every refresh.
 */
package com.altarel.base.pages.main.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.altarel.base.R;
import com.altarel.base.analystic.AnalysticEvent;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.edit.EditBioActivity;
import com.altarel.base.pages.account.edit.EditProfileActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;
import com.altarel.base.pages.common.fragments.ProfileLikesFragment;
import com.altarel.base.pages.common.fragments.ProfilePostsFragment;
import com.altarel.base.pages.preview.SinglePhotoPreviewActivity;
import com.altarel.base.pages.settings.SettingsActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserInterest;
import com.altarel.base.pojo.WalletInfo;
import com.altarel.base.pojo.eventbus.ChangAvatarTabEvent;
import com.altarel.base.pojo.eventbus.OnFeedLikeStatusChanged;
import com.altarel.base.pojo.eventbus.OnFeedsCountGetEvent;
import com.altarel.base.pojo.eventbus.OnProfileChangedEvent;
import com.altarel.base.pojo.eventbus.OnWalletCurrencyChangedEvent;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.altarel.base.utils.PagPlayer;
import com.altarel.base.utils.SBTUtil;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.formatutil.TypeConversionUtils;
import com.altarel.base.widgets.AvatarCircleView;
import com.altarel.base.widgets.BioView;
import com.altarel.base.widgets.TagRecyclerView;
import com.altarel.base.widgets.TaskCenterEntryView;
import com.altarel.base.widgets.stateView.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

public class MainProfileFragment extends BaseFragment<MainProfileContract.Presenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, MainProfileContract.IView {

    // header
    private TextView nickName;
    private TextView level;
    private ImageView gender;
    private ImageView sleepBox;
    private TextView age;
    private BioView bio;
    private AvatarCircleView avatar;
    private PAGView levelPag;
    private TaskCenterEntryView taskCenterView;
    private View editButton;
    private TextView followers;
    private TextView friends;
    private TextView following;
    private TextView userName;
    private View bottomSheetView;
    private TextView location;
    private ViewGroup locationContainer, topBar;
    private TagRecyclerView tagRecyclerView;

    private StateView stateView;

    private RadioGroup tabRadio;
    private RadioButton postRadio, likeRadio;
    private ViewPager2 viewPager2;

    private ViewPager2Adapter adapter;
    private List<Fragment> fragments;
    private ProfilePostsFragment postsFragment;
    private ProfileLikesFragment likesFragment;
    private ViewPager2.OnPageChangeCallback callback;
    private PagPlayer pagPlayer;

    /**
     * Status bar height in pixels, used both as the sleep box's top margin and as the distance
     * over which the top bar darkens.
     */
    private int topBarHeight;
    private int screenWidth;
    /**
     * Left margin of the tab indicator under the first tab, and under the second tab for
     * sliderMaxMargin; set once in initializeViews.
     */
    private int sliderMinMargin;
    private int sliderMaxMargin;
    private View radioSlider;

    /**
     * A value of -1 means no count has arrived yet, and like toggles are ignored until
     * onGetPostsCount stores a real count.
     */
    private int postCount = -1;
    private int likesCount = -1;

    public static MainProfileFragment newInstance() {
        return new MainProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // the container.
        View layout = inflater.inflate(R.layout.fragment_main_profile, null);
        initializeViews(layout);
        return layout;
    }

    @Override
    public MainProfileContract.Presenter createPresenter() {
        return new MainProfileContract.Presenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before refreshUserInfo, which calls resetUserId on postsFragment and
        // likesFragment and needs them to exist.
        initTabsAndViewPager();
        refreshUserInfo();
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initializeViews(View view) {
        topBarHeight = SysUtils.getStatusBarHeight(getContext());
        topBar = view.findViewById(R.id.top_bar);
        // Bottom sheet
        bottomSheetView = view.findViewById(R.id.bottom_sheet_view);
        initBottomSheetView(bottomSheetView);
        // Settings and share buttons
        View settingsImage = view.findViewById(R.id.profile_settings);
        settingsImage.setOnClickListener(this);
        view.findViewById(R.id.sbt_share).setOnClickListener(this);
        taskCenterView = view.findViewById(R.id.task_center_view);
        taskCenterView.setOnClickListener(this);
        sleepBox = view.findViewById(R.id.sleep_box);
        // Pushes the sleep box below the status bar so it is not drawn under it.
        ConstraintLayout.LayoutParams sleepLayoutParams = (ConstraintLayout.LayoutParams) this.sleepBox.getLayoutParams();
        sleepLayoutParams.topMargin = topBarHeight;
        sleepBox.setOnClickListener(this);
        // User details information
        avatar = view.findViewById(R.id.avatar);
        avatar.setOnClickListener(this);
        nickName = view.findViewById(R.id.nick_name);
        userName = view.findViewById(R.id.user_name);
        userName.setOnClickListener(this);
        view.findViewById(R.id.iv_copy).setOnClickListener(this);
        // level view
        view.findViewById(R.id.level_container).setOnClickListener(this);
        levelPag = view.findViewById(R.id.level_pag);
        level = view.findViewById(R.id.level_text);
        // gender and age
        gender = view.findViewById(R.id.gender_icon);
        age = view.findViewById(R.id.age);
        // Bio view
        bio = view.findViewById(R.id.bio_view);
        // User location information
        locationContainer = view.findViewById(R.id.location_container);
        location = view.findViewById(R.id.tv_location);
        // Edit profile button
        editButton = view.findViewById(R.id.edit_profile);
        editButton.setOnClickListener(this);
        editButton.setVisibility(View.VISIBLE);
        tagRecyclerView = view.findViewById(R.id.tag_recycle_view);
        // Every tag opens the same label screen, whatever label or type was tapped.
        tagRecyclerView.setTagItemOnClickListener((label, type) -> {
            ARouter.getInstance().build("/profile/profileLoginProfileLabelActivity").navigation();
            RealAnalystic.onInterestClickEvent(getActivity());
        });
        followers = view.findViewById(R.id.follower_count);
        friends = view.findViewById(R.id.friend_count);
        following = view.findViewById(R.id.following_count);
        view.findViewById(R.id.friend_container).setOnClickListener(this);
        view.findViewById(R.id.follower_container).setOnClickListener(this);
        view.findViewById(R.id.following_container).setOnClickListener(this);
        followers.setOnClickListener(this);
        friends.setOnClickListener(this);
        following.setOnClickListener(this);
        tabRadio = view.findViewById(R.id.radio_group);
        postRadio = view.findViewById(R.id.radio_posts);
        likeRadio = view.findViewById(R.id.radio_likes);
        radioSlider = view.findViewById(R.id.radio_slider);
        viewPager2 = view.findViewById(R.id.view_pager2);
        screenWidth = SysUtils.getScreenWidth();
        // Centres a 24dp indicator in each half of the screen; for example, on a 1080px screen
        // where 24dp is 72px, (540 - 72) / 2 gives 234 for the first tab and 540 + 234 gives 774
        // for the second.
        sliderMinMargin = (SysUtils.getScreenWidth() / 2 - SysUtils.dip2px(24)) / 2;
        sliderMaxMargin = SysUtils.getScreenWidth() / 2 + sliderMinMargin;
        // Starts the indicator under the first tab, which matches the pager's initial page.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) radioSlider.getLayoutParams();
        layoutParams.leftMargin = sliderMinMargin;
        radioSlider.setLayoutParams(layoutParams);
    }

    private void initBottomSheetView(View view) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        // Above this sheet top (31% of screen height) the sleep box stays in place; below it the
        // box moves down.
        int boxMaxTop = (int) (SysUtils.getScreenHeight() * 0.31);
        int maxScrollY = SysUtils.dip2px(44);
        // The peek height is 35% of the screen height minus 44dp, and the sheet opens half
        // expanded.
        int mBottomSheetTopTop = (int) ((SysUtils.getScreenHeight() - SysUtils.dip2px(44)) * 0.35);
        behavior.setPeekHeight(mBottomSheetTopTop);
        // The distance the sheet top must travel past boxMaxTop for the sleep box to reach its
        // full 44dp shift.
        int maxBoxScrollY = (int) ((SysUtils.getScreenHeight() - maxScrollY) * 0.4);
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                            @Override
                                            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                                            }

                                            @Override
                                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                                // Once the sheet top reaches the status bar, the top
                                                // bar darkens in proportion to the overlap; for
                                                // example, with a 72px status bar and a top of 36px,
                                                // (72 - 36) / 72 * 255 gives alpha 127.
                                                if (bottomSheet.getTop() <= topBarHeight) {
                                                    float btalpha = (float) (topBarHeight - bottomSheet.getTop()) / topBarHeight * 255.0f;
                                                    // A negative top would push alpha past 255, so it is
                                                    // capped at fully opaque.
                                                    if (btalpha > 255) {
                                                        btalpha = 255;
                                                    }
                                                    topBar.setBackgroundColor(Color.argb((int) btalpha, 0, 0, 0));
                                                } else {
                                                    topBar.setBackgroundColor(Color.TRANSPARENT);
                                                }
                                                // The sleep box moves down as the sheet lowers past
                                                // boxMaxTop; for example, on a 2400px screen where
                                                // 44dp is 132px, boxMaxTop is 744 and maxBoxScrollY
                                                // is 907, so a top of 1197 gives 453 / 907 * 132, or
                                                // 65px, capped at 132.
                                                if (bottomSheet.getTop() > boxMaxTop) {
                                                    float proportion = (float) (bottomSheet.getTop() - boxMaxTop) / maxBoxScrollY;
                                                    int translateY = (int) (maxScrollY * proportion);
                                                    if (translateY > maxScrollY) {
                                                        translateY = maxScrollY;
                                                    }
                                                    RLog.d("initBottomSheetView", "maxScrollY = " + maxScrollY);
                                                    sleepBox.setTranslationY(translateY);
                                                } else {
                                                    sleepBox.setTranslationY(0);
                                                }
                                            }
                                        }
        );


    }


    /**
     * Reads the cached wallet currency and returns without change when there is none; each remain
     * value is converted with 0 as the default before formatting.
     */
    private void initHeartAndSpark() {
        WalletCurrency walletCurrency = AppMgr.getInstance().getWalletCurrency();
        if (walletCurrency == null) {
            return;
        }
        try {
            WalletInfo heart = walletCurrency.heart;
            WalletInfo spark = walletCurrency.spark;

            if (heart != null) {
                double balance = TypeConversionUtils.convertToDouble(heart.remain, 0);
                taskCenterView.setHeartText(StrUtils.formatNumber(balance));
            }
            if (spark != null) {
                double sparkBalance = TypeConversionUtils.convertToDouble(spark.remain, 0);
                taskCenterView.setSparkText(StrUtils.formatNumber(sparkBalance));
            }
        } catch (Exception e) {
            // empty
        }

    }

    /**
     * Rebuilds the whole header from AppMgr's current user; it returns early while the fragment is
     * not attached, and it runs from initData and on OnProfileChangedEvent.
     */
    public void refreshUserInfo() {
        if (!isAdded()) {
            return;
        }
        /**
         * 设置头部用户信息
         */
        RLog.d(TAG, "refreshUserInfo 111 ");
        ProfileCompose user = AppMgr.getInstance().getUser();
        // Without a user record nothing is bound, so the header keeps its previous values.
        if (user.user == null) {
            return;
        }
        // Genders other than the two handled leave the avatar and gender icon unchanged.
        switch (user.user.gender) {
            case User.GENDER_MALE:
                avatar.setImageResource(R.mipmap.icon_avatar_male);
                break;
            case User.GENDER_FEMALE:
                avatar.setImageResource(R.mipmap.icon_avatar_female);
                break;
        }
        nickName.setText(user.user.userName);
        userName.setText("@" + user.user.uniqueName);
        avatar.setNickText(user.user.userName);
        level.setText("LV." + user.level);
        int userAge;
        // A stored age of exactly 1 is replaced by the age computed from birthDate; any other
        // value is shown as stored, and 0 shows as blank.
        if (user.user.userAge == 1) {
            userAge = SysUtils.getAgeFromBirthday(user.user.birthDate);
        } else {
            userAge = user.user.userAge;
        }
        age.setText(userAge != 0 ? "" + userAge : "");
        gender.setVisibility(View.VISIBLE);
        switch (user.user.gender) {
            case User.GENDER_MALE:
                avatar.setImageResource(R.mipmap.icon_avatar_male);
                gender.setImageResource(R.mipmap.icon_gender_male);
                break;
            case User.GENDER_FEMALE:
                avatar.setImageResource(R.mipmap.icon_avatar_female);
                gender.setImageResource(R.mipmap.icon_gender_female);
                break;
        }
        // An empty bio shows the prompt and becomes clickable to open EditBioActivity; a filled
        // bio has its click listener removed.
        if (TextUtils.isEmpty(user.user.bio)) {
            bio.setTextTip();
            bio.setOnClickListener(this);
        } else {
            bio.setText(user.user.bio);
            bio.setOnClickListener(null);
        }
        if (TextUtils.isEmpty(user.user.country)) {
            locationContainer.setVisibility(View.GONE);
        } else {
            locationContainer.setVisibility(View.VISIBLE);
            locationContainer.setVisibility(View.VISIBLE);
            // Builds "country.city", or just the country when the city is empty; for example, "A"
            // and "B" give "A.B".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(user.user.country);
            if (!TextUtils.isEmpty(user.user.city)) {
                stringBuffer.append(".").append(user.user.city);
            }
            location.setText(stringBuffer);
        }

        boolean hasInterests = false;
        ArrayList<UserInterest> list = new ArrayList<>();
        if (user.user.planet != null) {
            // Only planet types 1 to 4 are shown, as a quoted label of type 2 placed before the
            // interests.
            if (user.user.planet.planetType > 0 && user.user.planet.planetType < 5) {
                UserInterest userInterest = new UserInterest();
                userInterest.label = "\"" + user.user.planet.label + "\"";
                userInterest.type = 2;
                list.add(userInterest);
            }
        }
        if (user.user.interests != null) {
            list.addAll(user.user.interests);
            // This is true for zero to five interests and false for six or more; for example, a
            // size of 3 gives !(true && false), which is true. It stays false when the interest
            // list is null.
            hasInterests = !((user.user.interests.size() != 0) && (user.user.interests.size() <= 0 || user.user.interests.size() >= 6));
        }
        tagRecyclerView.setTagData(list, hasInterests);
        // Relation counts are only written when present, so a missing relation keeps the earlier
        // values.
        if (user.relation != null) {
            friends.setText(StrUtils.formatCount(user.relation.friendsCount));
            following.setText(StrUtils.formatCount(user.relation.followeeCount));
            followers.setText(StrUtils.formatCount(user.relation.followerCount));
        }
        initPlayPagView(user.level);
        bindLikeCoinCurrency();
        // Points both tabs at the current user id, which may differ from the id used when the tabs
        // were created.
        postsFragment.resetUserId(user.user.userId);
        likesFragment.resetUserId(user.user.userId);
    }

    private void initPlayPagView(int level) {
        String pagFile = SBTUtil.INSTANCE.getLevelPagFileName(level);

        // Level 1 uses a fixed file name in place of the level-specific one.
        if (SBTUtil.INSTANCE.getUserLevel(level) == SBTUtil.LEVEL_1) {
            pagFile = "sbt_level_new.pag";
        }

        // While an animation is still held, the call returns without replaying, so the file chosen
        // above is not used until that animation ends or is cancelled.
        if (pagPlayer != null) {
            return;
        }

        pagPlayer = new PagPlayer.Builder(getContext())
                .addListener(new PAGView.PAGViewListener() {
                    @Override
                    public void onAnimationStart(PAGView pagView) {
                    }

                    @Override
                    public void onAnimationEnd(PAGView pagView) {
                        // Clearing the player lets the next refresh start a new animation.
                        pagPlayer = null;
                    }

                    @Override
                    public void onAnimationCancel(PAGView pagView) {
                        pagPlayer = null;
                    }

                    @Override
                    public void onAnimationRepeat(PAGView pagView) {

                    }
                })
                .bindView(levelPag)
                .addPag(pagFile)
                .build();

        levelPag.play();
    }


    private void bindLikeCoinCurrency() {
        initHeartAndSpark();
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration from initData and removes the same callback instance
        // that getCallback handed to the pager.
        EventBus.getDefault().unregister(this);
        viewPager2.unregisterOnPageChangeCallback(getCallback());
        super.onDestroyView();
    }

    private void initTabsAndViewPager() {
        fragments = new ArrayList<>();

        // A logged-out user gives an empty id; refreshUserInfo later replaces it through
        // resetUserId.
        String selfId = AppMgr.getInstance().isLogin() ? AppMgr.getInstance().getUser().user.userId : "";
        postsFragment = ProfilePostsFragment.newInstance(selfId);
        likesFragment = ProfileLikesFragment.newInstance(selfId);

        fragments.add(postsFragment);
        fragments.add(likesFragment);
        adapter = new ViewPager2Adapter(getActivity(), fragments);
        viewPager2.setAdapter(adapter);
        // Keeps both pages alive, so switching tabs does not recreate either fragment.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.registerOnPageChangeCallback(getCallback());
        tabRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every click in the header is dispatched here by view id.
        if (id == R.id.avatar) {
            // 显示Avatar
            if (AppMgr.getInstance().isLogin() && !TextUtils.isEmpty(AppMgr.getInstance().getUser().user.profileImgUrl)) {
                SinglePhotoPreviewActivity.start(getActivity(), AppMgr.getInstance().getUser().user.profileImgUrl);
            }
        } else if (id == R.id.profile_settings) {
            SettingsActivity.start(getActivity());
        } else if (id == R.id.edit_profile) {
            EditProfileActivity.startForResult(getActivity());
        } else if (id == R.id.bio_view) {
            EditBioActivity.start(getActivity());
        } else if (id == R.id.task_center_view) {
            ARouter.getInstance().build("/task/taskCenterActivity").navigation();
            RealAnalystic.logBothEvent(getContext(), new AnalysticEvent("C_profile_wallet_click"));
        } else if (id == R.id.sbt_share) {
            // Copies the profile level into the user object before it is serialized, so the share
            // screen receives that level.
            AppMgr.getInstance().getUser().user.level = AppMgr.getInstance().getUser().level;
            ARouter.getInstance()
                    .build("/sbt/sbtShareActivity")
                    .withSerializable("data", AppMgr.getInstance().getUser().user)
                    .withBoolean("isSelf", true)
                    .navigation();
            RealAnalystic.logBothEvent(getContext(), new AnalysticEvent("C_profile_SBT_left_click"));
        } else if (id == R.id.level_container) {
            ARouter.getInstance()
                    .build("/sbt/sbtDetailActivity")
                    .navigation();
            RealAnalystic.logBothEvent(getContext(), new AnalysticEvent("C_profile_SBT_main_click"));
        } else if (id == R.id.friend_container) {
            // The same "user_name" key carries 0, 1 or 2 for the friend, follower and following
            // containers.
            ARouter.getInstance().build("/profile/userRelationActivity")
                    .withInt("user_name", 0)
                    .navigation();
        } else if (id == R.id.follower_container) {
            ARouter.getInstance().build("/profile/userRelationActivity")
                    .withSerializable("user_name", 1)
                    .navigation();
        } else if (id == R.id.following_container) {
            ARouter.getInstance().build("/profile/userRelationActivity")
                    .withSerializable("user_name", 2)
                    .navigation();
        } else if (id == R.id.user_name || id == R.id.iv_copy) {
            // Copying needs the host to be a BaseActivity, which provides the clipboard and
            // snackbar helpers.
            if (getActivity() instanceof BaseActivity && AppMgr.getInstance().getUser().user != null) {
                ((BaseActivity) getActivity()).copyToClipboard(AppMgr.getInstance().getUser().user.uniqueName);
                ((BaseActivity) getActivity()).showGreenSnack("Copy successful");
            }
        } else if (id == R.id.sleep_box) {
            // The sleep box only posts an event; its subscribers decide what happens next.
            EventBus.getDefault().post(new ChangAvatarTabEvent());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_posts) {
            setCurrent(0);
        } else if (checkedId == R.id.radio_likes) {
            setCurrent(1);
        }
    }


    /**
     * Keeps the pager and the radio group in step from either side. A radio check calls
     * setCurrent, which moves the pager, whose onPageSelected calls setCurrent again; by then both
     * checks already match, so the loop stops.
     */
    private void setCurrent(int position) {
        if (viewPager2.getCurrentItem() != position) {
            viewPager2.setCurrentItem(position, true);
        }
        if (position == 0 && tabRadio.getCheckedRadioButtonId() != R.id.radio_posts) {
            ((RadioButton) tabRadio.findViewById(R.id.radio_posts)).setChecked(true);
        }
        if (position == 1 && tabRadio.getCheckedRadioButtonId() != R.id.radio_likes) {
            ((RadioButton) tabRadio.findViewById(R.id.radio_likes)).setChecked(true);
        }
    }

    /**
     * Created lazily and reused, so the pager registers and unregisters the same instance.
     */
    private ViewPager2.OnPageChangeCallback getCallback() {
        if (callback == null) {
            callback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) radioSlider.getLayoutParams();
                    // Moves the indicator in proportion to the drag; for example, with 540 of
                    // 1080px scrolled, the ratio is 0.5, so the margin is 234 + 0.5 * 540, or 504.
                    float ratio = (float) positionOffsetPixels / screenWidth;
                    layoutParams.leftMargin = sliderMinMargin + (int) (ratio * (sliderMaxMargin - sliderMinMargin));
                    // On the last page the offset is zero and the formula would give the first
                    // tab's margin, so the indicator is pinned to the second tab.
                    if (position == 1) {
                        layoutParams.leftMargin = sliderMaxMargin;
                    }
                    radioSlider.setLayoutParams(layoutParams);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChanged(OnProfileChangedEvent event) {
        RLog.d(TAG, "refreshUserInfo 000 ");

        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCurrencyChanged(OnWalletCurrencyChangedEvent onWalletCurrencyChangedEvent) {
        bindLikeCoinCurrency();
    }

    /**
     * Only counts for the signed-in user's own id are applied, and a negative count leaves its tab
     * label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPostsCount(OnFeedsCountGetEvent event) {
        if (!AppMgr.getInstance().isLogin()) {
            return;
        }
        if (event.userId.equals(AppMgr.getInstance().getUser().user.userId)) {
            if (event.likedCount >= 0) {
                likesCount = event.likedCount;
                Log.i(TAG, "onGetPostsCount likesCount == " + likesCount);
                likeRadio.setText("Likes " + event.likedCount);
            }
            if (event.postCount >= 0) {
                postCount = event.postCount;
                postRadio.setText("Posts " + event.postCount);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeStatusChangedEvent(OnFeedLikeStatusChanged onFeedLikeStatusChanged) {
        if (!AppMgr.getInstance().isLogin()) {
            return;
        }

        // Likes are adjusted only after a real count has arrived, and the count is kept from going
        // below zero.
        if (likesCount >= 0) {
            if (onFeedLikeStatusChanged.resultIsLike) {
                likesCount++;
            } else {
                likesCount--;
            }
            if (likesCount < 0) {
                likesCount = 0;
            }
            likeRadio.setText("Likes " + likesCount);
        }
    }

    /**
     * Either tab fragment may be null before initData has run, so each is checked before it is
     * refreshed.
     */
    public void refreshPost() {
        if (postsFragment != null) {
            postsFragment.onRefresh();
        }

        if (likesFragment != null) {
            likesFragment.onRefresh();
        }
    }
}
