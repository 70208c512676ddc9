/*
 * Publishing screen for a captured media file. It reads the path plus optional NFTs and lens info,
 * measures the media into MetaInfo, shows a preview, and for videos lets the user pick a cover.
 * Send requires login and non-empty text, then runs in two stages: the presenter uploads the
 * media, and each upload callback calls doPublishFeed with the returned URLs and measured size. A
 * successful publish logs analytics and, one second later, opens FeedPublishShareActivity with
 * localPath set, then finishes this screen.
 */
package com.altarel.base.pages.posts.publish;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.camera.model.LensSubItem;
import com.altarel.base.pages.posts.cover.ChooseCoverActivity;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedAssetSize;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.utils.GifUtils;
import com.altarel.base.utils.ImageUtils;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.io.Serializable;
import java.util.List;

public class FeedsPublishActivity extends BaseActivity<FeedPublishContract.Presenter> implements View.OnClickListener, FeedPublishContract.IView {

    private List<WalletNft> nfts;
    private LensSubItem lensInfo;

    private String path;
    private String coverPath = "";

    private boolean isVideo = false;
    private boolean isGif = false;

    private ImageView preview;
    private EditText editText;

    private MetaInfo metaInfo;

    /**
     * Extras are added only when present, so onCreate must check hasExtra. The cast to
     * Serializable requires the list passed in to be a serializable implementation at runtime.
     */
    public static void start(Context context, String path, List<WalletNft> nfts, LensSubItem lensInfo) {
        Intent intent = new Intent(context, FeedsPublishActivity.class);
        intent.putExtra("path", path);
        if (nfts != null && !nfts.isEmpty()) {
            intent.putExtra("nfts", (Serializable) nfts);
        }
        if (lensInfo != null) {
            intent.putExtra("lens", lensInfo);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The label is refreshed on each resume, so returning from LoginActivity switches it from
        // "Login" to "Post".
        if (! AppMgr.getInstance().isLogin()) {
            ((TextView) findViewById(R.id.send)).setText("Login");
        } else {
            ((TextView) findViewById(R.id.send)).setText("Post");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; for RESULT_OK the data intent is assumed non-null.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // chosen cover image
            case 4114:
                // The chosen cover replaces the preview and is later passed to uploadVideo; if no
                // cover is chosen, coverPath stays "".
                coverPath = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                ImgLoader.getInstance().loadImageView(this, coverPath, preview);
                break;

            // returned from login
            case 4116:
                SysUtils.handleLoginInvitatePart(this, data);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_publish);

        path = getIntent().getStringExtra("path");
        if (getIntent().hasExtra("nfts")) {
            nfts = (List<WalletNft>) getIntent().getSerializableExtra("nfts");
        }
        if (getIntent().hasExtra("lens")) {
            lensInfo = (LensSubItem) getIntent().getSerializableExtra("lens");
        }

        initialize();
        initData();

        printNfts();
    }

    private void printNfts() {
        RLog.d(TAG, "------------------ print nfts start ------------------");

        // A null list and an empty list both return before the end marker is logged.
        if (nfts == null || nfts.isEmpty()) {
            RLog.d(TAG, "no nfts");
            return;
        }

        for (WalletNft nft : nfts) {
            RLog.d(TAG, "nft: " + nft.toSimpleString());
        }

        RLog.d(TAG, "------------------ print nfts end ------------------");
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.choose_cover).setOnClickListener(this);

        preview = findViewById(R.id.preview_image);
        editText = findViewById(R.id.edit);
    }

    private void initData() {
        // These flags are kept in fields because prepareToPublish and doPublishFeed branch on them
        // later.
        isVideo = path.endsWith(".mp4") || path.endsWith(".MP4");
        isGif = path.endsWith(".gif") || path.endsWith(".GIF");

        if (isGif) {
            preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // Only videos can have a separate cover, so the picker is hidden for GIFs and images.
        findViewById(R.id.choose_cover).setVisibility(isVideo ? View.VISIBLE : View.GONE);

        metaInfo = new MetaInfo();
        if (isVideo) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);

                String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String duration1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                // Duration is read in milliseconds. If any parse fails, the catch resets all three
                // values to 0, so a half-parsed result never survives and the feed is published as
                // 0x0.
                metaInfo.duration = Integer.parseInt(duration1);
                metaInfo.width = Integer.parseInt(widthString);
                metaInfo.height = Integer.parseInt(heightString);

            } catch (RuntimeException e) {
                metaInfo.duration = 0;
                metaInfo.width = 0;
                metaInfo.height = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (isGif) {
            // GIFs and still images leave duration at its default of 0.
            Size size = GifUtils.getGifSize(path);
            metaInfo.width = size.getWidth();
            metaInfo.height = size.getHeight();
        } else {
            Size size = ImageUtils.getImageSize1(path);
            metaInfo.width = size.getWidth();
            metaInfo.height = size.getHeight();
        }

        RLog.d(TAG, "metaInfo " + metaInfo.toString());

        ImgLoader.getInstance().loadImageView(this, path, preview);
    }

