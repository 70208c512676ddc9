/*
 * Lets the user pan and zoom a picked image inside a fixed 375:300 crop frame and saves the crop
 * as a JPEG next to the source file. It then uploads the crop and sets it as the profile
 * background. cropAndSaveImage writes to dstPath, and the crop callback starts uploadPhoto.
 * onUploadResult passes the returned url to updateBackgroundImage, and onUpdateBgImageResult
 * finishes with RESULT_OK. A preview container hides while the image is touched and fades back in
 * 300 ms after the touch ends.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.cropper.BgCropOverlayView;
import com.altarel.base.widgets.cropper.BgCropView;
import com.altarel.base.widgets.cropper.BgGestureCropImageView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;

/**
 * 裁剪背景
 */
public class CropBackgroundActivity extends BaseActivity<UploadBackgroundContract.Presenter> implements View.OnClickListener, UploadBackgroundContract.IView {

    /**
     * These two values are used only as a ratio, 375/300 = 1.25. They set the crop aspect and the
     * preview offset.
     */
    private static final int TARGET_WIDTH = 375;
    private static final int TARGET_HEIGHT = 300;

    /**
     * dstPath is the output file for the cropped image; it is built in initialize and is also the
     * file that gets uploaded.
     */
    private String dstPath;
    private String path;
    private BgCropView bgCropView;
    private BgGestureCropImageView mGestureCropImageView;
    private BgCropOverlayView mOverlayView;
    private LinearLayout previewContainer;

    public static void start(Activity activity, String srcPath) {
        Intent intent = new Intent(activity, CropBackgroundActivity.class).putExtra("path", srcPath);
        // EditBackgroundActivity handles request code 4120 by finishing with RESULT_OK.
        activity.startActivityForResult(intent, 4120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_background);
        // new File(path) in initialize needs this extra to be non-null.
        path = getIntent().getStringExtra("path");
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable and the touch callback keeps a delayed preview fade-in
        // from firing after the activity is gone.
        mGestureCropImageView.removeCallbacks(delayDisplayPreviewRunnable);
        mGestureCropImageView.setTouchStatusChangedCallback(null);
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        previewContainer = findViewById(R.id.preview_container);
        fixPreviewPosition();

        bgCropView = findViewById(R.id.bg_crop);
        mGestureCropImageView = bgCropView.getCropImageView();
        mOverlayView = bgCropView.getOverlayView();

        mGestureCropImageView.setTransformImageListener(mImageListener);

        File srcFile = new File(path);
        // The timestamp prefix gives each crop a fresh name in the source file's directory; for
        // example, dir/a.jpg becomes dir/<millis>_crop_a.jpg.
        File dstFile = new File(srcFile.getParent(), System.currentTimeMillis() + "_crop_" + srcFile.getName());
        dstPath = dstFile.getAbsolutePath();

        // Options are applied to the crop views before setImageUri starts loading the image.
        processOptions();

        try {
            mGestureCropImageView.setImageUri(Uri.fromFile(srcFile), Uri.fromFile(dstFile));
        } catch (Exception e) {
            // If setting the URIs fails, the error is only shown as a snackbar and the screen
            // stays open.
            showRedSnack(e.toString());
        }
        // A touch hides the preview at once and cancels any pending fade-in. Lifting the finger
        // schedules a fade-in after 300 ms, so quick repeated touches keep it hidden.
        mGestureCropImageView.setTouchStatusChangedCallback(new BgGestureCropImageView.OnTouchStatusChangedCallback() {
            @Override
            public void onTouchStart() {
                changePreviewUIDisplay(false);
                mGestureCropImageView.removeCallbacks(delayDisplayPreviewRunnable);
            }

            @Override
            public void onTouchEnd() {
                mGestureCropImageView.postDelayed(delayDisplayPreviewRunnable, 300);
            }
        });

        // This is assigned after the callback is registered. The callback reads the field when a
        // touch happens, so it sees this value.
        delayDisplayPreviewRunnable = new Runnable() {
            @Override
            public void run() {
                changePreviewUIDisplay(true);
            }
        };

    }

