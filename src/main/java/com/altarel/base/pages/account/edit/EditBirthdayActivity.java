/*
 * Lets the user set a birth date and choose whether the birthday, age and constellation are shown
 * on the profile. The screen loads its flags and date from the cached user in AppMgr, then keeps
 * them in fields as the toggle, rows and date sheet change them. Saving is a chain: if a date is
 * held, the presenter first updates the birthday and, on success, sends the three display
 * settings; with no date it sends only the settings. The progress dialog opened on Save is
 * dismissed by whichever result ends the chain, and a successful settings update returns RESULT_OK
 * to the caller.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.PickBirthdaySheet;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.FixedToggleButton;
import com.altarel.customtitleview.CustomTitleView;

import java.util.Date;

public class EditBirthdayActivity extends BaseActivity<EditBirthdayContract.Presenter> implements View.OnClickListener, EditBirthdayContract.IView {

    public static void start(Activity from) {
        Intent starter = new Intent(from, EditBirthdayActivity.class);
        // The caller receives RESULT_OK for this request code after a successful save.
        from.startActivityForResult(starter, 4104);
    }

    private TextView next;
    /**
     * Empty means no date is known, which makes Save skip the birthday request.
     */
    private String pickedBirthday = "";
    private FixedToggleButton showToggle;

    /**
     * These flags start at defaults and are replaced in initialize with the cached user's values,
     * where 1 means on and any other value means off.
     */
    private boolean showBirthday = true;
    private boolean showAge = false;
    private boolean showConstellation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_birthday);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initialize() {
        CustomTitleView customTitle = (CustomTitleView) findViewById(R.id.base_title);
        customTitle.setTitle("Edit Birth Date");
        customTitle.setLeftImage(R.drawable.icon_back_black);
        // The right-hand title view acts as the Save button and is enabled from the start.
        next = customTitle.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Save");
        next.setEnabled(true);
        next.setOnClickListener(this);

        findViewById(R.id.age_container).setOnClickListener(this);
        findViewById(R.id.choose_container).setOnClickListener(this);
        findViewById(R.id.constellation_container).setOnClickListener(this);
        showToggle = (FixedToggleButton) findViewById(R.id.birth_toggle);
        showBirthday = AppMgr.getInstance().getUser().user.showBirthDate == 1;
        if (showBirthday) {
            showToggle.toggleOn();
        } else {
            showToggle.toggleOff();
        }
        // Turning the toggle on also turns showAge on, while turning it off clears both age and
        // constellation in fixDisplayUI. Example: off then on leaves showAge true and
        // showConstellation false.
        showToggle.setOnToggleChanged(new FixedToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean bOn) {
                showBirthday = bOn;
                showAge = bOn;
                fixDisplayUI(bOn);
            }
        });

        if (!TextUtils.isEmpty(AppMgr.getInstance().getUser().user.birthDate)) {
            pickedBirthday = AppMgr.getInstance().getUser().user.birthDate;
            ((TextView) findViewById(R.id.birthday_value)).setText(pickedBirthday);
        }
        showAge = AppMgr.getInstance().getUser().user.showAge == 1;
        ((ImageView) findViewById(R.id.age_icon)).setImageResource(showAge ? R.drawable.icon_gender_picked : R.drawable.shape_null);
        showConstellation = AppMgr.getInstance().getUser().user.showConstellation == 1;
        ((ImageView) findViewById(R.id.constellation_icon)).setImageResource(showConstellation ? R.drawable.icon_gender_picked : R.drawable.shape_null);
        // Runs after the cached age and constellation flags are read, so a hidden birthday
        // overrides them. Example: cached showBirthDate 0 and showAge 1 leaves showAge false
        // before any save.
        if (!showBirthday) {
            fixDisplayUI(false);
        }
    }

    /**
     * Enables or disables every row together. Turning off clears the age and constellation flags
     * and shows the placeholder, but pickedBirthday is kept, so a date already chosen is still
     * sent on Save.
     */
    private void fixDisplayUI(boolean bOn) {
        if (!bOn){
            showAge = false;
            showConstellation = false;
        }
        findViewById(R.id.age_label).setEnabled(bOn);
        findViewById(R.id.constellation_label).setEnabled(bOn);

        findViewById(R.id.age_container).setEnabled(bOn);
        findViewById(R.id.choose_container).setEnabled(bOn);

        findViewById(R.id.birthday_label).setEnabled(bOn);
        findViewById(R.id.birthday_value).setEnabled(bOn);

        findViewById(R.id.constellation_container).setEnabled(bOn);

        // Shown whenever no date is held or the birthday is hidden.
        String defValue = "Choose Birth Date";

        if (bOn){
            ((ImageView) findViewById(R.id.age_icon)).setImageResource(showAge ? R.drawable.icon_gender_picked : R.drawable.shape_null);
            ((ImageView) findViewById(R.id.constellation_icon)).setImageResource(showConstellation ? R.drawable.icon_gender_picked : R.drawable.shape_null);
            ((TextView) findViewById(R.id.birthday_value)).setText(TextUtils.isEmpty(pickedBirthday) ? defValue : pickedBirthday);
        }else {
            ((ImageView) findViewById(R.id.age_icon)).setImageResource(R.drawable.shape_null);
            ((ImageView) findViewById(R.id.constellation_icon)).setImageResource(R.drawable.shape_null);
            ((TextView) findViewById(R.id.birthday_value)).setText(defValue);
        }

    }

    @Override
    public EditBirthdayContract.Presenter createPresenter() {
        return new EditBirthdayContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // These rows are disabled by fixDisplayUI while the birthday is hidden.
        if (id == R.id.age_container) {     // toggle
            toggleShowAgeStatus();
        } else if (id == R.id.constellation_container) {   // toggle
            toggleShowConstellationStatus();
        } else if (id == com.muheda.customtitleview.R.id.title_right) {
            // Dismissed in onUpdateSettingsResult, or in onUpdateBirthdayResult if the birthday
            // request fails.
            showProgressDialog("");
            if (!TextUtils.isEmpty(pickedBirthday)) {
                mPresenter.updateBirthday(pickedBirthday);
            } else {
                mPresenter.updateProfileBirthdaySettings(showBirthday, showAge, showConstellation);
            }
        } else if (id == R.id.choose_container) {
            new PickBirthdaySheet().show(this, new PickBirthdaySheet.OnPickBirthdayCallback() {
                @Override
                public void onBirthdayPicked(Date birthday) {
                    // The formatted string is what updateBirthday later sends unchanged.
                    pickedBirthday = SysUtils.formatBirthday(birthday);
                    ((TextView) findViewById(R.id.birthday_value)).setText(pickedBirthday);
                }
            });
        }
    }

    private void toggleShowAgeStatus() {
        showAge = !showAge;
        ((ImageView) findViewById(R.id.age_icon)).setImageResource(showAge ? R.drawable.icon_gender_picked : R.drawable.shape_null);
    }

    private void toggleShowConstellationStatus() {
        showConstellation = !showConstellation;
        ((ImageView) findViewById(R.id.constellation_icon)).setImageResource(showConstellation ? R.drawable.icon_gender_picked : R.drawable.shape_null);
    }

    /**
     * The settings request runs only after the birthday is saved. A failure ends the chain here
     * without sending the settings.
     */
    @Override
    public void onUpdateBirthdayResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            mPresenter.updateProfileBirthdaySettings(showBirthday, showAge, showConstellation);
        } else {
            dismissProgress();
            showRedSnack(msg);
        }
    }

    /**
     * Ends the save chain; the screen closes only when the settings are accepted.
     */
    @Override
    public void onUpdateSettingsResult(boolean isSuccess, String msg) {
        dismissProgress();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showRedSnack(msg);
        }
    }
}