    @Override
    public FeedPublishContract.Presenter createPresenter() {
        return new FeedPublishContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.send) {
            if (! AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(this);
                return;
            }
            prepareToPublish();
        } else if (v.getId() == R.id.choose_cover) {
            ChooseCoverActivity.startForResult(this, path);
        }
    }

    private void prepareToPublish() {
        // Whitespace-only text is rejected before any progress dialog appears.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            showYellowSnack("Content can't be empty.");
            return;
        }

        // The dialog stays up across both the upload and the publish step; it is dismissed on any
        // upload failure or on the publish result.
        showProgressDialog("Sending");
        if (isVideo) {
            mPresenter.uploadVideo(path, coverPath);
        } else if (isGif) {
            mPresenter.uploadGif(path);
        } else {
            mPresenter.uploadPhoto(path);
        }
    }

    @Override
    public void onUploadPhotoResult(boolean success, String url, String errorMessage) {
        if (! success) {
            dismissProgress();
            showRedSnack(errorMessage);
            return;
        }
        // Photos have no separate cover, so the uploaded URL serves as both media and cover.
        doPublishFeed(url, url); // same
    }

    @Override
    public void onUploadVideoResult(boolean success, String coverUrl, String url, String errorMessage) {
        if (! success) {
            dismissProgress();
            showRedSnack(errorMessage);
            return;
        }
        doPublishFeed(url, coverUrl);
    }

    @Override
    public void onUploadGifResult(boolean success, String coverUrl, String url, String errorMessage) {
        if (! success) {
            dismissProgress();
            showRedSnack(errorMessage);
            return;
        }
        doPublishFeed(url, coverUrl);
    }

    @Override
    public void onPublishResult(boolean success, FeedContent o, String errorMessage) {
        dismissProgress();
        if (! success) {
            showRedSnack(errorMessage);
            return;
        }
        showGreenSnack("Posted!");

        try {
            // statistic
            RealAnalystic.onFeedPublished(this, lensInfo != null ? lensInfo.lensInfo.id + "" : "", o.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Waits 1000ms so "Posted!" is visible before the share screen replaces this one; the
        // Runnable runs on the UI thread through the view's handler.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                toShare(o);
            }
        }, 1000);
    }

    private void toShare(FeedContent feedContent) {
        // The share screen reads localPath to show the local file, and its initData needs it
        // non-null.
        feedContent.localPath = path;
        FeedPublishShareActivity.start(this, feedContent);
        finish();
    }

    private void doPublishFeed(String url, String coverUrl) {
        final String text = editText.getText().toString().trim();
        // Video takes precedence over GIF, and GIF over image, matching the upload branch chosen
        // in prepareToPublish.
        int type = isVideo ? Feed.FEED_TYPE_VIDEO : isGif ? Feed.FEED_TYPE_GIF : Feed.FEED_TYPE_IMAGE;
        mPresenter.doPublishFeed(url,
                coverUrl,
                type,
                text,
                new FeedAssetSize(metaInfo.width, metaInfo.height), nfts, null);
    }

    @Override
    public boolean isLimitShowLoveRing() {
        return true;
    }

    /**
     * Holds the pixel size sent as FeedAssetSize, plus the duration in milliseconds, which is 0
     * for non-videos or on a failed read.
     */
    public static class MetaInfo {
        int width;
        int height;
        int duration;

        @Override
        public String toString() {
            return "MetaInfo{" +
                    "width=" + width +
                    ", height=" + height +
                    ", duration=" + duration +
                    '}';
        }
    }
}
