/*
 * Lets the user turn the app's own notification setting on or off with a toggle. initialize() sets
 * the toggle from the cached AppSetting and passes every user toggle to the presenter, which sends
 * the change to the server. The presenter writes the cache only after success, so
 * onUpdateSettingsResult can restore the toggle from the cache when the request fails.
 */
package com.altarel.base.pages.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.widgets.FixedToggleButton;

public class NotificationSettingsActivity extends BaseActivity<NotificationSettingsContract.Presenter>
        implements View.OnClickListener, NotificationSettingsContract.IView {

    public static void start(Context context) {
        Intent it = new Intent(context, NotificationSettingsActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_settings);
        initialize();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);

        FixedToggleButton fixedToggleButton = (FixedToggleButton) findViewById(R.id.notification_toggle);
        AppSetting appSetting =  AppMgr.getInstance().getSettings();
        // Only the value 1 shows the toggle on; 0 or any other value shows it off.
        if (appSetting.notificationEnable == 1) {
            fixedToggleButton.setToggleOn();
        } else {
            fixedToggleButton.setToggleOff();
        }

        fixedToggleButton.setOnToggleChanged(new FixedToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The toggle already shows the new state, and the request has to confirm it.
                mPresenter.changeNotificationSettings(on);
            }
        });

    }

    @Override
    public NotificationSettingsContract.Presenter createPresenter() {
        return new NotificationSettingsContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }

    /**
     * On failure the toggle is put back to the cached value and the error is shown.
     */
    @Override
    public void onUpdateSettingsResult(boolean success, String error, AppSetting setting) {
        // On success the toggle and the cache already agree, so nothing is redrawn.
        if (success) {
            return;
        }
        FixedToggleButton toggle = (FixedToggleButton) findViewById(R.id.notification_toggle);
        // Example: the cache holds 1, the user turns the toggle off and the request fails. The
        // cache still holds 1, so the toggle is switched back on.
        if (AppMgr.getInstance().getSettings().notificationEnable == 1) {
            toggle.setToggleOn();
        } else {
            toggle.setToggleOff();
        }
        // With a null message the snack is skipped, but the toggle is still restored.
        if (error != null) {
            showRedSnack(error);
        }
    }
}
