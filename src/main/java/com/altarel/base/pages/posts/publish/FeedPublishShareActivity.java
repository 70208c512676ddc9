/*
 * Shows a just-published post's local media in a frame sized to its aspect ratio, and offers back,
 * home and share buttons. start() passes a FeedContent that onCreate reads. onCreate takes the
 * file path from its localPath, wires the views, sizes the frame, and may show a LikeCrusheDialog
 * depending on a per-user counter. A video plays only between onResume and onPause. Share asks the
 * presenter for share content, and onGetShareContentResult hands the returned link to the system
 * text share.
 */
package com.altarel.base.pages.posts.publish;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.LikeCrusheDialog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.eventbus.OnReturnHomeEvent;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.altarel.base.utils.ImageUtils;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.ShareUtils;
import com.altarel.base.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;

public class FeedPublishShareActivity extends BaseActivity<FeedPublishShareContract.Presenter> implements View.OnClickListener, FeedPublishShareContract.IView {

    private FrameLayout contentFrame;
    private VideoView videoView;
    private ImageView imageView;

    private String path;

    private FeedContent feedContent;

    /**
     * The feed travels as a serializable extra under "feed", which onCreate casts back with
     * getSerializableExtra.
     */
    public static void start(Context context, FeedContent feedContent) {
        Intent intent = new Intent(context, FeedPublishShareActivity.class);
        intent.putExtra("feed", feedContent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_publish_share);

        this.feedContent = (FeedContent) getIntent().getSerializableExtra("feed");
        // A null localPath would fail at the first endsWith call in initData, so callers must set
        // it before starting; FeedsPublishActivity.toShare does.
        this.path = feedContent.localPath;

        initialize();

        initData();

        // The per-user counter is incremented only while it reads 2 or less, so it stops changing
        // at 3. The dialog is considered only on the visit that reads exactly 1, and only if the
        // score-dialog flag is not set. For example, a stored 1 is rewritten as 2 and may show the
        // dialog; later visits read 2 and then 3 and show nothing.
        int secondPost = PrefsUtils.getSecondPost(AppMgr.getInstance().getUser().user.userId);
        Log.i(TAG, "getSecondPost == " + secondPost);
        if (secondPost <= 2) {
            PrefsUtils.saveSecondPost(secondPost + 1, AppMgr.getInstance().getUser().user.userId);

            boolean showDialog = false;

            boolean dialogShow = PrefsUtils.isScoreDialogShow(AppMgr.getInstance().getUser().user.userId);
            if (secondPost == 1 && !dialogShow) {
                showDialog = true;
            }

            if (showDialog) {
                showTipDialog();
            }
        }
    }

    private void showTipDialog() {
        LikeCrusheDialog goLivesDialog = new LikeCrusheDialog(this, R.style.sheetDialogTheme);
        goLivesDialog.show();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_home).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        contentFrame = findViewById(R.id.content_frame);
        videoView = findViewById(R.id.video_view);
        imageView = findViewById(R.id.image_view);
    }

    private void initData() {
        // Only the all-lower or all-upper extension counts, so a file ending ".Mp4" falls through
        // to the still-image branch.
        boolean isVideo = path.endsWith(".mp4") || path.endsWith(".MP4");
        boolean isGif = path.endsWith(".gif") || path.endsWith(".GIF");

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        // Frame width is the screen width minus 128dp; each media type below derives the height
        // from it.
        params.width = SysUtils.getScreenWidth() - SysUtils.dip2px(128);
        if (isGif) {
            // GIFs always get a square frame, whatever the GIF's own size.
            params.height = params.width;
        } else if (isVideo) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);

                String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                int videoWidth = Integer.parseInt(widthString);
                int newVideoHeight = Integer.parseInt(heightString);

                int uploadImageWidth = params.width;
                int uploadImageHeight;

                // Multiplying before dividing keeps integer precision. For example, a 600px frame
                // with a 1080x1920 video gives 600*1920/1080 = 1066.
                uploadImageHeight = uploadImageWidth * newVideoHeight / videoWidth;

                params.height = uploadImageHeight;

            } catch (RuntimeException e) {
                // Any runtime failure falls back to a 9:16 portrait frame: 600px wide gives
                // 16*600/9 = 1066. This covers an unreadable source, missing metadata (parseInt
                // throws) and a zero width (division by zero).
                params.height = 16 * params.width / 9;
            } finally {
                try {
                    // Release errors are swallowed so they cannot replace the height already
                    // chosen.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            Size size = ImageUtils.getImageSize1(path);
            params.height = size.getHeight() * params.width / size.getWidth();
        }
        contentFrame.setLayoutParams(params);

        // Exactly one of the two views is shown; the video itself is only loaded later in play().
        if (!isVideo) {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImgLoader.getInstance().loadImageView(this, path, imageView);
        } else {
            videoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        play();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stop();
    }

    /**
     * Runs on every onResume, so the path is set again and playback restarts from the beginning
     * after each pause.
     */
    public void play() {
        boolean isVideo = path.endsWith(".mp4") || path.endsWith(".MP4");
        if (!isVideo) {
            return;
        }

        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));

        // Returning false leaves the error unhandled, so VideoView's own default error handling
        // still runs after the snack.
        videoView.setOnErrorListener((mediaPlayer, i, i1) -> {
            showRedSnack("Play video error");
            return false;
        });

        videoView.start();
    }

    /**
     * stopPlayback releases the player, which is why play() must set the path again.
     */
    public void stop() {
        boolean isVideo = path.endsWith(".mp4") || path.endsWith(".MP4");
        if (!isVideo) {
            return;
        }

        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    public FeedPublishShareContract.Presenter createPresenter() {
        return new FeedPublishShareContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.title_home) {
            // Going home first broadcasts the camera-exit action, then posts OnReturnHomeEvent to
            // EventBus subscribers, then closes this screen.
            killCameraTask();

            EventBus.getDefault().post(new OnReturnHomeEvent());

            finish();
        } else if (v.getId() == R.id.share) {
            // The progress dialog opened here is dismissed in onGetShareContentResult, whether the
            // request succeeds or fails.
            showProgressDialog("");
            mPresenter.getShareContent(feedContent.id);
        }
    }

    private void killCameraTask() {
        Intent intent = new Intent("xyz.nbrlabs.riel.ACTION_CAMERA_EXIT_NOTIFIER");
        sendBroadcast(intent);
    }

    @Override
    public boolean isLimitShowLoveRing() {
        return true;
    }

    @Override
    public void onGetShareContentResult(boolean success, GetShareContentResp o, String errorMessage) {
        dismissProgress();
        if (! success) {
            showRedSnack(errorMessage);
            return;
        }

        // The link is appended directly to the string resource, with no separator added.
        ShareUtils.shareTextSystem(this, getString(R.string.nuwa_share) + o.link);
    }
}
