/*
 * Screen for binding a new email address: the user types an address, requests a code, types the
 * code and taps Save. The activity checks input and hands both requests to
 * EmailResetContract.Presenter, which answers through onGetVerifyCodeResult and onResetResult.
 * Once a code is sent, the address field and the get-code button are locked while a Timer counts
 * down on the UI thread, and both unlock when the countdown runs out. onDestroy removes the text
 * watchers and cancels the timer, so no tick touches the views after the activity is gone.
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
import com.altarel.base.utils.StrUtils;
import com.altarel.customtitleview.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

public class EmailResetActivity extends BaseActivity<EmailResetContract.Presenter> implements View.OnClickListener, TextWatcher, EmailResetContract.IView {

    CustomTitleView titleView;
    private TextView next,getCode;
    private EditText codeEdit, address;

    private Timer countTimer;
    private TimerTask countTask;
    private boolean counting = false;
    /**
     * Seconds left in the resend countdown; startTimer resets it to 60 and each tick decrements
     * it.
     */
    private int count = 60;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EmailResetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_reset);
        initialize();
    }

    @Override
    protected void onDestroy() {
        codeEdit.removeTextChangedListener(this);
        address.removeTextChangedListener(this);
        stopTimer();
        super.onDestroy();
    }

    private void initialize() {
        titleView = findViewById(R.id.base_title);
        titleView.setTitle("Email Address");
        // The Save button is the title view's right text view. It stays disabled until
        // onTextChanged sees both fields filled.
        next = titleView.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Save");
        next.setEnabled(false);
        next.setOnClickListener(this);
        codeEdit = findViewById(R.id.verify_code);
        address = findViewById(R.id.email_address);
        getCode = findViewById(R.id.get_code);
        getCode.setOnClickListener(this);
        address.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    @Override
    public EmailResetContract.Presenter createPresenter() {
        return new EmailResetContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code) {
            prepareToGetCode();
        } else if (id == com.muheda.customtitleview.R.id.title_right) {
            prepareToBind();
        }
    }

    private void prepareToGetCode(){
        String email = address.getText().toString().trim();
        // Checks the trimmed address locally before any request; an empty or malformed address
        // only shows a snack.
        if (TextUtils.isEmpty(email) || !StrUtils.isEmail(email)) {
            showRedSnack("Plesase input a valid email address.");
            return;
        }
        mPresenter.getCode(email);
    }

    private void prepareToBind() {
        String email = address.getText().toString().trim();
        String verifyCode = codeEdit.getText().toString().trim();
        // Only emptiness is checked here, not the address format.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(verifyCode)) {
            showRedSnack("Please input email and code");
            return;
        }
        mPresenter.resetEmail(email, verifyCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields, so it rereads both instead of using the changed text s.
        String addressTxt = address.getText().toString().trim();
        String codeTxt = codeEdit.getText().toString().trim();
        next.setEnabled(!TextUtils.isEmpty(addressTxt) && !TextUtils.isEmpty(codeTxt));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetVerifyCodeResult(boolean success, String errorMsg) {
        if (success) {
            // Locking the address keeps it equal to the address the code was sent to until the
            // countdown ends.
            address.setEnabled(false);
            getCode.setEnabled(false);
            startTimer();
        } else {
            showRedSnack(errorMsg);
        }
    }

    @Override
    public void onResetResult(boolean success, String errorMsg) {
        if (success) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showRedSnack(errorMsg);
        }
    }

    private void startTimer() {
        // Cancelling first means a second successful code request never leaves two timers running.
        stopTimer();
        count = 60;
        countTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so count and the views are changed only
                // inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        if (count < 0) {
                            stopTimer();
                            getCode.setEnabled(true);
                            address.setEnabled(true);
                            getCode.setText("Resend");
                        } else {
                            getCode.setText("Resend (" + count + ")");
                        }
                    }
                });
            }
        };
        countTimer = new Timer();
        // Fixed rate with no initial delay: the first tick runs at once and shows 59, and tick 60
        // shows 0. Tick 61 takes count to -1, stops the timer and restores Resend with both views
        // enabled, about a minute after the code was sent.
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
