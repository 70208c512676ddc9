/*
 * Converts the clip at the launch path into a GIF, lets the user place stickers over it, then
 * bakes everything into one output GIF. On create, RealFfmpeg converts the clip; on success the
 * shared path field is switched to the converted GIF, so preview, size lookup and combining all
 * work on the GIF, not the source clip. Save and share run one pipeline: render the editor layer
 * to a transparent PNG, describe each sticker child as a PhotoMedia scaled from screen pixels to
 * GIF pixels, combine them, optionally speed the result up 2x, then publish or save to the album.
 * Every failure during save or share removes the watermark and dismisses progress before showing a
 * red snackbar.
 */
package com.altarel.base.pages.edit;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.media.RealFfmpeg;
import com.altarel.base.media.pojo.GifMedia;
import com.altarel.base.media.pojo.PhotoMedia;
import com.altarel.base.pages.camera.model.LensSubItem;
import com.altarel.base.pages.posts.publish.FeedsPublishActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.utils.GifUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.gifview.GifView;
import com.altarel.base.widgets.gifview.NftStickerView;
import com.altarel.base.widgets.gifview.StaticStickerView;
import com.altarel.base.widgets.photoeditor.PhotoEditorV2;
import com.altarel.base.widgets.photoeditor.SaveSettings;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class GifEditActivity extends BaseEditActivity {

    /**
     * Puts the source clip path under "path"; lensInfo is added to the Intent only when non-null,
     * so readers of that extra must handle its absence.
     */
    static public void start(Context context, String path, LensSubItem lensInfo) {
        Intent intent = new Intent(context, GifEditActivity.class);
        intent.putExtra("path", path);
        if (lensInfo != null) {
            intent.putExtra("lensInfo", lensInfo);
        }
        context.startActivity(intent);
    }

    /**
     * Preview of the converted GIF; it is assigned in getDisplayVideo and read by the conversion
     * callbacks and the speed toggle, so it must be set before either runs.
     */
    private GifView gifView;

    /**
     * Forces the edit container into a square of screen width by screen width, matching the square
     * overlay that tryCombineGifs lays over the GIF.
     */
    @Override
    public void fixBaseContainerSize(FrameLayout layout) {
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) layout.getLayoutParams();
        para.width = SysUtils.getScreenWidth(this);
        para.height = SysUtils.getScreenWidth(this);
        layout.setLayoutParams(para);
    }

    /**
     * Inflates the GIF preview layout and keeps its GifView for the later callbacks.
     */
    @Override
    public View getDisplayVideo() {
        View view = View.inflate(this, R.layout.view_editor_gif, null);
        gifView = view.findViewById(R.id.gif_view);

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Conversion starts right after the base setup, since the rest of the editor expects the
        // converted GIF.
        cropVideo2Gif();
    }

    private void cropVideo2Gif() {
        showProgressDialog("");

        File input = new File(path);
        // Output is written to the input's folder as "cropped_" plus the name returned by
        // getNameByUrlExcludeSuffix, with a .gif suffix.
        String opath = new File(input.getParent(), "cropped_" + StickerFsConfig.getNameByUrlExcludeSuffix(path) + ".gif").getAbsolutePath();
        Log.d(TAG, "opath: " + opath);
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(opath);
        outputOption.outFormat = "gif";
        RealFfmpeg.convertVideoToGif(path, outputOption, new OnEditorListener() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
                onCropSuccess(opath);
            }

            @Override
            public void onFailure() {
                onCropFailed();
            }

            @Override
            public void onProgress(float progress) {
                Log.d(TAG, "onProgress: " + progress);
            }
        });
    }

    /**
     * Runs from the converter's callback; the path swap and preview load are posted to the UI
     * thread and skipped when the activity is finishing.
     */
    private void onCropSuccess(String path) {
        dismissProgress();
        if (! isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replacing the shared path makes later saves measure and combine against the
                    // GIF rather than the original clip.
                    GifEditActivity.this.path = path;
                    gifView.setGifPath(GifEditActivity.this.path, null, false);
                }
            });
        }
    }

    private void onCropFailed() {
        Log.d(TAG, "onFailure: ");
        dismissProgress();
        showRedSnack("Failed to create gif");
        // Finishing after 1000 ms leaves the snackbar on screen briefly before the activity
        // closes.
        gifView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSave() {
        processResult(false);
    }

    @Override
    public void onShare() {
        processResult(true);
    }

    @Override
    public void initialFixUI() {

    }

    /**
     * Toggles speed between 1 and 2, with any value other than 1 becoming 1. It swaps the button
     * icon and applies the speed to the main preview and to every GifView sticker. The saved
     * output only gets the 2x pass when speed is 2.
     */
    @Override
    public void onGifSpeedClicked() {
        if (speed == 1) {
            speed = 2;
        } else {
            speed = 1;
        }

        ((ImageView) findViewById(R.id.action_speed)).setImageResource(speed == 1 ? R.drawable.icon_edit_speed : R.drawable.icon_edit_speed_2);
        gifView.setSpeed(speed);

        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; ++ i) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof GifView) {
                ((GifView) child).setSpeed(speed);
            }
        }
    }

    /**
     * Shared by save and share: adds the watermark when the synced setting watermaskEnable is 1,
     * renders the editor layer to a timestamp-named PNG, and hands that PNG to tryCombineGifs as
     * the first overlay.
     */
    private void processResult(boolean share) {
        boolean addWaterMarks = AppMgr.getInstance().getSettingsSync(this).watermaskEnable == 1;
        if (addWaterMarks) {
            addWatermark();
            Log.d(TAG, "addWatermark");
        }

        showProgressDialog("");
        File file = StickerFsConfig.getResultImagePath(this, System.currentTimeMillis() + ".png");
        Log.d(TAG, "file:" + file.getAbsolutePath());

        try {
            file.createNewFile();

            // A transparent background lets GIF frames show through wherever the editor layer is
            // empty. Clearing is disabled so the added views stay in place after saving.
            SaveSettings settings2 = new SaveSettings.Builder()
                    .setClearViewsEnabled(false)
                    .setTransparencyEnabled(true)
                    .build();

            photoEditor.saveAsFile(file.getAbsolutePath(), settings2, new PhotoEditorV2.OnSaveListener() {
                @Override
                public void onSuccess(String imagePath) {
                    tryCombineGifs(imagePath, share);
                }

                @Override
                public void onFailure(Exception e) {
                    removeWatermark();
                    dismissProgress();
                    showRedSnack("Saving Failed...");
                }
            });
        } catch (IOException e) {
            removeWatermark();
            dismissProgress();
            showRedSnack("Something is wrong");
        }
    }

    /**
     * Builds one GifMedia from the converted GIF plus overlays and sends it to RealFfmpeg to
     * combine.
     */
    private void tryCombineGifs(String thumbnail, boolean share) {
        Size gsize = GifUtils.getGifSize(path);
        int videoWidth = gsize.getWidth();
        BigDecimal bd = new BigDecimal(videoWidth);
        int screenWidth = SysUtils.getScreenWidth(this);
        BigDecimal sd = new BigDecimal(screenWidth);
        // Maps screen pixels to GIF pixels: gifWidth / screenWidth, rounded half-up to three
        // places. A 480 px GIF on a 1080 px screen gives 0.444, so a 300 px sticker at x 540
        // becomes 133 px wide at x 239, since the int casts truncate.
        double scale = bd.divide(sd, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        int childCount = stickerContainer.getChildCount();
        stickerContainer.getMeasuredWidth();
        GifMedia gif = new GifMedia(path);
        // The saved editor PNG is drawn first, at the origin, using the GIF's width for both sides
        // to match the square container.
        gif.addDraw(new PhotoMedia(
                thumbnail,
                0,
                0,
                gsize.getWidth(),
                gsize.getWidth(),
                0,
                0,
                false,
                0
        ));

        int[] pointer = new int[2];
        // Only the container's y is subtracted from each child below; x stays in window
        // coordinates.
        stickerContainer.getLocationInWindow(pointer);

        for (int i = 0; i < childCount; ++ i) {
            View view = stickerContainer.getChildAt(i);
            // Only GifView, StaticStickerView and NftStickerView children become overlays, each
            // contributing its source file path; every other child is skipped.
            String modeFilter = "";
            if (view instanceof GifView) {
                modeFilter = ((GifView) view).getPath();
            } else if (view instanceof StaticStickerView) {
                modeFilter = ((StaticStickerView) view).getPath();
            } else if (view instanceof NftStickerView) {
                modeFilter = ((NftStickerView) view).getNftMaterial().getLocalFilePath(this);
            } else {
                continue;
            }

            int[] viewPointer = new int[2];
            // get the loc of the view
            view.getLocationInWindow(viewPointer);
            int screenX = viewPointer[0];
            int screenY = viewPointer[1] - pointer[1];

            // The watermark sticker is moved 40 dp down before scaling.
            if (modeFilter.equals(StickerFsConfig.getWaterMarkPath(this))) {
                screenY += SysUtils.dip2px(this, 40);
            }

            // Width and height include scaleX and scaleY, so pinch-scaled stickers keep their
            // on-screen size.
            float viewWidth = view.getWidth() * view.getScaleX();
            float viewHeight = view.getHeight() * view.getScaleY();

            Rect textRect = new Rect(
                    screenX,
                    screenY,
                    (int) viewWidth + screenX,
                    (int) viewHeight + screenY
            );

            // middleX/middleY is how far the box centre moves when the box rotates about its
            // top-left corner. A 200x100 box at 90 degrees has centre offset (100, 50), which
            // rotates to (-50, 100), giving middle (-150, 50).
            double rotation = Math.toRadians(view.getRotation());
            double rotX = textRect.left + ((textRect.centerX() - textRect.left) * Math.cos(rotation)) - ((textRect.centerY() - textRect.top) * Math.sin(rotation));
            double rotY = textRect.top + ((textRect.centerX() - textRect.left) * Math.sin(rotation)) + ((textRect.centerY() - textRect.top) * Math.cos(rotation));
            double middleX = rotX - textRect.centerX();
            double middleY = rotY - textRect.centerY();

            int screenX2 = (int) (textRect.left * scale);
            int screenY2 = (int) (textRect.top * scale);

            int viewWidth2 = (int) (viewWidth * scale);
            int viewHeight2 = (int) (viewHeight * scale);

            // Rotation is passed as whole degrees, truncated toward zero.
            int rotation2 = (int) view.getRotation();

            // The base class's offsets for the scaled size are subtracted from the scaled top-left
            // corner.
            int[] offsets = calculateOffset(viewWidth2, viewHeight2);

            screenX2 = screenX2 - offsets[0];
            screenY2 = screenY2 - offsets[1];

            double middleX2 = middleX * scale;
            double middleY2 = middleY * scale;

            float middleXF = Double.valueOf(middleX2).floatValue();
            float middleYF = Double.valueOf(middleY2).floatValue();

            // Paths ending in .gif are flagged as animated overlays.
            gif.addDraw(new PhotoMedia(
                    modeFilter,
                    screenX2,
                    screenY2,
                    viewWidth2,
                    viewHeight2,
                    middleXF,
                    middleYF,
                            modeFilter.endsWith(".gif"),
                    rotation2
            ));
        }

        // The result arrives through a callback; the follow-up is posted to the UI thread and
        // dropped if the activity is finishing.
        RealFfmpeg.combineGifAndPictures(gif, new RealFfmpeg.OnCombineListener() {
            @Override
            public void onProgress(float progress) {
                Log.d(TAG, "onProgress " + progress);
            }

            @Override
            public void onResult(boolean success, String outputPath, String failReason) {
                Log.d(TAG, "onResult success? " + success + " outputPath? " + outputPath + " failReason? " + failReason);
                if (! isFinishing()) {
                    runOnUiThread(() -> {
                        if (success) {
                            // A speed of 2 needs a second ffmpeg pass; otherwise the combined file
                            // is final.
                            if (speed == 2) {
                                try {
                                    speedUp(outputPath, share);
                                } catch (IOException e) {
                                    removeWatermark();
                                    dismissProgress();
                                    showRedSnack("Proceed failed.");
                                }
                            } else {
                                onGifProcessed(share, outputPath);
                            }

                        } else {
                            removeWatermark();
                            dismissProgress();
                            showRedSnack(failReason);
                        }
                    });
                }
            }
        });
    }

    /**
     * Final step for both actions: the watermark is removed, then share dismisses progress and
     * opens FeedsPublishActivity with the file, used NFTs and lens info, while save only calls
     * doSaveToAlbum.
     */
    private void onGifProcessed(boolean share, String path) {
        removeWatermark();
        if (share) {
            dismissProgress();
            FeedsPublishActivity.start(this, path, getUsedNfts(), lensInfo);
        } else {
            doSaveToAlbum(path);
        }
    }

    /**
     * Writes speed_<name> beside the combined GIF using RealFfmpeg.speedUpGif2x, then finishes
     * with that file on the UI thread unless the activity is finishing.
     */
    private void speedUp(String input, boolean share) throws IOException {
        File src = new File(input);
        File dst = new File(src.getParent(), "speed_" + src.getName());

        Log.d(TAG, "speedup " + input + " " + dst.getAbsolutePath());

        RealFfmpeg.speedUpGif2x(input, dst.getAbsolutePath(), new OnEditorListener() {
            @Override
            public void onSuccess() {
                if (! isFinishing()) {
                    runOnUiThread(() -> onGifProcessed(share, dst.getAbsolutePath()));
                }
            }

            @Override
            public void onFailure() {
                if (! isFinishing()) {
                    runOnUiThread(() -> {
                        removeWatermark();
                        dismissProgress();
                        showRedSnack("Speed up gif failed");
                    });
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }
}
