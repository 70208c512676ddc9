/*
 * Builds the settings screen. It has rows that open other pages, social links, a cache size row
 * that can clear the cache, logout, a watermark toggle and a notification toggle. The notification
 * toggle mirrors the system notification permission and is read again in onCreate and onResume; a
 * tap leads to the phone settings or a permission request, not to a server call. The watermark
 * toggle mirrors the cached AppSetting and sends changes through SettingsContract.Presenter, whose
 * results come back in onLogoutResult and onUpdateSettingsResult. Cache size and clearing go
 * through AppCacheUtils, which answers through the CacheCallback methods.
 */
package com.altarel.base.pages.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.im.IMMgr;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.account.security.AccountSecurityActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.settings.feedback.FeedbackActivity;
import com.altarel.base.pages.settings.invitation.InvitationActivity;
import com.altarel.base.pages.settings.privacy.PrivacySettingsActivity;
import com.altarel.base.pages.test.DebugActivity;
import com.altarel.base.pages.wallets.MyWalletsActivity;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.utils.AppCacheUtils;
import com.altarel.base.utils.CommonReqUtils;
import com.altarel.base.utils.MediaShareUtils;
import com.altarel.base.utils.ShareUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.FixedToggleButton;
import com.altarel.customtitleview.CustomTitleView;

