/*
 * Runs the server-side login sequence that subclasses start through the presenter. A successful
 * login result stores the access token, the user and any key, starts background sync and
 * analytics, and asks the presenter to upload the key. A successful upload triggers the profile
 * fetch plus other setup requests. The profile result then sends the user to the first unfinished
 * onboarding screen, or to the main screen, and closes this activity. The test and mint flags are
 * saved in fields by onLoginResult so that onGetProfileResult can read them later in the chain.
 */
package com.altarel.base.pages.account.login;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qonversion.android.sdk.QUserProperties;
import com.qonversion.android.sdk.Qonversion;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.ConfirmDialog;
import com.altarel.base.log.RLog;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.chat.session.CommomConfirmCancelDialog;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.soul.Questions;
import com.altarel.base.utils.CommonReqUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;

public class BaseLoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.IView {
    /**
     * Copied from the login result. Routing sends the user to the soul test only when this is 0,
     * while the saved preference is true only when it is 1.
     */
    private int testComplete;
    private int mintComplete;

    @Override
    public void onGetVerifyCodeResult(boolean success, int returnCode, String failReason) { }

    @Override
    public void onLoginResult(boolean success, LoginResult loginResult, int returnCode, String failReason) {
        RLog.d(TAG, "onLoginResult  success = " + success + "  code == " + returnCode + " failReason = " + failReason);
        if (!success) {
            hideLoading();
            // THIRDPARTY_EMAIL_MISSED offers email login instead of the generic error dialog, and records no
            // login analytics event.
            if (returnCode == LoginContract.THIRDPARTY_EMAIL_MISSED) {
                showThirdPartyLoginFailDialog();
            } else {
                showErrorDialog(returnCode, failReason);
                RealAnalystic.onLogin(this, 0);
            }
            return;
        }

        // Saved in fields because the profile callback, several presenter round trips later, needs
        // them for routing.
        testComplete = loginResult.test;
        mintComplete = loginResult.mint;

        AppMgr.getInstance().setAccessToken(loginResult.token.accessToken);
        // A fresh ProfileCompose carrying only the logged-in user; its other fields keep their
        // defaults.
        ProfileCompose composeProfile = new ProfileCompose();
        composeProfile.user = loginResult.user;
        AppMgr.getInstance().setUser(composeProfile);
        // The key is stored only when it is present with a non-empty keyId; otherwise setKey is
        // not called at all.
        if (loginResult.key != null && !TextUtils.isEmpty(loginResult.key.keyId)) {
            AppMgr.getInstance().setKey(loginResult.key);
        }

        // Runs on the pool alongside uploadKey and does not hold up the rest of the chain; its
        // failure or delay has no effect on routing.
        ThreadPool.getInstance().execute(() -> {
            AppMgr.getInstance().syncUserPrefs();
            AppMgr.getInstance().reportAFInvite();

            Qonversion.setProperty(QUserProperties.CustomUserId, loginResult.user.userId);

            CommonReqUtils.getExpsConfig();
            // A successful login clears the must-login flag, so it is not required again next
            // time.
            if (PrefsUtils.isMustLogin()) {
                PrefsUtils.saveMustLogin(false);
            }

            PrefsUtils.saveTestCompete(testComplete == 1);
            PrefsUtils.saveSBTMintCompete(mintComplete == 1);
            if(loginResult.newUser == 1){
                RealAnalystic.firstSignUp(this, loginResult.user.userId);
            }
            RealAnalystic.onLogin(this, 1);
        });



        // The next step of the chain; its outcome arrives in onUploadKeyResult.
        mPresenter.uploadKey();
    }

    @Override
    public void onUploadKeyResult(boolean success, String failReason) {
        if (!success) {
            hideLoading();
            showRedSnack(failReason);
            // A failed upload wipes the token and user stored in onLoginResult, so no
            // half-finished session is left behind.
            AppMgr.getInstance().clearData();
        } else {
            onLoadKeySucceed();
        }
    }

    /**
     * Only getProfile drives the screen flow; the settings, app-start and IM calls start without
     * waiting on it.
     */
    private void onLoadKeySucceed() {
        getProfile();
        CommonReqUtils.getSettingsWhenLogin();
        CommonReqUtils.reportAppStart();
        AppMgr.getInstance().initIMIfLogin();
    }

    private void getProfile() {
        mPresenter.getProfile();
    }

    @Override
    public void onGetProfileResult(boolean success, User user, String failReason) {
        hideLoading();
        // On failure the activity stays open so the user can try again; only success reaches
        // finish.
        if (!success || user == null) {
            showRedSnack(failReason);
            return;
        }

        // The checks run in a fixed order and the first gap wins. Example: a user with a name,
        // gender male, a birthDate, testComplete 1 and mintComplete 0 goes to the token screen
        // with user_name set.
        if (TextUtils.isEmpty(user.uniqueName)) {
            ARouter.getInstance().build("/profile/profileLoginEditNickNameActivity").navigation();
        } else if (user.gender != User.GENDER_MALE && user.gender != User.GENDER_FEMALE) {
            ARouter.getInstance().build("/profile/profileLoginEditGenderActivity").navigation();
        } else if (TextUtils.isEmpty(user.birthDate)) {
            ARouter.getInstance().build("/profile/profileLoginEditBirthdayActivity").navigation();
        } else if(testComplete == 0) {
            ARouter.getInstance().build("/soul/answerReadyActivity").navigation();
        }else if(mintComplete == 0){
            ARouter.getInstance().build("/sbt/soulBoundTokenActivity").withString("user_name", user.uniqueName).navigation();
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void onSoulTestSettingsResult(boolean success, Questions questions, String failReason) {
        hideLoading();

        // On failure or missing questions the activity stays open without any message.
        if (!success || questions == null) {
            return;
        }
        finish();
    }

    /**
     * Offline always replaces the message and keeps the "Network Error" title. Online, NET_TIMEOUT
     * also keeps that title, listed codes get their own, and any other code, 0 included, gets
     * "Error".
     */
    public void showErrorDialog(int returnCode, String failReason) {
        boolean isConnect = SysUtils.hasConnection(this);
        String title = "Network Error";
        if (!isConnect) {
            failReason = "Please check your network connection and try again.";
        } else if (returnCode == BizException.CODE_VALID_CODE_SEND_ERROR) {
            title = "Invalid Code";
        } else if (returnCode == BizException.CODE_VERIFY_FAILED) {
            title = "Verification Failed";
        } else if (returnCode == BizException.CODE_RESEND_FAILED) {
            title = "Resend Failed";
        } else if (returnCode != BaseObserver.NET_TIMEOUT) {
            title = "Error";
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.showDialog(this, title, failReason, "OK");
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginContract.Presenter(this);
    }

    private void showThirdPartyLoginFailDialog() {
        CommomConfirmCancelDialog dialog = new CommomConfirmCancelDialog("Something Went Wrong",
                "The key information of Google ID is missing. Please try to log in by email instead.", () -> {
            LoginActivity.start(BaseLoginActivity.this);
            finish();
        });
        // Back and outside taps cannot dismiss it. The confirm callback opens email login and
        // closes this screen.
        dialog.setCancelable(false);
        dialog.showDialog(getSupportFragmentManager());
    }
}
