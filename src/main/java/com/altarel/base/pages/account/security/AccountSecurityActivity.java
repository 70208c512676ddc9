/*
 * Account security screen that shows the masked stored email and runs two flows through
 * EmailVerifyActivity. To change the email, the user confirms a dialog and verifies the current
 * address, and then EmailResetActivity opens. To delete the account, the presenter first fetches
 * the email status, which decides between going straight to the deletion notice and verifying the
 * email first. When verification is needed, the returned pass code is passed on. Both flows share
 * one request code, so verifyPurpose records which flow launched verification and must be set
 * before each launch.
 */
package com.altarel.base.pages.account.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.dialogs.ChangeEmailDialog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.resp.EmailStatusResp;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.StrUtils;
import com.altarel.customtitleview.CustomTitleView;

public class AccountSecurityActivity extends BaseActivity<AccountSecurityContact.Presenter> implements View.OnClickListener, AccountSecurityContact.IView {

    private static final int PURPOSE_RESET_EMAIL = 0;
    private static final int PURPOSE_DEL_ACCOUNT = 1;

    /**
     * Read in onActivityResult to tell the two verification flows apart; it defaults to the reset
     * purpose.
     */
    private int verifyPurpose = PURPOSE_RESET_EMAIL;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSecurityActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == EmailVerifyActivity.REQUEST_CODE_VERIFY) {
                //reset email
                if (verifyPurpose == PURPOSE_RESET_EMAIL) {
                    EmailResetActivity.start(this);
                }
                //delete account
                else {
                    // EmailVerifyActivity puts its pass code key in EXTRA_RETURN_RESULT, and the
                    // notice screen forwards it to the deletion request.
                    String code = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                    AccountDelNoticeActivity.start(this, code);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume rather than once in onCreate, so an address saved by
        // EmailResetActivity shows when the user comes back.
        resetBindEmailDisplay();
    }

    private void initialize() {
        CustomTitleView titleView = findViewById(R.id.base_title);
        titleView.setTitle("Account Security");
        findViewById(R.id.email_container).setOnClickListener(this);
        findViewById(R.id.account_del).setOnClickListener(this);
    }

    private void resetBindEmailDisplay() {
        TextView emailAddress = findViewById(R.id.email_address);
        // Reads the address stored under key a3, the same key EmailResetContract writes after a
        // successful reset.
        String email = PrefsUtils.getString("a3");
        String displayEmail = StrUtils.getMaskedEmail(email);
        emailAddress.setText(displayEmail);
    }

    @Override
    public AccountSecurityContact.Presenter createPresenter() {
        return new AccountSecurityContact.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.email_container){
            new ChangeEmailDialog().showDialog(this, new ChangeEmailDialog.YesNoCallback() {
                @Override
                public void onYes() {
                    verifyPurpose = PURPOSE_RESET_EMAIL;
                    EmailVerifyActivity.start(AccountSecurityActivity.this, "");
                }

                @Override
                public void onNo() {

                }
            });
        }else if(id == R.id.account_del){
            mPresenter.checkEmailStatus();
        }
    }

    @Override
    public void onResult(boolean success, EmailStatusResp resp, String msg) {
        if (!success) {
            showRedSnack(msg);
        } else {
            // A status of 1 skips verification and opens the notice with an empty code. Any other
            // status, or a null response, goes through email verification with the delete title
            // and the delete purpose recorded.
            if (resp != null && resp.status == 1) {
                AccountDelNoticeActivity.start(this, "");
            } else {
                verifyPurpose = PURPOSE_DEL_ACCOUNT;
                EmailVerifyActivity.start(this, "Delete Account");
            }
        }
    }
}
