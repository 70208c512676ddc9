/*
 * The video version of the base editor. It plays the source video in a loop under the sticker
 * layer, and on save or share it exports the overlay as a transparent PNG, then has RealFfmpeg
 * draw that PNG and each sticker onto the video. The video size recorded when the player prepares
 * sets the scale from screen pixels to video pixels. The result is either opened in
 * FeedsPublishActivity or saved to the album. A watermark added before export is removed again by
 * the failure handlers and by onVideoProcessd.
 */
package com.altarel.base.pages.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.media.RealFfmpeg;
import com.altarel.base.media.pojo.PhotoMedia;
import com.altarel.base.media.pojo.VideoMedia;
import com.altarel.base.pages.camera.model.LensSubItem;
import com.altarel.base.pages.posts.publish.FeedsPublishActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.gifview.GifView;
import com.altarel.base.widgets.gifview.NftStickerView;
import com.altarel.base.widgets.gifview.StaticStickerView;
import com.altarel.base.widgets.photoeditor.PhotoEditorV2;
import com.altarel.base.widgets.photoeditor.SaveSettings;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class VideoEditActivity extends BaseEditActivity {
    private VideoView videoView;
    /**
     * Set in the prepared callback and 0 until then. A scale based on 0 would put every sticker at
     * 0 size and position.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Starts without a result. lensInfo is only added when it is present.
     */
    public static void start(Context context, String path, LensSubItem lensInfo) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("path", path);
        if (lensInfo != null) {
            intent.putExtra("lensInfo", lensInfo);
        }
        context.startActivity(intent);
    }

    @Override
    public void initialFixUI() {
        hideGifSpeedAction();
    }

    @Override
    public View getDisplayVideo() {
        // play uses the VideoView captured here.
        View view = LayoutInflater.from(this).inflate(R.layout.view_editor_video, null);
        videoView = view.findViewById(R.id.video_view);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume calls play, which sets the path again and restarts playback. Each pause
        // stops it.
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    public void play() {
        Log.d(TAG, "play: ");
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(mp -> {
            // Loops the preview and records the frame size that tryCombineVideos uses for scaling.
            mp.setLooping(true);
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            showRedSnack("Play video error");
            // Returning false reports the error as unhandled, so the player's default error
            // handling still runs after the snack bar.
            return false;
        });
        videoView.start();
    }

    public void stop() {
        Log.d(TAG, "stop: ");
        if (videoView.isPlaying()) {
            // stopPlayback is only called while the video is playing.
            videoView.stopPlayback();
        }
    }


    @Override
    public void onSave() {
        processResult(false);
    }

    @Override
    public void onShare() {
        processResult(true);
    }


    private void processResult(boolean share) {
        // The watermark is added only when the setting equals 1, so that it is in place before the
        // overlay is exported.
        boolean enable = AppMgr.getInstance().getSettingsSync(this).watermaskEnable == 1;
        if (enable) {
            addWatermark();
            Log.d(TAG, "processResult: ");
        }
        showProgressDialog("");
        // The PNG is named by the current time in milliseconds.
        File exportFile = StickerFsConfig.getResultImagePath(this, System.currentTimeMillis() + ".png");
        Log.d(TAG, "processResult: ");
        try {
            exportFile.createNewFile();
            // Transparency keeps the exported layer see-through so the video shows under it. Views
            // are not cleared, so the stickers stay on screen to be measured afterwards.
            SaveSettings saveSettings = new SaveSettings.Builder()
                    .setClearViewsEnabled(false)
                    .setTransparencyEnabled(true)
                    .build();
            photoEditor.saveAsFile(exportFile.getAbsolutePath(), saveSettings, new PhotoEditorV2.OnSaveListener() {
                @Override
                public void onSuccess(@NonNull String imagePath) {
                    tryCombineVideos(imagePath, share);
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    removeWatermark();
                    dismissProgress();
                    showRedSnack("Saving Failed...");
                }
            });
        } catch (IOException exception) {
            removeWatermark();
            dismissProgress();
            showRedSnack("Something is wrong");
        }
    }

    /**
     * Converts each sticker view's on-screen box into video pixels and queues it as a draw on the
     * video. mul is video width divided by screen width, to 3 decimals, so a 1080 px video on a
     * 720 px screen gives 1.5.
     */
    private void tryCombineVideos(String imagePath, boolean share) {
        // With no sticker views there is nothing to combine, and the video is passed straight on
        // as the result.
        if (stickerContainer.getChildCount() <= 0) {
            onVideoProcessd(share, path);
            return;
        }
        BigDecimal bigV = new BigDecimal(videoWidth);
        BigDecimal bigDp = new BigDecimal(SysUtils.getScreenWidth(VideoEditActivity.this));
        double mul = bigV.divide(bigDp, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        int len = stickerContainer.getChildCount();
        int decorViewW = stickerContainer.getMeasuredWidth();
        String inputVoice = path;

        VideoMedia vm = new VideoMedia(inputVoice);
        // The first draw is the whole exported overlay, stretched over the full frame at 0,0.
        vm.addDraw(new PhotoMedia(
                imagePath,
                0, //int x,
                0, //int y,
                videoWidth, //width,
                videoHeight, //height,
                0, //float midX,
                0, //float midY,
                false, //boolean gif,
                0 //int rotate
        ));

        // Adjust locations for StatusBar and ActionBar
        int[] coord = new int[2];
        // The container's window position is read so that sticker Y values can be measured from
        // the container's top.
        stickerContainer.getLocationInWindow(coord);
        for (int i = 0; i < len; ++i) {
            View iv = stickerContainer.getChildAt(i);
            String path;
            if (iv instanceof GifView) {
                path = ((GifView) iv).getPath();
            } else if (iv instanceof StaticStickerView) {
                path = ((StaticStickerView) iv).getPath();
            } else if (iv instanceof NftStickerView) {
                path = ((NftStickerView) iv).getNftMaterial().getLocalFilePath(this);
            } else {
                // Children that are not one of the three sticker types are skipped.
                continue;
            }
            int[] location = new int[2];
            iv.getLocationInWindow(location);
            int offsetX = location[0];
            int offsetY = location[1] - coord[1];
            if (path.equals(StickerFsConfig.getWaterMarkPath(this))) {
                // The watermark sticker is moved down a further 40dp.
                offsetY += SysUtils.dip2px(this, 40);
            }
            float width = iv.getWidth() * iv.getScaleX();
            float height = iv.getHeight() * iv.getScaleY();
            Rect rect = new Rect(offsetX, offsetY, offsetX + (int) width, offsetY + (int) height);
            // Degrees times π, then divided by 180 below, gives radians. left and top rotate the
            // vector from the box's top-left corner to its center by that angle. At 0° they equal
            // centerX and centerY. At 90° they become rect.left - h/2 and rect.top + w/2.
            double rotation = iv.getRotation() * Math.PI;
            double left = rect.left + (rect.centerX() - rect.left) * Math.cos(rotation / 180) - (rect.centerY() - rect.top) * Math.sin(rotation / 180);
            double top = rect.top + (rect.centerX() - rect.left) * Math.sin(rotation / 180) + (rect.centerY() - rect.top) * Math.cos(rotation / 180);

            //calculate pos in gif be equal to that of iv (view) in parent bar
            offsetX = (int) (rect.left * mul);
            offsetY = (int) (rect.top * mul);
            int picWidth = (int) (width * mul);
            int picHeight = (int) (height * mul);

            int rotate = (int) iv.getRotation();
            int[] result = calculateOffset(picWidth, picHeight);

            // midX and midY are the shift of the center caused by the rotation, scaled to the
            // video. At 0° both are 0.
            float midX = Double.valueOf((left - rect.centerX()) * mul).floatValue();
            float midY = Double.valueOf((top - rect.centerY()) * mul).floatValue();

            // The two values from calculateOffset, taken for the scaled size, are subtracted from
            // the scaled top-left.
            int newX = offsetX - result[0];
            int newY = offsetY - result[1];

            vm.addDraw(new PhotoMedia(
                    path,
                    newX, //int x,
                    newY, //int y,
                    picWidth, //width,
                    picHeight, //height,
                    midX, //float midX,
                    midY, //float midY,
                    path.endsWith(".gif"), //boolean gif,
                    rotate //int rotate
            ));
        }

        RealFfmpeg.combineVideoAndPictures(vm, new RealFfmpeg.OnCombineListener() {
            @Override
            public void onProgress(float percent) {
                Log.d(TAG, "onProgress " + percent);
            }

            @Override
            public void onResult(boolean success, String outPutFile, String reason) {
                Log.d(TAG, "onResult " + "success? " + success + " outputPath? " + outPutFile + " failReason? " + reason);
                // Nothing is done if the activity is finishing. Otherwise the result is handled on
                // the UI thread, since it touches views and dialogs.
                if (!isFinishing()) {
                    runOnUiThread(() -> {
                        if (success) {
                            onVideoProcessd(share, outPutFile);
                        } else {
                            removeWatermark();
                            dismissProgress();
                            showRedSnack(reason);
                        }
                    });
                }
            }
        });
    }


    /**
     * Removes the watermark, then either dismisses progress and opens the publish screen with the
     * used NFTs and lens info, or passes the path to doSaveToAlbum.
     */
    private void onVideoProcessd(boolean share, String path) {
        removeWatermark();
        if (share) {
            dismissProgress();
            FeedsPublishActivity.start(VideoEditActivity.this, path, getUsedNfts(), lensInfo);
        } else {
            doSaveToAlbum(path);
        }
    }

    @Override
    public void fixBaseContainerSize(FrameLayout baseContent) {

    }
}
