/*
 * Crops a picked image to a square in a hosted UCropFragment and returns the output path to the
 * caller. onCreate builds the source and destination URIs and configures uCrop with a 1:1 ratio
 * and a 500x500 maximum. It then adds the fragment to work_frame. The save button triggers the
 * crop, and onCropFinish passes back the fragment's result code along with dstPath.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;

public class CropSquareImageActivity extends BaseActivity implements View.OnClickListener, UCropFragmentCallback {
    private UCropFragment fragment;
    private String dstPath;
    private String path;

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, CropSquareImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, 4118);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_square_crop);

        path = getIntent().getStringExtra("path");
        File srcFile = new File(path);
        // Each crop gets a fresh name: a millisecond timestamp plus "_crop_" plus the source name,
        // in the source file's directory.
        File dstFile = new File(srcFile.getParent(), System.currentTimeMillis() + "_crop_" + srcFile.getName());
        dstPath = dstFile.getAbsolutePath();

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.TRANSPARENT);
        options.setRootViewBackgroundColor(Color.BLACK);

        fragment = UCrop.of(Uri.fromFile(srcFile), Uri.fromFile(dstFile))
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .getFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.work_frame, fragment).commit();

        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.crop_close) {
            finish();
        } else if (id == R.id.crop_save) {
            // The fragment crops and writes the destination file, then reports back through
            // onCropFinish.
            fragment.cropAndSaveImage();
        }
    }

    @Override
    public void loadingProgress(boolean showLoader) {

    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        Intent intent = new Intent();
        // dstPath is attached whatever result code the fragment reports.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, dstPath);
        setResult(result.mResultCode, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
