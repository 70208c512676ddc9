/*
 * Activity base that inflates a data-binding layout, binds it to mBinding and installs it, then
 * runs three setup hooks in order: initConfig, initDBView and initDB. All its screens are locked
 * to portrait. Its two-argument requestPermission asks only for permissions not yet granted and
 * answers through onPermissionGranted. For request code 1, a denied storage or camera permission
 * instead opens a dialog that leads to the app's settings.
 */
package com.altarel.base.pages.base;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;
import com.altarel.base.dialogs.CancelConfirmDialog;

import java.util.List;

public abstract class BaseDBActivity<VB extends ViewDataBinding, T extends BasePresenter> extends BaseActivity<T> {
    protected VB mBinding;
    public static final int WHITE = 1;
    public static final int ACTIVITY_FINISH = 10000239;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//控制所有继承于BaseDBActivity的activity竖向显示
        // Inflated without a parent, then bound and passed to super.setContentView, so
        // BaseActivity's onViewCreated finds the StateView before the hooks run.
        View contentView = getLayoutInflater().inflate(getLayoutDBId(), null, false);
        mBinding = DataBindingUtil.bind(contentView);
        super.setContentView(contentView);
        initConfig();
        initDBView();
        initDB();
    }

    @Override
    public void requestPermission(String[] permissions, final int requestCode) {
        // Below API 23 there are no runtime permissions, so the grant callback fires at once. From
        // API 23 on, the album library helper lists the denied permissions; if none are denied,
        // the callback also fires synchronously without a system prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = com.yanzhenjie.album.mvp.BaseActivity.getDeniedPermissions(this, permissions);
            if (deniedPermissions.isEmpty())
                onPermissionGranted(requestCode);
            else {
                String[] deniedArray = new String[deniedPermissions.size()];
                deniedPermissions.toArray(deniedArray);
                ActivityCompat.requestPermissions(this, deniedArray, requestCode);
            }
        } else
            onPermissionGranted(requestCode);
    }

    /**
     * A single denial in the results routes to onPermissions instead of the grant callback.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限判断响应回调
        if (isGrantedResult(grantResults))
            onPermissionGranted(requestCode);
        else
            onPermissions(requestCode, permissions);
    }

    /**
     * 具体判断权限是否通过
     */
    private static boolean isGrantedResult(@NonNull int... results) {
        // An empty result array, as when the request is interrupted, counts as not granted.
        if (results.length == 0)
            return false;
        for (int result : results) {
            if (result == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    private void onPermissions(final int requestCode, String[] permissions) {
        // Only request code 1 gets a follow-up: the first storage or camera permission still
        // denied opens the settings dialog, then the method returns; other codes and permissions
        // get no callback here.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                            onPermissionDenied("storage");
                            return;
                        }
                        break;
                    case Manifest.permission.CAMERA:
                        //无权限获取被阻止再次获取权限的弹窗操作
                        if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                            onPermissionDenied("camera");
                            return;
                        }
                        break;
                }
            }
        }
    }

    private void onPermissionDenied(String target) {
        // The dialog's Grant button opens this app's system settings page; Cancel does nothing.
        new CancelConfirmDialog().showDialog(this, "Please grant permissions",
                getString(R.string.app_name) + " need " + target + " permissions to system camera ", "Grant", "Cancel", new CancelConfirmDialog.YesNoCallback() {
                    @Override
                    public void onYes() {
                        switchToSysPermissionSettings();
                    }

                    @Override
                    public void onNo() {

                    }
                });
    }

    /**
     * Empty hook called with the original request code when all requested permissions are granted.
     */
    protected void onPermissionGranted(final int requestCode) {

    }

    protected void onPermissionDenied(final int requestCode) {

    }


    protected void initConfig() {

    }

    protected void initDBView() {

    }

    protected void initDB() {

    }

    protected abstract int getLayoutDBId();
}
