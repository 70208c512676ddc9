/*
 * Verifies the account's stored email by sending it a code and checking the code the user types,
 * then returns a pass code to the caller. It is launched through start, which uses
 * startActivityForResult with REQUEST_CODE_VERIFY, so AccountSecurityActivity can read the pass
 * code from EXTRA_RETURN_RESULT. The address comes from preferences and is shown in a plain
 * TextView, and requests go through EmailVerifyContract.Presenter. After each sent code, a
 * one-minute Timer countdown disables the get-code button.
 */
package com.altarel.base.pages.account.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.resp.VerifyCodeResult;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.customtitleview.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

public class EmailVerifyActivity extends BaseActivity<EmailVerifyContract.Presenter> implements View.OnClickListener, TextWatcher, EmailVerifyContract.IView {

    /**
     * Package-private so AccountSecurityActivity can match it in onActivityResult; both of that
     * activity's verification flows use this one value.
     */
    static final int REQUEST_CODE_VERIFY = 0x1001;
    private static final String EXTRA_TITLE = "titleString";

    CustomTitleView titleView;
    private TextView next, getCode, address;
    private EditText codeEdit;
    private String titleString;
    private Timer countTimer;
    private TimerTask countTask;
    private boolean counting = false;
    private int count = 60;
    /**
     * Address read from preferences in initialize; every code request and every verification uses
     * this field, not the text on screen.
     */
    private String email;

    public static void start(Activity activity, String title) {

        activity.startActivityForResult(
                new Intent(activity, EmailVerifyActivity.class)
                        .putExtra(EXTRA_TITLE, title),
                REQUEST_CODE_VERIFY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verify);
        initialize();
        // Read after initialize, so a non-empty caller title replaces the default Email Address
        // title; the empty title passed by the reset flow keeps the default.
        titleString = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(titleString)) {
            titleView.setTitle(titleString);
        }
    }

    @Override
    protected void onDestroy() {
        codeEdit.removeTextChangedListener(this);
        stopTimer();
        super.onDestroy();
    }

    private void initialize() {
        titleView = findViewById(R.id.base_title);
        titleView.setTitle("Email Address");
        next = titleView.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Next");
        next.setEnabled(false);
        codeEdit = findViewById(R.id.verify_code);
        address = findViewById(R.id.email_address);
        getCode = findViewById(R.id.get_code);
        getCode.setOnClickListener(this);
        next.setOnClickListener(this);
        email = PrefsUtils.getString("a3");
        address.setText(email);
        codeEdit.addTextChangedListener(this);
    }

    @Override
    public EmailVerifyContract.Presenter createPresenter() {
        return new EmailVerifyContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code) {
            // The progress dialog opened here is dismissed in onGetVerifyCodeResult on both
            // success and error.
            showProgressDialog("");
            mPresenter.getCode(email);
        } else if (id == com.muheda.customtitleview.R.id.title_right) {
            verifyAndReturn();
        }
    }

    private void verifyAndReturn() {
        showProgressDialog("");
        // No format check is done: the next button is enabled only while the trimmed code is
        // non-empty.
        String verifyCode = codeEdit.getText().toString().trim();
        mPresenter.verifyEmail(email, verifyCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        next.setEnabled(!TextUtils.isEmpty(codeEdit.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetVerifyCodeResult(boolean success, String errorMsg) {
        dismissProgress();
        if (success) {
            getCode.setEnabled(false);
            startTimer();
        } else {
            showRedSnack(errorMsg);
        }
    }

    @Override
    public void onVerifyResult(boolean success, VerifyCodeResult result, String errorMsg) {
        dismissProgress();
        if (success) {
            Intent intent = new Intent();
            // passCodeKey is the value AccountSecurityActivity forwards to the deletion notice;
            // the reset flow does not read it.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, result.passCodeKey);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showRedSnack(errorMsg);
        }
    }

    private void startTimer() {
        stopTimer();
        count = 60;
        countTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        // Same countdown as the reset screen: fixed-rate ticks one second apart,
                        // the first at once, show 59 down to 0, and the 61st re-enables the button
                        // as Resend. Only the button is toggled, since the address is a TextView
                        // here.
                        if (count < 0) {
                            stopTimer();
                            getCode.setEnabled(true);
                            getCode.setText("Resend");
                        } else {
                            getCode.setText("Resend (" + count + ")");
                        }
                    }
                });
            }
        };
        // stopTimer cancels this timer, and onDestroy calls stopTimer, so no tick reaches the
        // views after the activity is gone.
        countTimer = new Timer();
        countTimer.scheduleAtFixedRate(countTask, 0L, 1000L);

    }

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
}
