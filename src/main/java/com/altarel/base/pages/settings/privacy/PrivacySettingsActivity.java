/*
 * Shows the privacy settings screen: a toggle for the post-privacy setting, a row that opens the
 * blocked list, and a contacts row whose label shows whether READ_CONTACTS is granted. Toggle
 * changes go to the presenter, which sends them to the server. A tap on the contacts row either
 * starts a contact sync through the presenter or asks for the permission. When the permission
 * result arrives, the label is refreshed; if access is still denied, a dialog offers to open the
 * system permission settings. initialize must run after setContentView because it looks views up
 * by id.
 */
package com.altarel.base.pages.settings.privacy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.settings.blocked.BlockedListActivity;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.widgets.FixedToggleButton;
import com.altarel.customtitleview.CustomTitleView;

public class PrivacySettingsActivity extends BaseActivity<PrivacySettingsContract.Presenter> implements View.OnClickListener, PrivacySettingsContract.IView {
    /**
     * Passes no extras, so the screen takes its state only from AppMgr's cached settings and from
     * permission checks.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, PrivacySettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permission_enable = hasPermission(Manifest.permission.READ_CONTACTS);
        // The label is refreshed before the branch, so it matches the real permission state
        // whichever path runs.
        resetAuthorizeText();
        if(permission_enable){
            mPresenter.startSyncWork();
        }else{
            // If the permission is still denied, Confirm leads to switchToSysPermissionSettings
            // and onNo takes no action.
            CancelConfirmDialog dialog = new CancelConfirmDialog();
            dialog.showDialog(this, "\"Curshe\" Would Like To Access Your Address Book", "We need you to authorize NUWA to access the address book\n how to set:Open the System settings -> Apps -> Curshe -> Permissions", "Confirm", "Cancel", new CancelConfirmDialog.YesNoCallback() {
                @Override
                public void onYes() {
                    switchToSysPermissionSettings();
                }
                @Override
                public void onNo() {

                }
            });

        }
    }

    /**
     * Assigned in initialize; resetAuthorizeText writes to it, so it must be set before that
     * method first runs.
     */
    private TextView authorizeStatus;
    private void initialize(){
        CustomTitleView customTitleView = findViewById(R.id.base_title);
        customTitleView.setTitle("Privacy Settings");
        findViewById(R.id.blocked_container).setOnClickListener(this);
        findViewById(R.id.contact_address).setOnClickListener(this);
        authorizeStatus = findViewById(R.id.contact_status);
        FixedToggleButton likesToggle = findViewById(R.id.likes_toggle);
        AppSetting settings = AppMgr.getInstance().getSettings();
        // The stored value is inverted for display: 0 shows the toggle on and any other value
        // shows it off. For example, a stored 1 gives toggleOff.
        if(settings.postPrivacyEnable == 0){
            likesToggle.toggleOn();
        }else{
            likesToggle.toggleOff();
        }
        likesToggle.setOnToggleChanged(new FixedToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
               // The presenter turns on into 0 and off into 1 before sending, the same mapping as
               // the initial state above.
               mPresenter.changePrivacySettings(on);
            }
        });
        resetAuthorizeText();
    }

    private void resetAuthorizeText(){
        boolean permission_enable = hasPermission(Manifest.permission.READ_CONTACTS);
        authorizeStatus.setText(permission_enable?"Authorized":"Not Authorized");
    }

    @Override
    public PrivacySettingsContract.Presenter createPresenter() {
        return new PrivacySettingsContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.blocked_container){
            BlockedListActivity.start(this);
        }else if(id == R.id.contact_address){
            checkContactPermissions();
        }
    }

    @Override
    public void onUpdateSettingsResult(boolean success, String error, AppSetting newSetting) {

    }

    /**
     * The analytics event records 1 when access is already granted and the sync starts at once,
     * and 0 when the permission must first be requested.
     */
    private void checkContactPermissions(){
        if(hasPermission(Manifest.permission.READ_CONTACTS)){
            RealAnalystic.onSettingsContactClicked(this,1);
            mPresenter.startSyncWork();
        }else{
            RealAnalystic.onSettingsContactClicked(this,0);
            requestPermission(new String[]{ Manifest.permission.READ_CONTACTS});
        }
    }
}