public class SettingsActivity extends BaseActivity<SettingsContract.Presenter>
        implements View.OnClickListener, SettingsContract.IView, AppCacheUtils.CacheCallback {

    /**
     * Shows the size reported by AppCacheUtils; it is emptied after a clear.
     */
    private TextView cacheSize;
    /**
     * Follows whether system notifications are enabled, not the cached notificationEnable setting.
     */
    private FixedToggleButton notiToggle;

    public static void start(Context context) {
        Intent it = new Intent(context, SettingsActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        initialize();
    }

    private void initialize() {
        // Records a settings page view for analytics each time the screen is created.
        RealAnalystic.onSettingExpEvent(this);
        CustomTitleView baseTitle = findViewById(R.id.base_title);
        baseTitle.setTitle("Settings");
        findViewById(R.id.settings_account).setOnClickListener(this);
        findViewById(R.id.settings_wallet).setOnClickListener(this);
        findViewById(R.id.settings_invitation).setOnClickListener(this);
        findViewById(R.id.settings_about).setOnClickListener(this);
        findViewById(R.id.settings_rate).setOnClickListener(this);
        findViewById(R.id.settings_clear).setOnClickListener(this);
        findViewById(R.id.settings_logout).setOnClickListener(this);
        findViewById(R.id.settings_privacy).setOnClickListener(this);
        findViewById(R.id.settings_feedback).setOnClickListener(this);
        findViewById(R.id.discord).setOnClickListener(this);
        findViewById(R.id.twitter).setOnClickListener(this);
        findViewById(R.id.instagram).setOnClickListener(this);
        findViewById(R.id.tiktok).setOnClickListener(this);
        findViewById(R.id.settings_debug).setOnClickListener(this);

        // The logout row is hidden for guests; the logout branch in onClick also checks login
        // before it calls the presenter.
        findViewById(R.id.settings_logout).setVisibility(AppMgr.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        cacheSize = findViewById(R.id.cache_size);
        notiToggle = findViewById(R.id.notification_toggle);
        // Must come after notiToggle is assigned, since it sets that toggle's state.
        checkToggleStatus();

        FixedToggleButton waterMarkToggle = (FixedToggleButton) findViewById(R.id.watermark_toggle);
        AppSetting appSetting =  AppMgr.getInstance().getSettings();
        // Values other than 1 show the watermark toggle off.
        if (appSetting.watermaskEnable == 1) {
            waterMarkToggle.setToggleOn();
        } else {
            waterMarkToggle.setToggleOff();
            waterMarkToggle.invalidate();
        }

        waterMarkToggle.setOnToggleChanged(new FixedToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Sends the change at once; a failure only shows an error in
                // onUpdateSettingsResult.
                mPresenter.changeWaterMarkSettings(on);
            }
        });

        ((TextView) findViewById(R.id.settings_version)).setText("Version 3.1.0");

        // The size is not returned here but delivered later through onGetCacheSize.
        AppCacheUtils.getCacheSize(this);

        // A tap goes to this listener, which opens the phone settings or a permission request. The
        // toggle then follows the system value when checkToggleStatus runs again in onResume.
        notiToggle.setCustomOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs 1 or 0 for the notification state as it was before the tap.
                RealAnalystic.onSettingsNotificationClicked(SettingsActivity.this, SysUtils.isNotificationEnabled() ? 1 : 0);

                // When notifications are on, the dialog's Confirm opens the phone settings to turn
                // them off there. When they are off, permission is requested instead.
                if (SysUtils.isNotificationEnabled()) {
                    CancelConfirmDialog cancelConfirmDialog = new CancelConfirmDialog();
                    cancelConfirmDialog.showDialog(SettingsActivity.this, "Notifications",
                            "After turning off notifications, you'll not be able to see chats you receive from others in time. You need to open the phone settings, find Notifications and turn it off.",
                            "Confirm", "Cancel", new CancelConfirmDialog.YesNoCallback() {
                        @Override
                        public void onYes() {
                            ShareUtils.openSysSettings(SettingsActivity.this);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                } else {
                    SysUtils.startRequestNotificationPermission(SettingsActivity.this);
                }
            }
        });
    }

    /**
     * Each call that finds notifications enabled also reports a push-enabled action, so the report
     * repeats on every resume.
     */
    private void checkToggleStatus() {
        if (SysUtils.isNotificationEnabled()) {
            notiToggle.setToggleOn();
            CommonReqUtils.reportPushEnabledAction();
        } else {
            notiToggle.setToggleOff();
            notiToggle.invalidate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the toggle after the user comes back from the phone settings or the permission
        // request.
        checkToggleStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with this request code is passed to
        // SysUtils.handleLoginInvitatePart; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 4116) {
            SysUtils.handleLoginInvitatePart(this, data);
        }
    }

    @Override
    public SettingsContract.Presenter createPresenter() {
        return new SettingsContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Account, wallet and invitation need a logged-in user. Guests are sent to the login
        // screen for a result, and the target page is not opened.
        if (id == R.id.settings_account) {
            if (!AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(this);
                return;
            }
            AccountSecurityActivity.start(this);
        } else if (id == R.id.settings_wallet) {
            if (!AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(this);
                return;
            }
            MyWalletsActivity.start(this);
        } else if (id == R.id.settings_invitation) {
            if (!AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(this);
                return;
            }
            InvitationActivity.start(this);
        } else if (id == R.id.settings_about) {
            AboutActivity.start(this);
        } else if (id == R.id.settings_rate) {
            RealAnalystic.onRateClicked(this);
            reviewInPlayStore();
        } else if (id == R.id.settings_clear) {
            // The progress dialog stays up until onCacheCleared dismisses it.
            showProgressDialog("");
            AppCacheUtils.clearCache(this);
        } else if (id == R.id.settings_logout) {
            if (!AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(this);
                return;
            }
            mPresenter.logout();
        } else if (id == R.id.settings_privacy) {
            PrivacySettingsActivity.start(this);
        } else if (id == R.id.settings_debug) {
            DebugActivity.start(this);
        } else if (id == R.id.settings_feedback) {
            FeedbackActivity.start(this);
        } else if (id == R.id.discord) {
            // Each social link gives toThirdApp an app package name and a web address for that
            // profile.
            MediaShareUtils.toThirdApp(this, "com.discord", "https://discord.gg/example");
        } else if (id == R.id.twitter) {
            MediaShareUtils.toThirdApp(this, "com.twitter.android", "https://twitter.com/example");
        } else if (id == R.id.instagram) {
            MediaShareUtils.toThirdApp(this, "com.instagram.android", "https://www.instagram.com/example/");
        } else if (id == R.id.tiktok) {
            MediaShareUtils.toThirdApp(this, "com.ss.android.ugc.trill", "https://www.tiktok.com/@example");
        }
    }

    @Override
    public void onLogoutResult(boolean success, String error) {
        if (success) {
            // In order: log out of the chat session, wipe local app data, then restart the app
            // from this activity.
            IMMgr.getInstance().logout();
            AppMgr.getInstance().clearData();
            AppMgr.getInstance().restart(this);
        } else {
            showRedSnack(error);
        }
    }

    @Override
    public void onUpdateSettingsResult(boolean success, String error, AppSetting setting) {
        // Success needs no work here, because the presenter has already saved the new watermark
        // flag in the cache.
        if (!success) {
            showRedSnack(error);
        }
    }

    @Override
    public void onGetCacheSize(final String size) {
        // Skips the update once the activity is finishing; runOnUiThread lets AppCacheUtils call
        // back from any thread.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cacheSize.setText(size);
                }
            });
        }
    }

    @Override
    public void onCacheCleared() {
        // Runs before the finishing check so the progress dialog closes in every case; the empty
        // text then clears the size shown.
        dismissProgress();
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cacheSize.setText("");
                }
            });
        }
    }
}
