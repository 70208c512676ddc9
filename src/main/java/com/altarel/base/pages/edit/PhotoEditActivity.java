/*
 * Edits a still photo with stickers and produces either a flat image or, when GIF stickers are
 * present, a video. Save and share run one pipeline: the editor layer is rendered to a JPEG, then
 * the stickers decide the route. With no stickers the JPEG itself is the result. Stickers with no
 * positive GIF duration are flattened through a drawing-cache snapshot into a PNG. Otherwise the
 * JPEG becomes a video as long as the longest GIF, and RealFfmpeg composites each sticker onto it.
 * Every route ends in onImageProcessFinished, which publishes or saves to the album.
 */
package com.altarel.base.pages.edit;

import VideoHandle.OnEditorListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.altarel.base.app.AppMgr;
import com.altarel.base.media.RealFfmpeg;
import com.altarel.base.media.pojo.PhotoMedia;
import com.altarel.base.media.pojo.VideoMedia;
import com.altarel.base.pages.camera.model.LensSubItem;
import com.altarel.base.pages.posts.publish.FeedsPublishActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.utils.BitmapUtils;
import com.altarel.base.utils.GifUtils;
import com.altarel.base.utils.ImageUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.gifview.GifView;
import com.altarel.base.widgets.gifview.NftStickerView;
import com.altarel.base.widgets.gifview.StaticStickerView;
import com.altarel.base.widgets.photoeditor.PhotoEditorV2;
import com.altarel.base.widgets.photoeditor.SaveSettings;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class PhotoEditActivity extends BaseEditActivity {

    /**
     * Puts the photo path under "path"; lensInfo is added only when non-null.
     */
    static public void start(Context context, String path, LensSubItem lensInfo) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("path", path);
        if (lensInfo != null) {
            intent.putExtra("lensInfo", lensInfo);
        }
        context.startActivity(intent);
    }

    /**
     * The container is screen-width wide, with its height taken from the photo's aspect ratio. A
     * 1080x1920 photo on a 720 px screen gives 720*1920/1080 = 1280. When either dimension is not
     * positive, the height falls back to 16:9 portrait, also 1280 on that screen.
     */
    @Override
    public void fixBaseContainerSize(FrameLayout layout) {
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) layout.getLayoutParams();

        int[] imageSize = ImageUtils.getImageSize(path);

        para.width = SysUtils.getScreenWidth(this);
        if (imageSize[1] > 0 && imageSize[0] > 0) {
            // Multiplying before dividing keeps integer precision.
            para.height = para.width * imageSize[1] / imageSize[0];
        } else {
            para.height = para.width * 16 / 9;
        }

        layout.setLayoutParams(para);
    }

    /**
     * Hides the GIF speed toggle and loads the photo into the editor.
     */
    @Override
    public void initialFixUI() {
        hideGifSpeedAction();
        setImagePath(path);
    }

    @Override
    public void onSave() {
        saveProcessedResult(false);
    }

    @Override
    public void onShare() {
        saveProcessedResult(true);
    }

    /**
     * No separate display view is supplied; the photo is shown through the editor's source image.
     */
    @Override
    public View getDisplayVideo() {
        return null;
    }

    /**
     * Adds the watermark when the synced setting watermaskEnable is 1, renders the editor layer to
     * a timestamp-named JPEG with transparency enabled and views kept, then passes it to
     * checkGifsAfterImageSaved. Each failure path removes the watermark and dismisses progress.
     */
    private void saveProcessedResult(boolean share) {
        boolean addWaterMarks = AppMgr.getInstance().getSettingsSync(this).watermaskEnable == 1;
        if (addWaterMarks) {
            addWatermark();
            Log.d(TAG, "addWatermark");
        }

        showProgressDialog("");
        File file = StickerFsConfig.getResultImagePath(this, System.currentTimeMillis() + ".jpg");
        Log.d(TAG, "file:" + file.getAbsolutePath());

        try {
            file.createNewFile();

            SaveSettings settings2 = new SaveSettings.Builder()
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setClearViewsEnabled(false)
                    .setTransparencyEnabled(true)
                    .build();

            // Without write-storage permission the save stops silently after undoing progress and
            // the watermark; no message is shown.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                dismissProgress();
                removeWatermark();
                return;
            }
            photoEditor.saveAsFile(file.getAbsolutePath(), settings2, new PhotoEditorV2.OnSaveListener() {

                @Override
                public void onSuccess(String imagePath) {
                    photoEditorView.getSource().setImageURI(Uri.fromFile(new File(path)));
                    checkGifsAfterImageSaved(imagePath, share);
                }

                @Override
                public void onFailure(Exception e) {
                    dismissProgress();
                    removeWatermark();
                    showRedSnack("Saving Failed...");
                }
            });
        } catch (IOException e) {
            dismissProgress();
            removeWatermark();
            showRedSnack("Saving Failed...");
        }
    }

    /**
     * Chooses how to merge stickers with the saved image, based on the child count and the longest
     * GIF duration.
     */
    private void checkGifsAfterImageSaved(String thumbnail, boolean share) {
        int childCount = stickerContainer.getChildCount();
        if (childCount <= 0) {
            dismissProgress();
            onImageProcessFinished(share, thumbnail);
        } else {
            // A result of 0 or less means no GifView child has a positive duration, so a single
            // flat image is enough.
            float longestDuration = getLongestGifDuration();
            if (longestDuration <= 0) {
                // The snapshot is copied as a mutable bitmap because the cache bitmap is destroyed
                // right after.
                stickerContainer.setDrawingCacheEnabled(true);

                Bitmap bmap = stickerContainer.getDrawingCache();
                bmap = bmap.copy(bmap.getConfig(), true);

                stickerContainer.setDrawingCacheEnabled(false);
                stickerContainer.destroyDrawingCache();

                Bitmap thumb = BitmapFactory.decodeFile(thumbnail);

                // Stickers are drawn over the saved image, both inputs are recycled, and the
                // merged bitmap is written to a new timestamp-named PNG.
                Bitmap fmap = BitmapUtils.combineBitmap(thumb, bmap);
                thumb.recycle();
                bmap.recycle();

                dismissProgress();
                File rfile = StickerFsConfig.getResultImagePath(this, System.currentTimeMillis() + ".png");
                BitmapUtils.bitmap2File(fmap, rfile.getAbsolutePath());

                onImageProcessFinished(share, rfile.getAbsolutePath());
            } else {
                // The saved image becomes a temporary MP4 lasting longestDuration seconds, which
                // combineStickers uses as its base layer.
                File tempFile = StickerFsConfig.getTempFile(this, System.currentTimeMillis() + "_convert.mp4");
                RealFfmpeg.convertSingleImageToVideo(thumbnail, longestDuration, tempFile.getAbsolutePath(), new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                combineStickers(tempFile.getAbsolutePath(), share);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeWatermark();
                                dismissProgress();
                                showRedSnack("Save failed.");
                            }
                        });
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }
    }

    /**
     * Returns the longest GifView duration in seconds, converting from milliseconds, so 2500
     * becomes 2.5. It returns 0 when there are no GifView children.
     */
    private float getLongestGifDuration() {
        float maxDuration = 0;
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; ++ i) {
            if (stickerContainer.getChildAt(i) instanceof GifView) {
                String path = ((GifView) stickerContainer.getChildAt(i)).getPath();
                long duration = GifUtils.getGifDuration(path);
                float floatDuration = duration / 1000F;
                if (maxDuration == 0 || maxDuration < floatDuration) {
                    maxDuration = floatDuration;
                }
            }
        }

        return maxDuration;
    }

    /**
     * Builds a VideoMedia over the temporary video with one PhotoMedia per sticker, then lets
     * RealFfmpeg composite them.
     */
    private void combineStickers(String splicingFramePath, boolean share) {
        VideoMedia media = new VideoMedia(splicingFramePath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(splicingFramePath);
        // The scale uses the video file's own width, read from its metadata, rather than the
        // photo's width.
        int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        BigDecimal bd = new BigDecimal(videoWidth);
        int screenWidth = SysUtils.getScreenWidth(this);
        BigDecimal sd = new BigDecimal(screenWidth);
        // Screen-to-video scale, rounded half-up to three places. A 720 px video on a 1080 px
        // screen gives 0.667, so a sticker at x 300 lands at x 200 before offsets.
        double videoScale = bd.divide(sd, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

        int[] pointer = new int[2];
        // Only the container's y is subtracted from each child; x stays in window coordinates, and
        // unlike the GIF flow there is no watermark shift.
        stickerContainer.getLocationInWindow(pointer);

        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = stickerContainer.getChildAt(i);
            // Only the three sticker view types contribute a file path; other children are
            // skipped.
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

            float viewWidth = view.getWidth() * view.getScaleX();
            float viewHeight = view.getHeight() * view.getScaleY();

            Rect textRect = new Rect(
                    screenX,
                    screenY,
                    (int) viewWidth + screenX,
                    (int) viewHeight + screenY
            );

            // Offset of the box centre after rotating the box about its top-left corner; it is
            // scaled below along with the position and size.
            double rotation = Math.toRadians(view.getRotation());
            double rotX = textRect.left + ((textRect.centerX() - textRect.left) * Math.cos(rotation)) - ((textRect.centerY() - textRect.top) * Math.sin(rotation));
            double rotY = textRect.top + ((textRect.centerX() - textRect.left) * Math.sin(rotation)) + ((textRect.centerY() - textRect.top) * Math.cos(rotation));
            double middleX = rotX - textRect.centerX();
            double middleY = rotY - textRect.centerY();

            int screenX2 = (int) (textRect.left * videoScale);
            int screenY2 = (int) (textRect.top * videoScale);

            int viewWidth2 = (int) (viewWidth * videoScale);
            int viewHeight2 = (int) (viewHeight * videoScale);

            // Rotation is passed as whole degrees, truncated toward zero.
            int rotation2 = (int) view.getRotation();

            int[] offsets = calculateOffset(viewWidth2, viewHeight2);

            screenX2 = screenX2 - offsets[0];
            screenY2 = screenY2 - offsets[1];

            double middleX2 = middleX * videoScale;
            double middleY2 = middleY * videoScale;

            float middleXF = Double.valueOf(middleX2).floatValue();
            float middleYF = Double.valueOf(middleY2).floatValue();

            // Paths ending in .gif are flagged as animated so they play over the still video.
            media.addDraw(new PhotoMedia(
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

        // On success the combined output finishes the flow; on failure the watermark and progress
        // are undone and failReason is shown. Nothing runs if the activity is finishing.
        RealFfmpeg.combineVideoAndPictures(media, new RealFfmpeg.OnCombineListener() {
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
                            onImageProcessFinished(share, outputPath);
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
     * Final step for every route: the watermark is removed, then share dismisses progress and
     * opens FeedsPublishActivity with the output, used NFTs and lens info, while save only calls
     * doSaveToAlbum.
     */
    private void onImageProcessFinished(boolean share, String outputPath) {
        removeWatermark();
        if (share) {
            dismissProgress();
            FeedsPublishActivity.start(this, outputPath, getUsedNfts(), lensInfo);
        } else {
            doSaveToAlbum(outputPath);
        }
    }
}
