/*
 * Runs an email-plus-verification-code sign-in screen that hands both network calls to a
 * LoginContract.Presenter and reacts to its callbacks. Text watchers on the two inputs keep the
 * get-code and login buttons enabled only when their inputs qualify. Requesting a code sets
 * isGetCode and disables the button until onGetVerifyCodeResult, which either starts a one-second
 * countdown Timer or re-enables the button. The isGetCode flag, set by whichever action ran last,
 * later decides whether loading shows the base screen indicator or a spinner on the login button.
 * A soft-keyboard listener lifts the login button above the keyboard.
 */
package com.altarel.base.pages.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.utils.SoftKeyBoardListener;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.LoadingImageView;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    private EditText emailEdit;
    private TextView getCode;
    private EditText codeEdit;
    private LoadingImageView loginBtn;

    /**
     * Timer and task exist only while a countdown runs; stopTimer nulls both so a fresh pair can
     * be made.
     */
    private Timer countTimer;
    private TimerTask countTask;
    /**
     * True from startTimer until stopTimer; while true the get-code button stays disabled whatever
     * the email text is.
     */
    private boolean counting = false;
    private boolean codeRequesting = false;
    /**
     * Seconds left in the countdown; reset to 60 on each startTimer.
     */
    private int count = 60;

    /**
     * Becomes true once a countdown has run out, so later get-code taps are logged as resend
     * clicks.
     */
    private boolean isResend = false;
    private boolean isGetCode;

    private ImageView emailClear;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens EntryActivity rather than this screen, and requests no result.
     */
    public static void startForResult(Activity activity) {
        EntryActivity.start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initialize();
        RealAnalystic.onEmailLoginExpEvent(this);
    }

    @Override
    protected void onDestroy() {
        // The timer task posts to the UI thread every second until cancelled, so stopping it here
        // keeps it from touching this screen's views after destroy.
        emailEdit.removeTextChangedListener(emailWatcher);
        codeEdit.removeTextChangedListener(codeWatcher);
        stopTimer();

        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        loginBtn = findViewById(R.id.login_btn);
        emailClear = findViewById(R.id.email_clear);
        emailEdit = findViewById(R.id.email_edit);
        codeEdit = findViewById(R.id.code_edit);
        getCode = findViewById(R.id.get_code);

        findViewById(R.id.login_bg).setOnClickListener(this);
        emailClear.setOnClickListener(this);
        getCode.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        emailEdit.addTextChangedListener(emailWatcher);
        codeEdit.addTextChangedListener(codeWatcher);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                fixUIWithKeyboard(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                fixUIWithKeyboard(false, 0);
            }
        });
    }

    /**
     * With the keyboard up the bottom margin is 40dp plus keyboard and navigation bar height; e.g.
     * at density 2 with an 800px keyboard and 96px nav bar it is 80+800+96 = 976px. Hidden, it
     * returns to 60dp.
     */
    private void fixUIWithKeyboard(boolean isShow, int keyboardHeight) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loginBtn.getLayoutParams();
        if (!isShow) {
            params.bottomMargin = SysUtils.dip2px(60);
        } else {
            params.bottomMargin = SysUtils.dip2px(40) + keyboardHeight + SysUtils.getNavigationBarHeight(this);
        }
        loginBtn.setLayoutParams(params);
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.get_code) {
            prepareToGetCode();
            // Login screen events are sent after prepareToGetCode starts the request; isResend
            // only changes when a countdown ends, so it reflects the last finished countdown.
            if (isResend) {
                RealAnalystic.onEmailLoginResendClickEvent(this);
            } else {
                RealAnalystic.onEmailGetCodeClickEvent(this);
            }
        } else if (id == R.id.email_clear) {
            emailEdit.setText("");
        } else if (id == R.id.login_bg) {
            hideSoftKeyboard();
        } else if (id == R.id.login_btn) {
            prepareToLogin();
            RealAnalystic.onEmailLoginLogClickEvent(this);
        }
    }

    private void prepareToLogin() {
        String email = emailEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            showRedSnack("Please input email and code");
            return;
        }

        // Marks this as a login request so showLoading uses the button spinner rather than the
        // screen indicator.
        isGetCode = false;
        mPresenter.login(email, code);
    }

    private void prepareToGetCode() {
        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !StrUtils.isEmail(email)) {
            showRedSnack("Please input a valid email address.");
            return;
        }

        // Disabled before the request so a second tap cannot send another one while codeRequesting
        // is true.
        getCode.setEnabled(false);
        codeRequesting = true;
        isGetCode = true;
        mPresenter.getVerifyCode(email);
    }

    @Override
    public void onGetVerifyCodeResult(boolean success, int code, String msg) {
        codeRequesting = false;
        if (success) {
            // Stays disabled on success because the countdown now owns re-enabling it.
            getCode.setEnabled(false);
            startTimer();
        } else {
            getCode.setEnabled(true);
            showErrorDialog(code, msg);
        }
    }

    private void checkCodeButtonStatus() {
        String email = emailEdit.getText().toString().trim();
        // Needs a non-empty, well-formed email and no pending request or running countdown; typing
        // during a countdown therefore never re-enables the button.
        if (TextUtils.isEmpty(email) || !StrUtils.isEmail(email) || counting || codeRequesting) {
            getCode.setEnabled(false);
        } else {
            getCode.setEnabled(true);
        }
    }

    private void checkLoginButtonStatus() {
        String email = emailEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Only emptiness is checked here; email format is not required to enable login.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            loginBtn.setEnabled(false);
        } else {
            loginBtn.setEnabled(true);
        }
    }

    private void startTimer() {
        // Cancels any earlier countdown first so two tasks never decrement count together.
        stopTimer();
        count = 60;
        countTask = new TimerTask() {
            @Override
            public void run() {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        // With delay 0 the first tick runs at once, showing 59s; the 61st tick
                        // takes count to -1, ending the countdown after about a minute and
                        // switching the label to Resend.
                        if (count < 0) {
                            stopTimer();
                            getCode.setEnabled(true);
                            getCode.setText("Resend");
                            isResend = true;
                        } else {
                            getCode.setText("Resend (" + count + "s)");
                        }
                    }
                });
            }
        };
        countTimer = new Timer();
        // The task only posts to the UI thread, so count and the views are changed on the main
        // thread, not on the Timer thread.
        countTimer.scheduleAtFixedRate(countTask, 0, 1000);
        counting = true;
    }

    /**
     * Safe to call repeatedly: null checks skip parts already cleared.
     */
    private void stopTimer() {
        if (countTask != null) {
            countTask.cancel();
            countTask = null;
        }

        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }

        counting = false;
    }

    /**
     * The clear icon is animated only when its visibility actually changes, so each keystroke in a
     * non-empty field does not restart the zoom animation.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String email = emailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                if (emailClear.getVisibility() != View.GONE) {
                    emailClear.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.zoom_to_null));
                    emailClear.setVisibility(View.GONE);
                }
            } else {
                if (emailClear.getVisibility() != View.VISIBLE) {
                    emailClear.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.zoom_to_org_overshot));
                    emailClear.setVisibility(View.VISIBLE);
                }
            }

            checkCodeButtonStatus();
            checkLoginButtonStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkLoginButtonStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * isGetCode picks the indicator: the base class loading view for code requests, the login
     * button's own spinner for sign-in.
     */
    @Override
    public void showLoading() {
        if (isGetCode)
            super.showLoading();
        else
            loading();
    }

    @Override
    public void hideLoading() {
        if (isGetCode)
            super.hideLoading();
        else
            dismissLoading();
    }

    private void loading() {
        loginBtn.onLoading();
    }

    private void dismissLoading() {
        loginBtn.onDismissLoading();
    }
}
