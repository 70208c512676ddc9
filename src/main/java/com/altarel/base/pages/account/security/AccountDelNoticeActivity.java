/*
 * Shows the account deletion notice and lets the user go on only after ticking a check box. The
 * next button forwards the pass code from the launch intent to AccountDelApplyActivity and closes
 * this screen. The tips view opens a terms page through ShareUtils.
 */
package com.altarel.base.pages.account.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.altarel.base.R;
import com.altarel.base.pages.account.security.delete.AccountDelApplyActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.ShareUtils;
import com.altarel.customtitleview.CustomTitleView;

public class AccountDelNoticeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pass code from the email verification step. AccountSecurityActivity sends an empty string
     * when it skips verification, and the value goes on to AccountDelApplyActivity unchanged.
     */
    private String passCode = "";
    private CheckBox checkBox;

    public static void start(Context context, String code) {
        context.startActivity(new Intent(context, AccountDelNoticeActivity.class).putExtra("code", code));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_del_notice);
        passCode = getIntent().getStringExtra("code");
        initialize();
    }


    private void initialize() {
        CustomTitleView titleView = findViewById(R.id.base_title);
        titleView.setTitle("Account Deletion");
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.tips).setOnClickListener(this);
        checkBox = findViewById(R.id.check_box);
        // The next button keeps the enabled state set in the layout until the box is first
        // toggled. From then on it follows the box, so unticking disables it again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                findViewById(R.id.next).setEnabled(isChecked);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tips) {
            ShareUtils.openUrl(this, "https://www.appmaker.example/terms");
        } else if (id == R.id.next) {
            AccountDelApplyActivity.start(this, passCode);
            // Finishing takes the notice off the back stack, so going back from the apply screen
            // skips it.
            finish();
        }
    }
}
