/*
 * Hosts the main screen: a five-page ViewPager2 with swiping turned off, driven by a RadioGroup
 * tab bar. setCurrent is the one path that moves between pages, and initSelected keeps radio
 * state, hidden notifications and BaseFragment selection in step with the shown page. On creation
 * the activity registers EventBus, unread-IM and clipboard listeners, starts background syncs and
 * asks the presenter for the sbt activity. That response leads to a dialog or straight to the
 * pre-sale status request, whose first result shows a bubble. Flags such as isOnResume,
 * isNeedSbtShow and isNeedReshow hold that UI back until the activity is resumed, and onDestroy
 * undoes the registrations.
 */
package com.altarel.base.pages.main;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.R;
import com.altarel.base.analystic.FirebaseMgrKt;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.AppNoticeDialog;
import com.altarel.base.dialogs.KickOffDialog;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.IMCacheMgr;
import com.altarel.base.im.notifier.callbacks.OnUnreadCallback;
import com.altarel.base.im.utils.IMNotificationMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.net.nft.NftMaterialsSyncer;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.album.AlbumsActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;
import com.altarel.base.pages.chat.session.IMSessionFragment;
import com.altarel.base.pages.main.dialog.SbtDialog;
import com.altarel.base.pages.main.home.MainHomeFragment;
import com.altarel.base.pages.main.profile.MainProfileFragment;
import com.altarel.base.pojo.AppNotice;
import com.altarel.base.pojo.eventbus.ChangAvatarTabEvent;
import com.altarel.base.pojo.eventbus.SbtTimeEvent;
import com.altarel.base.pojo.resp.GetNotiUnreadResult;
import com.altarel.base.pojo.resp.PreSaleStatusResult;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.ReferralDetailResp;
import com.altarel.base.pojo.resp.SbtActivity;
import com.altarel.base.utils.CommonReqUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.utils.formatutil.TypeConversionUtils;
import com.altarel.base.widgets.RedRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        MainContract.IView, ClipboardManager.OnPrimaryClipChangedListener, OnUnreadCallback {

    /**
     * Tab indexes double as positions in the fragments list, which initialize fills in this same
     * order. Index 2 is the avatar page, but its radio button is radio_referral.
     */
    public static final int TAB_PLANET = 0;
    public static final int TAB_HOME = 1;
    public static final int TAB_AVATAR = 2;
    public static final int TAB_SESSION = 3;
    public static final int TAB_PROFILE = 4;

    private RadioGroup tabRadio;
    private ViewPager2 viewPager2;
    private MainHomeFragment homeFragment;
    private MainProfileFragment profileFragment;
    private ViewPager2.OnPageChangeCallback callback;
    private List<Fragment> fragments;
    private IMSessionFragment sessionFragment;
    private ViewPager2Adapter adapter;
    /**
     * Each block flag is set by onCheckedChanged and consumed by the next onClick of the same
     * button. This lets onClick tell a tap that changed the selection from a tap on the button
     * that was already checked.
     */
    private boolean blockHomeRadio = false;
    private boolean blockPlanetRadio = false;
    private boolean blockReferralRadio = false;
    private boolean blockSessionRadio = false;
    private boolean blockProfileRadio = false;
    /**
     * Tab requested through the "key_main_tab" extra, or -1 when none was given. It is read in
     * onCreate before initialize uses it, and replaced in onNewIntent.
     */
    private int tab = -1;
    /**
     * Index of the page last handled by initSelected. It starts at -1, so the first selection has
     * no previous fragment to deselect.
     */
    private int currIndex = -1;

    private KickOffDialog kickedDialog;
    /**
     * Set only when the profile tab is chosen, so only the profile request started there refreshes
     * the profile fragment in onGetProfileResult.
     */
    private boolean isRefreshProfile;
    private MediaDialogFragment mediaDialog;
    private RedRadioButton sessionRadioButton;
    private ClipboardManager manager;
    private RedRadioButton feedRadioButton;
    /**
     * Mirrors the red dot on the home radio button, as set by showUnReadNotification.
     */
    public boolean hasUnReadNotification;
    private View freeMintNowView;
    private PreSaleStatusResult preSaleResult;
    private boolean isBubbleHashShow = false;
    private Fragment planetFragment;
    private boolean isOnResume = false;
    /**
     * Set when showBubble could not run; onResume retries showBubble while this is true.
     */
    private boolean isNeedReshow = false;
    /**
     * Captured when the activity object is created. onPreSaleResult uses it to keep the bubble
     * from appearing sooner than 3000 ms after that.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Set when the sbt response arrives while the activity is not resumed; onResume then shows the
     * deferred dialog.
     */
    private boolean isNeedSbtShow = false;
    private SbtActivity sbtActivity;
    /**
     * Reset to 0 on every sbt response, and set to the current time when a positive expiry is
     * being shown.
     */
    public static long openTime = 0;


    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_main_tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be read before initialize, which picks the first page from this value.
        tab = getIntent().getIntExtra("key_main_tab", -1);
        getWindow().setNavigationBarColor(getColor(R.color.colorPrimaryShallow));
        // initialize must run before the clipboard and unread listeners are added, because
        // onUnreadChanged writes to sessionRadioButton, which initialize looks up.
        initialize();
        NftMaterialsSyncer.startSyncNftMaterials();
        addClipboardListener();
        IMMgr.getInstance().addUnReadCallback(this);

        RealAnalystic.onHomeDispose(this);

        // Runs on a pool thread. That is why onUnreadChanged hops back to the UI thread with
        // runOnUiThread before touching the tab badge.
        ThreadPool.getInstance().execute(() -> {
            IMNotificationMgr.getInstance().clearNotification();

            int unReadCount = IMCacheMgr.getInstance().getUnReadCount();
            // A zero count is skipped, leaving the badge as the layout set it.
            if (unReadCount > 0) {
                onUnreadChanged(unReadCount);
            }

            tryToSyncUserInfo();
        });
        IMMgr.getInstance().scheduleTimer();

        if (AppMgr.getInstance().getUser() != null &&
                AppMgr.getInstance().getUser().user != null) {
            FirebaseMgrKt.createInviteLink(AppMgr.getInstance().getUser().user.userId, null);
        }

        // Starts the chain sbt response, then the pre-sale status request, then the bubble. Each
        // step is triggered from the previous step's callback.
        mPresenter.sbtActivity();
    }


    public void refreshUnReadNoticeCount() {
        if (mPresenter != null) {
            mPresenter.getUnReadNoticeCount();
        }
    }


    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy so no callback reaches the views while the
        // activity is torn down.
        viewPager2.unregisterOnPageChangeCallback(callback);
        removeClipboardListener();
        IMMgr.getInstance().removeUnReadCallback(this);
        super.onDestroy();
        IMMgr.getInstance().cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RLog.d(TAG, "onNewIntent ");
        // The new extra replaces the old one, so a missing extra resets tab to -1 rather than
        // reusing an earlier value.
        tab = intent.getIntExtra("key_main_tab", -1);
        // setIntent makes the getIntent call below, and later ones, see this intent instead of the
        // one that first created the activity.
        setIntent(intent);
        if (getIntent().getBooleanExtra("kickedOff", false)) {
            showKickedOffDialog();
        }
        if (tab >= 0) {
            // Posted so the page switch runs after the intent has been handled and any pending
            // layout of the pager has finished.
            viewPager2.post(() -> setCurrent(tab));
        } else {
            // With no explicit tab, a pending AppMgr tab is used only if it is a valid page index.
            // It is cleared to -1 after use so it is applied once.
            if (AppMgr.getInstance().tab >= 0 && AppMgr.getInstance().tab < fragments.size()) {
                viewPager2.post(() -> {
                    setCurrent(AppMgr.getInstance().tab);
                    AppMgr.getInstance().tab = -1;
                });
            }
        }
    }

    /**
     * If the dialog is already up, no second one is opened. Confirming opens EntryActivity and
     * clears the stored reference so a later kick can show the dialog again.
     */
    private synchronized void showKickedOffDialog() {
        RLog.d(TAG, "showKickedOffDialog ");
        if (kickedDialog != null && kickedDialog.isShowing()) {
            return;
        }
        kickedDialog = new KickOffDialog();
        kickedDialog.showDialog(this, new KickOffDialog.OnConfirmCallback() {
            @Override
            public void onConfirmed() {
                EntryActivity.start(MainActivity.this);
                if (kickedDialog != null) {
                    kickedDialog.dismiss();
                }
                kickedDialog = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background instead of the activity finishing, so the main screen
        // and its pages survive a back press.
        moveTaskToBack(true);
    }

    private void initialize() {

        tabRadio = findViewById(R.id.tab_radio);
        viewPager2 = findViewById(R.id.view_pager);
        // With five pages and a limit of 3, pages up to three positions from the current one stay
        // created.
        viewPager2.setOffscreenPageLimit(3);

        tabRadio.setOnCheckedChangeListener(this);

        sessionRadioButton = findViewById(R.id.radio_session);

        feedRadioButton = findViewById(R.id.radio_home);

        findViewById(R.id.radio_referral).setOnClickListener(this);
        findViewById(R.id.radio_home).setOnClickListener(this);
        findViewById(R.id.radio_planet).setOnClickListener(this);
        findViewById(R.id.radio_session).setOnClickListener(this);
        findViewById(R.id.radio_profile).setOnClickListener(this);

        fragments = new ArrayList<>();
        // If the route does not yield a Fragment, an empty Fragment takes its place. This keeps
        // every later page at the index its TAB constant expects.
        Object exposedFragment = ARouter.getInstance().build("/space/spaceFragment").navigation();
        if (exposedFragment instanceof Fragment) {
            planetFragment = (Fragment) exposedFragment;
            fragments.add(planetFragment);
        } else {
            planetFragment = new Fragment();
            fragments.add(planetFragment);
        }
        homeFragment = MainHomeFragment.newInstance();
        fragments.add(homeFragment);


        Object avatarFragment = ARouter.getInstance().build("/avatar/avatarActivityAvatar").navigation();
        if (avatarFragment instanceof Fragment) {
            fragments.add((Fragment) avatarFragment);
        } else {
            fragments.add(new Fragment());
        }

        sessionFragment = IMSessionFragment.newInstance();
        fragments.add(sessionFragment);
        profileFragment = MainProfileFragment.newInstance();
        fragments.add(profileFragment);
        adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(adapter);
        // Swiping is off, so pages change only through setCurrent and setCurrentItem.
        viewPager2.setUserInputEnabled(false);
        callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Changes made by setCurrentItem come back here. setCurrent then finds the pager
                // already on that item and does nothing, so the two paths do not loop.
                setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        viewPager2.registerOnPageChangeCallback(callback);
        // Start-up page priority: an explicit extra first, then a valid pending AppMgr tab
        // (consumed and reset to -1), and otherwise the planet page.
        if (tab >= 0) {
            viewPager2.post(() -> setCurrent(tab));
        } else {
            if (AppMgr.getInstance().tab >= 0 && AppMgr.getInstance().tab < fragments.size()) {
                viewPager2.post(() -> {
                    setCurrent(AppMgr.getInstance().tab);
                    AppMgr.getInstance().tab = -1;
                });
            } else {
                setCurrent(TAB_PLANET);
            }
        }
    }

    @Override
    public MainContract.Presenter createPresenter() {
        return new MainContract.Presenter(this);
    }


    /**
     * Ignored while a kick-off dialog is showing. Otherwise the screen returns to the planet page,
     * reloads home and asks the user to confirm.
     */
    @Override
    public void onUserKickedOff() {
        if (kickedDialog != null && kickedDialog.isShowing()) {
            return;
        }

        setCurrent(TAB_PLANET);

        if (homeFragment != null) {
            homeFragment.forceRefresh();
        }


        showKickedOffDialog();
    }

    /**
     * Checking a radio, whether by a tap or by initSelected, routes here. The block flag marks the
     * coming onClick as part of this same selection change.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.radio_home == checkedId) {
            blockHomeRadio = true;
            setCurrent(TAB_HOME);
        } else if (R.id.radio_planet == checkedId) {
            blockPlanetRadio = true;
            setCurrent(TAB_PLANET);
        } else if (R.id.radio_referral == checkedId) {
            blockReferralRadio = true;
            setCurrent(TAB_AVATAR);
        } else if (R.id.radio_session == checkedId) {
            blockSessionRadio = true;
            setCurrent(TAB_SESSION);
        } else if (R.id.radio_profile == checkedId) {
            blockProfileRadio = true;
            setCurrent(TAB_PROFILE);

            // Marks the profile request started by refreshProfile, so its result refreshes the
            // profile fragment.
            isRefreshProfile = true;
            RLog.d("MainActivity", "TAB_PROFILE");
            refreshProfile();
            if (profileFragment != null)
                profileFragment.refreshPost();
        }
    }

    public void toTabCenter() {
        setCurrent(TAB_AVATAR);
    }

    /**
     * Single entry point for changing pages; the getCurrentItem checks make a call for the page
     * already shown a no-op.
     */
    private void setCurrent(int current) {
        // A logged-out user asking for the profile page gets the login screen, and the pager falls
        // back to home. The home radio is checked explicitly so the bar stops showing profile,
        // even when home was already the current page.
        if (current == TAB_PROFILE && !AppMgr.getInstance().isLogin()) {
            LoginActivity.startForResult(this);
            setCurrent(TAB_HOME);
            RadioButton homeRadio = tabRadio.findViewById(R.id.radio_home);
            homeRadio.setChecked(true);
            return;
        }
        // Only on entering the avatar page from another page: the intro video route is opened when
        // it has not been shown for this user and no pre-sale participation is known. A missing
        // preSaleResult counts as 0.
        if (TAB_AVATAR == current && current != currIndex) {
            Boolean isAvatarVideoShow = PrefsUtils.isAvatarVideoShow(AppMgr.getInstance().getUser().user.userId);
            int participated = preSaleResult != null ? preSaleResult.getParticipated() : 0;
            if (!isAvatarVideoShow && participated == 0) {//引导视频，初始化，一段延迟执行
                ARouter.getInstance().build("/avatar/avatarActivityVideoStart").navigation();
                // The page switch waits 500 ms and checks the current item again, so a switch made
                // in the meantime is not repeated.
                viewPager2.postDelayed(() -> {
                    if (viewPager2.getCurrentItem() != current) {
                        viewPager2.setCurrentItem(current, false);
                        initSelected(current);
                    }
                }, 500);
            } else {
                if (viewPager2.getCurrentItem() != current) {
                    viewPager2.setCurrentItem(current, false);
                    initSelected(current);
                }
            }
        } else {
            if (viewPager2.getCurrentItem() != current) {
                viewPager2.setCurrentItem(current, false);
                initSelected(current);
            }
        }
    }

    /**
     * Tells the planet and home fragments whether they are hidden, checks the matching radio if it
     * differs, and moves the BaseFragment selected flag from the old page to the new one. For
     * example, going from 1 to 3 hides planet and home, checks radio_session, deselects fragment
     * 1, selects fragment 3, and sets currIndex to 3.
     */
    private void initSelected(int current) {

        if (current == TAB_PLANET) {
            onPlanetFragmentChanged(false);
        } else {
            onPlanetFragmentChanged(true);
        }

        if (current == TAB_HOME) {
            onHomeFragmentChanged(false);
        } else {
            onHomeFragmentChanged(true);
        }

        // setChecked here also fires onCheckedChanged. Its setCurrent call finds the pager already
        // on current and returns.
        if (current == TAB_HOME && tabRadio.getCheckedRadioButtonId() != R.id.radio_home) {
            RadioButton homeRadioButton = tabRadio.findViewById(R.id.radio_home);
            homeRadioButton.setChecked(true);
        }
        if (current == TAB_PROFILE && tabRadio.getCheckedRadioButtonId() != R.id.radio_profile) {
            RadioButton homeRadioButton = tabRadio.findViewById(R.id.radio_profile);
            homeRadioButton.setChecked(true);
        }
        if (current == TAB_PLANET && tabRadio.getCheckedRadioButtonId() != R.id.radio_planet) {
            RadioButton homeRadioButton = tabRadio.findViewById(R.id.radio_planet);
            homeRadioButton.setChecked(true);
        }
        if (current == TAB_SESSION && tabRadio.getCheckedRadioButtonId() != R.id.radio_session) {
            RadioButton homeRadioButton = tabRadio.findViewById(R.id.radio_session);
            homeRadioButton.setChecked(true);
        }

        if (current == TAB_AVATAR && tabRadio.getCheckedRadioButtonId() != R.id.radio_referral) {
            RadioButton homeRadioButton = tabRadio.findViewById(R.id.radio_referral);
            homeRadioButton.setChecked(true);
        }

        //原来选中页不为空  //设置为未选中状态
        if (fragments != null && fragments.size() > currIndex &&
                currIndex >= 0 && currIndex != current) {
            Fragment oldFragment = fragments.get(currIndex);
            if (oldFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) oldFragment;
                baseFragment.setSelected(false);
            }
        }

        //选中页不为空  //设置为选中状态
        if (fragments != null && fragments.size() > current &&
                current >= 0 && currIndex != current) {
            Fragment curFragment = fragments.get(current);
            if (curFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) curFragment;
                baseFragment.setSelected(true);
            }
        }

        //原来选中页不为空  //设置为未选中状态
        if (fragments != null && fragments.size() > currIndex &&
                currIndex >= 0 && currIndex != current) {
            Fragment oldFragment = fragments.get(currIndex);
            if (oldFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) oldFragment;
                baseFragment.setSelected(false);
            }
        }

        //选中页不为空  //设置为选中状态
        if (fragments != null && fragments.size() > current &&
                current >= 0 && currIndex != current) {
            Fragment curFragment = fragments.get(current);
            if (curFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) curFragment;
                baseFragment.setSelected(true);
            }
        }
        // Updated last so the blocks above still see the previous page.
        currIndex = current;
    }

    private void onPlanetFragmentChanged(boolean hidden) {
        if (planetFragment != null) {
            planetFragment.onHiddenChanged(hidden);
        }
    }

    private void onHomeFragmentChanged(boolean hidden) {
        if (homeFragment != null) {
            homeFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.radio_referral) {
            if (freeMintNowView != null) {
                freeMintNowView.setVisibility(View.GONE);
            }
            // The group's checked-change callback runs before this click listener, so when the tap
            // changed the selection the flag is set and the click stops here. A tap on a button
            // that is already checked leaves the flag unset and reaches the code after the check.
            if (blockReferralRadio) {
                blockReferralRadio = false;
                return;
            }
        } else if (v.getId() == R.id.radio_home) {
            if (blockHomeRadio) {
                blockHomeRadio = false;
                return;
            }
            homeFragment.tryToScrollTop();
        } else if (v.getId() == R.id.radio_planet) {
            if (blockPlanetRadio) {
                blockPlanetRadio = false;
                return;
            }
        } else if (v.getId() == R.id.radio_session) {
            if (blockSessionRadio) {
                blockSessionRadio = false;
                return;
            }
            homeFragment.tryToScrollTop();
        } else if (v.getId() == R.id.radio_profile) {
            if (blockProfileRadio) {
                blockProfileRadio = false;
                return;
            }
            AppMgr.getInstance().isLogin();
        } else if (v.getId() == R.id.free_mint_now) {
            setCurrent(TAB_AVATAR);
            if (freeMintNowView != null) {
                freeMintNowView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetProfileResult(boolean success, ProfileCompose profileCompose, String err) {
        // Only a refresh started from the profile tab updates the profile fragment, and the flag
        // is cleared so later results do not.
        if (profileFragment != null && isRefreshProfile) {
            isRefreshProfile = false;
            profileFragment.refreshUserInfo();
        }
    }

    @Override
    public void onGetAppNoticeResult(boolean success, String err, AppNotice notice) {
        if (success) {
            // A notice is shown only when it has a title or a description.
            if (notice != null && (!TextUtils.isEmpty(notice.title) || !TextUtils.isEmpty(notice.description))) {
                AppNoticeDialog appNoticeDialog = new AppNoticeDialog();
                appNoticeDialog.showDialog(this, notice);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        // The notice is requested again on every resume.
        mPresenter.getAppNotice();
        // Deferred bubble and sbt dialog are shown here because both require isOnResume to be
        // true.
        if (isNeedReshow) {
            showBubble();
        }
        if (isNeedSbtShow) {
            showSbtDialog();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    public void refreshProfile() {
        mPresenter.getProfile();
        mPresenter.syncWalletCurrency();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request codes 4117 and 4116 get their own handling,
        // and every successful result is also passed to the media dialog when it exists.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4117) {
                profileFragment.refreshUserInfo();
            } else if (requestCode == 4116) {
                SysUtils.handleLoginInvitatePart(this, data);
                if (homeFragment != null) {
                    homeFragment.forceRefresh();
                }
            }
            if (mediaDialog != null) {
                mediaDialog.onResult(requestCode, this);
            }
        }
    }

    private void tryToSyncUserInfo() {
        // Nothing is synced for a logged-out user. Called from the pool thread started in
        // onCreate.
        if (!AppMgr.getInstance().isLogin()) {
            return;
        }

        if (mPresenter != null) {
            refreshProfile();
            refreshUnReadNoticeCount();
        }

        CommonReqUtils.getSettingsWhenLogin();
    }

    private void addClipboardListener() {
        manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(this);
    }


    private void removeClipboardListener() {
        manager.removePrimaryClipChangedListener(this);
    }

    public void showUnReadNotification(boolean showMsgDot) {
        hasUnReadNotification = showMsgDot;
        if (feedRadioButton != null) {
            feedRadioButton.setRedCirclePoint(showMsgDot);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Clipboard changes made while another screen is in front are ignored.
        if (!SysUtils.isForeground(this, this.getClass().getName())) {
            return;
        }
        if (manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item addedText = manager.getPrimaryClip().getItemAt(0);

            CharSequence contentText = addedText.getText();
            if (contentText != null) {
                String shareContent = contentText.toString();
                if (!TextUtils.isEmpty(shareContent)) {
                    // The snack appears only when the first clip item's text contains the share
                    // marker.
                    if (shareContent.contains("nxglabs-share")) {
                        showGreenSnack("Copied");
                    }
                }
            }
        }
    }

    public void showCameraDialog() {
        // One dialog instance is kept so that onActivityResult and onRequestPermissionsResult can
        // forward results to it.
        if (mediaDialog == null) {
            mediaDialog = new MediaDialogFragment();
        }
        mediaDialog.showDialog(this);
    }

    public void takeAlbum() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // When any permission is missing it is requested, and the album is not opened by this
        // call. Permission results are forwarded only to the media dialog.
        if (!hasPermissions(permissions)) {
            requestPermission(permissions);
        } else {
            AlbumsActivity.start(this);
        }
    }


    @Override
    public void onUnreadChanged(int unreadCount) {
        // Called from IM callbacks and from the pool thread in onCreate, so the badge update is
        // posted to the UI thread.
        runOnUiThread(() -> sessionRadioButton.setNumberDot(StrUtils.getUnReadCountDisplay(unreadCount)));
    }

    @Override
    public void onGetUnReadNotiResult(boolean success, GetNotiUnreadResult result, String err) {
        if (!success) {
            return;
        }
        // Any count above zero turns the home tab's red dot on; zero turns it off.
        showUnReadNotification(result.unreadCount > 0);
    }

    @Override
    public void onSignInResult(boolean success, ReferralDetailResp.SignIn result, String err) {
        if (!success) {
            return;
        }

        if (result != null) {
            int isBanned = result.is_banned;
        }
    }

    @Override
    public void onPreSaleResult(boolean success, PreSaleStatusResult result, String err) {

        // Only the first non-null result is kept; later responses are ignored even when they
        // differ. The success flag is not checked.
        if (result != null && preSaleResult == null) {
            preSaleResult = result;
            AppMgr.getInstance().setPreSaleStatusResult(result);
            long currentTime = System.currentTimeMillis();
            long time = currentTime - startTime;
            // For example, if the result arrives 1200 ms after startTime, delay is 1800 and the
            // bubble is posted for then. If it arrives after 3000 ms, delay is zero or negative
            // and the bubble shows at once.
            long delay = 3000 - time;
            if (delay > 0 && viewPager2 != null) {
                viewPager2.postDelayed(this::showBubble, delay);
            } else {
                showBubble();
            }
        }
    }

    @Override
    public void onSbtActivity(boolean success, SbtActivity result, String err) {
        openTime = 0;
        // Without a usable result, the flow skips the dialog and goes straight to the pre-sale
        // request.
        if (result != null && success) {
            sbtActivity = result;
            if (isOnResume) {
                showSbtDialog();
            } else {
                isNeedSbtShow = true;
            }
        } else {
            mPresenter.preSaleStatus();
        }
    }

    private void showSbtDialog() {

        if (sbtActivity == null) {
            return;
        }

        // Nothing happens unless the activity is resumed. The sbt response sets isNeedSbtShow in
        // that case so onResume calls this again.
        if (isOnResume) {
            if (sbtActivity.getExpiredSeconds() > 0) {
                openTime = System.currentTimeMillis();
            }
            isNeedSbtShow = false;
            // Only an expiry of exactly 3600 opens the dialog. The timer event and the pre-sale
            // request then wait until it is dismissed.
            if (sbtActivity.getExpiredSeconds() == 3600) {
                SbtDialog sbtDialog = new SbtDialog(sbtActivity);
                sbtDialog.showDialog(this);
                sbtDialog.setOnDismissListener(dialog -> {
                    EventBus.getDefault().post(new SbtTimeEvent(sbtActivity.getExpiredSeconds()));
                    mPresenter.preSaleStatus();
                });
            } else {
                mPresenter.preSaleStatus();
                // Other values request pre-sale status at once, and post the timer event only for
                // a positive expiry.
                if (sbtActivity.getExpiredSeconds() > 0) {
                    EventBus.getDefault().post(new SbtTimeEvent(sbtActivity.getExpiredSeconds()));

                }
            }

        }
    }

    private void showBubble() {
        // Runs at most once, guarded by isBubbleHashShow. When there is no result yet or the
        // activity is paused, isNeedReshow makes onResume try again.
        if (preSaleResult != null && !isBubbleHashShow && isOnResume) {
            isBubbleHashShow = true;
            // A user who has not participated sees the free-mint bubble, whose view is kept so a
            // tap on it or on the avatar tab can hide it. A participant sees a chance bubble only
            // when the draw chance parses to a number above zero, with 0 used when parsing fails.
            if (preSaleResult.getParticipated() != 1) {
                freeMintNowView = MainActivityBubbleHelperKt.showFreeMintNow(this, this);
            } else {
                double chance = TypeConversionUtils.convertToDouble(preSaleResult.getDrawChance(), 0d);
                if (chance > 0.0) {
                    MainActivityBubbleHelperKt.showChance(this, preSaleResult.getDrawChance());
                }
            }
        } else {
            isNeedReshow = true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mediaDialog != null) {
            mediaDialog.onPermissions(requestCode, permissions);
        }
    }

    @Override
    public void showLoveRingView() {
        // The love ring view is suppressed while the avatar page is the current page.
        if (viewPager2 != null && viewPager2.getCurrentItem() == MainActivity.TAB_AVATAR) {
            return;
        }
        super.showLoveRingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangAvatarTabEvent event) {

        // Passes the "avatar_need_scroll_end" flag to the avatar page through its arguments, then
        // switches to that page. The size check covers a fragments list shorter than the avatar
        // index.
        if (event != null && TAB_AVATAR < fragments.size()) {
            Fragment avatarFragment = fragments.get(TAB_AVATAR);
            Bundle bundle = new Bundle();
            bundle.putBoolean("avatar_need_scroll_end", true);
            avatarFragment.setArguments(bundle);
            setCurrent(TAB_AVATAR);
        }
    }


}
