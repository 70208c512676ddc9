/*
 * Lets the user pick male or female and save it to the profile. Save stays disabled until a gender
 * is picked, either by the preselection in initialize from the cached user or by tapping a row.
 * Save opens a progress dialog and asks the presenter to update the gender. The result arrives in
 * onUpdateBioResult, which closes the screen with RESULT_OK on success.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.User;
import com.altarel.customtitleview.CustomTitleView;

public class EditGenderActivity extends BaseActivity<EditGenderContract.Presenter> implements View.OnClickListener, EditGenderContract.IView {

    public static void start(Activity from) {
        Intent starter = new Intent(from, EditGenderActivity.class);
        from.startActivityForResult(starter, 4102);
    }

    private TextView next;
    /**
     * Female is only a placeholder. If the cached gender matches neither constant, Save stays
     * disabled, so it cannot be sent until a row is tapped.
     */
    private int pickedGender = User.GENDER_FEMALE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gender);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initialize() {
        CustomTitleView customTitle = (CustomTitleView) findViewById(R.id.base_title);
        customTitle.setTitle("Edit Gender");
        next = customTitle.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Save");
        next.setEnabled(false);
        next.setOnClickListener(this);

        findViewById(R.id.male_container).setOnClickListener(this);
        findViewById(R.id.female_container).setOnClickListener(this);

        // Preselecting through onGenerPicked also enables Save, so the current gender can be saved
        // again unchanged.
        if (AppMgr.getInstance().getUser().user.gender == User.GENDER_MALE){
            onGenerPicked(User.GENDER_MALE);
        }else if (AppMgr.getInstance().getUser().user.gender == User.GENDER_FEMALE){
            onGenerPicked(User.GENDER_FEMALE);
        }

    }

    @Override
    public EditGenderContract.Presenter createPresenter() {
        return new EditGenderContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.male_container) {
            onGenerPicked(User.GENDER_MALE);
        } else if (id == R.id.female_container) {
            onGenerPicked(User.GENDER_FEMALE);
        } else if (id == com.muheda.customtitleview.R.id.title_right) {
            showProgressDialog("");
            mPresenter.updateGender(pickedGender);
        }
    }

    /**
     * Both icons are reset on every pick, so only the chosen row shows the picked mark.
     */
    private void onGenerPicked(int gender) {
        pickedGender = gender;
        next.setEnabled(true);
        ((ImageView)findViewById(R.id.male_icon)).setImageResource(pickedGender == User.GENDER_MALE ? R.drawable.icon_gender_picked : R.drawable.shape_null);
        ((ImageView)findViewById(R.id.female_icon)).setImageResource(pickedGender == User.GENDER_FEMALE ? R.drawable.icon_gender_picked : R.drawable.shape_null);
    }

    /**
     * Receives the gender update result and dismisses the dialog opened on Save.
     */
    @Override
    public void onUpdateBioResult(boolean isSuccess, String msg) {
        dismissProgress();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showRedSnack(msg);
        }
    }

    /**
     * Only failures are acted on here; the progress dialog and screen state are left as they are.
     */
    @Override
    public void onUpdateSettingsResult(boolean isSuccess, String msg) {
        if (!isSuccess) {
            showRedSnack(msg);
        }
    }
}
