/*
 * Shows the about screen, a titled page whose rows open the terms page or the privacy page, or
 * start a mail to support, all through ShareUtils. start() launches it from any Context. onCreate
 * sets dark status bar icons before inflating the layout, then initialize() wires each row to
 * onClick, which picks the action by view id.
 */
package com.altarel.base.pages.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.ShareUtils;
import com.altarel.customtitleview.CustomTitleView;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent it = new Intent(context, AboutActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use dark status bar icons
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        setContentView(R.layout.activity_about);
        // Must run after setContentView, because findViewById needs the inflated layout.
        initialize();
    }

    private void initialize() {
        CustomTitleView baseTitle = findViewById(R.id.base_title);
        baseTitle.setTitle("More Information");
        findViewById(R.id.terms).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.privacy_summary).setOnClickListener(this);
        findViewById(R.id.contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id matches none of the branches does nothing.
        int id = v.getId();
        if (id == R.id.terms) {
            ShareUtils.openUrl(this, "https://www.app.example/terms");
        } else if (id == R.id.privacy) {
            ShareUtils.openUrl(this, "https://www.app.example/privacy");
        } else if (id == R.id.privacy_summary) {
            ShareUtils.openUrl(this, "https://www.app.example/privacy");
        } else if (id == R.id.contact) {
            ShareUtils.openMail(this, "support@app.example", "");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
