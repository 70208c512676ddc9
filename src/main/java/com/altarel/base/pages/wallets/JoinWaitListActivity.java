/*
 * Collects an email and a reason and submits them to the wait list through the presenter. Two text
 * watchers recompute, on every edit, whether the submit button is enabled. The reason watcher also
 * refreshes a remaining-characters counter. On success, a green snack is shown and the screen
 * finishes one second later. On failure, the server message is shown in red.
 */
package com.altarel.base.pages.wallets;

import android.content.Context;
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

public class JoinWaitListActivity extends BaseActivity<JoinWaitListContract.Presenter>
        implements View.OnClickListener, JoinWaitListContract.IView {
    private EditText emailEdit;
    private EditText reasonEdit;
    private TextView reasonLimit;
    /**
     * This value only feeds the counter text.
     */
    private int maxReasonLength = 200;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JoinWaitListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_wait_list);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // The same watcher instances added in initialize are removed here. This must happen before
        // the fields are set to null.
        emailEdit.removeTextChangedListener(emailWatcher);
        reasonEdit.removeTextChangedListener(reasonWatcher);
        emailWatcher = null;
        reasonWatcher = null;
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        emailEdit = findViewById(R.id.email_edit);
        reasonEdit = findViewById(R.id.reason_edit);
        reasonLimit = findViewById(R.id.reason_limit);
        // The watcher fields are initialized when the object is constructed, so they are already
        // set by the time onCreate reaches this line.
        emailEdit.addTextChangedListener(emailWatcher);
        reasonEdit.addTextChangedListener(reasonWatcher);
    }

    @Override
    public JoinWaitListContract.Presenter createPresenter() {
        return new JoinWaitListContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.submit) {
            submit();
        }
    }

    private void submit() {
        String email = emailEdit.getText().toString().trim();
        String reason = reasonEdit.getText().toString().trim();
        // checkSubmitStatus runs only on text changes, so before any typing the button has its
        // layout state. This check covers that case.
        if (TextUtils.isEmpty(email)) {
            showRedSnack("Please input email");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            showRedSnack("Please input reason");
            return;
        }
        mPresenter.submit(email, reason);
    }

    private void checkSubmitStatus() {
        String email = emailEdit.getText().toString().trim();
        String reason = reasonEdit.getText().toString().trim();
        // Values are trimmed, so whitespace-only input keeps the button disabled.
        findViewById(R.id.submit).setEnabled(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(reason));
    }

    @Override
    public void onJoinResult(boolean success, String errorMessage) {
        if (!success) {
            showRedSnack(errorMessage);
        } else {
            showGreenSnack("Success");
            // The delayed finish is posted on the email field's view.
            emailEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkSubmitStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher reasonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkSubmitStatus();
            // The counter uses the untrimmed length and can go negative. For example, 15
            // characters show "185/200" and 210 characters show "-10/200".
            reasonLimit.setText(maxReasonLength - reasonEdit.getText().toString().length() + "/" + maxReasonLength);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