    private void fixPreviewPosition() {
        // Half of what remains after 138dp and the crop height (screenWidth*300/375) are taken
        // from the screen height, plus 190dp. Example at density 3 with a 1000x2000 px screen:
        // (2000 - 414 - 800) / 2 + 570 = 963 px.
        int top = ((SysUtils.getScreenHeight(this) - SysUtils.dip2px(this, 138) - SysUtils.getScreenWidth(this) * TARGET_HEIGHT / TARGET_WIDTH) / 2 + SysUtils.dip2px(this, 190));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewContainer.getLayoutParams();
        layoutParams.topMargin = top;
        previewContainer.setLayoutParams(layoutParams);
    }

    private Runnable delayDisplayPreviewRunnable;


    /**
     * The visibility checks keep a fade from restarting when the state already matches, such as on
     * repeated touch starts.
     */
    private void changePreviewUIDisplay(boolean visibility) {
        if (visibility) {
            if (previewContainer.getVisibility() != View.VISIBLE) {
                previewContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_to_show));
                previewContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (previewContainer.getVisibility() != View.GONE) {
                previewContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_to_hide));
                previewContainer.setVisibility(View.GONE);
            }
        }
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
            RLog.d(TAG, "onRotate");
        }

        @Override
        public void onScale(float currentScale) {
            RLog.d(TAG, "onScale");
        }

        @Override
        public void onLoadComplete() {
            RLog.d(TAG, "onLoadComplete");
            // Animates the crop view to full opacity over 300 ms once the image has loaded.
            bgCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(Exception e) {
            RLog.d(TAG, "onLoadFailure");
        }

    };


    private void processOptions() {

        mGestureCropImageView.setMaxBitmapSize(0);
        mGestureCropImageView.setMaxScaleMultiplier(10);
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500);

        mOverlayView.setFreestyleCropEnabled(false);
        mOverlayView.setDimmedColor(getResources().getColor(com.yalantis.ucrop.R.color.ucrop_color_default_dimmed));
        mOverlayView.setCircleDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setCropFrameColor(Color.WHITE);
        mOverlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(com.yalantis.ucrop.R.dimen.ucrop_default_crop_frame_stoke_width));
        mOverlayView.setShowCropGrid(false);
        // 375 / 300 gives a ratio of 1.25, which locks the crop frame because freestyle crop is
        // disabled above.
        float targetRatio = (float) TARGET_WIDTH / TARGET_HEIGHT;

        mGestureCropImageView.setTargetAspectRatio(Float.isNaN(targetRatio) ? 0 : targetRatio);

    }


    @Override
    public UploadBackgroundContract.Presenter createPresenter() {
        return new UploadBackgroundContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back || id == R.id.cancel) {
            finish();
        } else if (id == R.id.ok) {
            doCropImage();
        }
    }

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private void doCropImage() {
        // Writes a JPEG at quality 90 to the dstPath URI given to setImageUri.
        mGestureCropImageView.cropAndSaveImage(DEFAULT_COMPRESS_FORMAT, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                setResultAndFinish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                // A crop failure leaves the activity open and shows the error text.
                showRedSnack(t.toString());
            }
        });
    }

    private void setResultAndFinish() {
        // Moves the dialog and the presenter call onto the main thread, whatever thread delivers
        // the crop callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("");
                mPresenter.uploadPhoto(dstPath);
            }
        });
    }

    @Override
    public void onUpdateBgImageResult(boolean success, String message) {
        // This is the last step of the chain, and it closes the dialog opened in
        // setResultAndFinish.
        dismissProgress();
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            showRedSnack(message);
        }
    }


    @Override
    public void onUploadResult(boolean success, String url, String message) {
        // On upload failure the chain stops and the dialog closes here. On success the dialog
        // stays up until onUpdateBgImageResult.
        if (!success) {
            dismissProgress();
            showRedSnack(message);
            return;
        }
        mPresenter.updateBackgroundImage(url);
    }
}
