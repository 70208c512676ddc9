/*
 * Screen where a user types an activation code. It reads the user id from the launching intent and
 * sends the trimmed code through ActivateContract.Presenter. On success it returns RESULT_OK to
 * the caller. Both the invitation-code button and the wait-list button open JoinWaitListActivity.
 */
package com.altarel.base.pages.account.activate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.wallets.JoinWaitListActivity;
import com.altarel.base.pojo.resp.ActivateAccountRs;

public class ActivationCodeActivity extends BaseActivity<ActivateContract.Presenter> implements View.OnClickListener, ActivateContract.IView {

    private EditText codeEdit;

    private String userId;

    public static void startForResult(Activity activity, String userId) {
        Intent starter = new Intent(activity, ActivationCodeActivity.class);
        starter.putExtra("userId", userId);
        // The user id travels as the "userId" extra, and the caller sees the outcome under request
        // code 4115.
        activity.startActivityForResult(starter, 4115);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code);
        // This is null if the launcher left out the extra, and it is passed to the presenter
        // unchanged.
        userId = getIntent().getStringExtra("userId");
        initialize();
    }

    private void initialize() {
        View titleBack = findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);

        findViewById(R.id.get_invitation_code).setOnClickListener(this);
        findViewById(R.id.enter).setOnClickListener(this);
        findViewById(R.id.join_wait_list).setOnClickListener(this);
        codeEdit = findViewById(R.id.code_edit);
    }


    @Override
    public ActivateContract.Presenter createPresenter() {
        return new ActivateContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.get_invitation_code) {
            JoinWaitListActivity.start(this);
        } else if (id == R.id.enter) {
            checkActivateCode();
        } else if (id == R.id.join_wait_list) {
            JoinWaitListActivity.start(this);
        }
    }

    private void checkActivateCode() {

        String inviteCode = codeEdit.getText().toString().trim();

        // Empty or whitespace-only input stops here with a snackbar, and no request is sent.
        if (TextUtils.isEmpty(inviteCode)) {
            showRedSnack("Please input your activate code.");
            return;
        }
        // This dialog is dismissed in onActivateResult on either outcome. The presenter's own
        // loading indicator runs alongside it.
        showProgressDialog("");
        mPresenter.activate(userId, inviteCode);
    }


    @Override
    public void onActivateResult(boolean success, ActivateAccountRs rs, String message) {
        dismissProgress();
        if (success) {
            // The presenter already stored this token before it called back; this line sets it
            // again from the same response.
            AppMgr.getInstance().setAccessToken(rs.token.accessToken);
            Intent intent = new Intent();
            // The user object is attached only when it has a non-empty id. Otherwise the result
            // intent carries no extra.
            if (rs.user != null && !TextUtils.isEmpty(rs.user.userId))
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, rs.user);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showRedSnack(message);
        }
    }
}
