/*
 * Shows the terms page that must be accepted before wallets can be connected, and reports
 * acceptance as an activity result. The connect button is enabled only while the agree checkbox is
 * ticked. Pressing it stores the "a6_a" flag and returns RESULT_OK. The back key and the title
 * back button return RESULT_CANCELED. The agree label holds two tappable phrases that open web
 * pages, and a tap elsewhere on the label toggles the checkbox.
 */
package com.altarel.base.pages.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.ShareUtils;

public class ConnectWalletTipsActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox agreeCheckbox;
    /**
     * A tap on a link span also reaches the label's own click listener. The span sets this flag so
     * that the following label click clears it instead of toggling the checkbox. This relies on
     * the span's onClick running before the label's.
     */
    private boolean linkTapped;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConnectWalletTipsActivity.class));
    }

    public static void startForResult(Activity activity) {
        // Request code 4131 is the one ConnectWalletActivity checks in onActivityResult.
        activity.startActivityForResult(new Intent(activity, ConnectWalletTipsActivity.class), 4131);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_wallet_tips);
        initialize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key returns an explicit cancel, so the calling screen closes as well.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.connect_wallet).setOnClickListener(this);
        agreeCheckbox = findViewById(R.id.agree_checkbox);
        agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button starts in whatever enabled state the layout gives it. After that, it
                // follows the checkbox.
                findViewById(R.id.connect_wallet).setEnabled(isChecked);
            }
        });

        TextView agreeLabel = findViewById(R.id.agree_label);
        agreeLabel.setOnClickListener(this);
        String content = agreeLabel.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // The label text must contain both phrases exactly. Otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        int termsIndex = content.indexOf("Terms of Service");
        int privacyIndex = content.indexOf("Privacy Policy");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                linkTapped = true;
                ShareUtils.openUrl(ConnectWalletTipsActivity.this, "https://www.walletapp.example/terms");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.bg_blue));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                linkTapped = true;
                ShareUtils.openUrl(ConnectWalletTipsActivity.this, "https://www.walletapp.example/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.bg_blue));
                ds.setUnderlineText(false);
            }
        };

        // Each span covers exactly its phrase. For example, if "Terms of Service" starts at index
        // 20, the span covers 20 to 36, which is 16 characters.
        spannableString.setSpan(clickableSpan1, termsIndex, termsIndex + "Terms of Service".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, privacyIndex, privacyIndex + "Privacy Policy".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it, the links
        // would not respond.
        agreeLabel.setMovementMethod(LinkMovementMethod.getInstance());
        agreeLabel.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.connect_wallet) {
            // The saved flag makes ConnectWalletActivity skip this page on later launches.
            PrefsUtils.saveBoolean(this, "a6_a", true);
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.agree_label) {
            // If a link was just tapped, this click only resets the flag. Otherwise the checkbox
            // flips, and its listener updates the connect button.
            if (linkTapped) {
                linkTapped = false;
            } else if (agreeCheckbox.isChecked()) {
                agreeCheckbox.setChecked(false);
            } else {
                agreeCheckbox.setChecked(true);
            }
        }
    }
}
