/*
 * Lets the user pick one frame of a video, passed in the "path" extra, as its cover and returns a
 * copy of that frame's JPEG. initData runs on the ThreadPool: it clears the cover temp folder,
 * reads duration, size and frame count, and has MediaMaster.video2pic write frame images named
 * with filesPrefix. On success, onVideoAbstracted fills the paths list that the adapter shares,
 * and the snapping horizontal list lets the user scroll. Whenever scrolling stops, the item under
 * the centre of borderFrame becomes pickedPath and is shown in both previews. Confirm copies
 * pickedPath out to a temp file and returns that file's path; onDestroy clears the temp folder
 * again.
 */
package com.altarel.base.pages.posts.cover;

import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.media.MediaMaster;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.utils.FileUtils;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.widgets.CenterLinearLayoutManager;
import com.altarel.base.widgets.FixLinearSnapHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCoverActivity extends BaseActivity implements View.OnClickListener, ChooseCoverAdapter2.OnItemClickCallback {

    private static final int RECYCLER_ITEM_COUNT = 4;
    /**
     * Stays empty until a selection is made, either when a scroll settles or when confirm runs the
     * analysis itself; confirm returns nothing while it is still empty.
     */
    private String pickedPath = "";        // 选中图片路径
    private String path;  // 视频路径
    private ImageView previewImage;  // 选中帧的大图预览
    private ImageView smallImageView;  // 选中帧的小图预览
    private RecyclerView recyclerView;  // recyclerView 用于承载分割帧
    private View borderFrame;  // 选中框，用于定位当前选中的帧
    /**
     * The same list instance is handed to the adapter, so adding here and calling
     * notifyDataSetChanged is how frames reach the screen. It is only changed inside
     * runOnUiThread.
     */
    private List<String> paths;  // 帧图片路径集合
    private ChooseCoverAdapter2 adapter;
    /**
     * Used only inside initData, and released as soon as the metadata has been read.
     */
    private MediaMetadataRetriever retriever;  // 用于获取视频基本信息
    /**
     * Built from the video path. It is the frame file name prefix, the filter used when listing
     * the extracted frames, and part of the returned cover file's name.
     */
    private String filesPrefix;  // 用于统一区分文件区域

    /**
     * Uses request code 4114. On confirm the caller gets RESULT_OK and the copied cover path under
     * Intent.EXTRA_RETURN_RESULT.
     */
    public static void startForResult(Activity activity, String path) {
        activity.startActivityForResult(new Intent(activity, ChooseCoverActivity.class)
                .putExtra("path", path), 4114);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cover);
        path = getIntent().getStringExtra("path");
        // Must be set before initData, because both the frame name pattern and the listing filter
        // read it.
        filesPrefix = StickerFsConfig.getNameByUrlExcludeSuffix(path);
        // Must come before initData, which later fills the paths list and the adapter created
        // here.
        initialize();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Runs the same folder cleanup as on entry, on the pool rather than inside onDestroy
        // itself.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                clearTempFilesWhenEnterOrExit();
            }
        });
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_ok).setOnClickListener(this);
        previewImage = findViewById(R.id.preview_image);
        smallImageView = findViewById(R.id.small_image);
        recyclerView = findViewById(R.id.frame_recycler);
        borderFrame = findViewById(R.id.border_frame);
        paths = new ArrayList<>();
        adapter = new ChooseCoverAdapter2(paths);
        adapter.setOnItemClickCallback(this);
        // The snap helper and the centring layout manager make the list come to rest on a single
        // item. The scroll listener then reads that item as the selection.
        FixLinearSnapHelper snapHelper = new FixLinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        CenterLinearLayoutManager layoutManager = new CenterLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Pads the first and last items so that they too can be scrolled under the centre frame.
        recyclerView.addItemDecoration(new IItemDecoration());
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The dialog stays up until video2pic reports success or failure.
        showProgressDialog("");
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Clears the folder first so that frame files left from an earlier run are not
                // picked up by the prefix filter later.
                clearTempFilesWhenEnterOrExit();
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String _duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);  //毫秒
                String _width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String _height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String _frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
                String _rotate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String _frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                RLog.d(TAG, "_duration:" + _duration + " _width:" + _width + " _height:" + _height + " _frameCount:" + _frameCount + " _rotate:" + _rotate + " _frameRate:" + _frameRate);
                try {
                    // Only the metadata is needed, so the retriever is released before frame
                    // extraction begins.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 帧分析
                int duration = Math.max(1, Integer.parseInt(_duration) / 1000);
                // Each metadata value must be present and numeric. Integer.parseInt throws on null
                // or non-numeric text, and nothing here catches it.
                int frameCount = Integer.parseInt(_frameCount);
                // Duration is truncated to whole seconds, at least 1, before dividing. For example, 10500 ms
                // and 300 frames give a duration of 10 and a rate of 30 frames per second.
                float rate = (float) frameCount / (float) duration;
                RLog.d(TAG, "rate:" + rate);
                // The folder, the prefix and the numeric pattern are passed to video2pic, which
                // names the frame files. onVideoAbstracted finds them again by the prefix and the
                // .jpg suffix.
                String targetPicturePathPattern = StickerFsConfig.getVideoCoverTempsFolder().getAbsolutePath() + "/" + filesPrefix + "%6d.jpg";
                MediaMaster.video2pic(path, targetPicturePathPattern, Integer.parseInt(_width), Integer.parseInt(_height), rate, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        RLog.d(TAG, "onSuccess:");
                        onVideoAbstracted();
                    }

                    @Override
                    public void onFailure() {
                        RLog.d(TAG, "onFailure:");
                        // On failure only the dialog is closed. The list stays empty, so confirm
                        // finds nothing under the frame and returns without a result.
                        dismissProgress();
                    }

                    @Override
                    public void onProgress(float v) {
                        RLog.d(TAG, "onProgress:" + v);
                    }
                });
            }
        });
    }

    private void clearTempFilesWhenEnterOrExit() {
        StickerFsConfig.clearVideoCoverTempFolders();
    }

    /**
     * dismissProgress is called on whatever thread the listener uses. The list change and adapter
     * notification are posted with runOnUiThread.
     */
    private void onVideoAbstracted() {
        dismissProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (File file : StickerFsConfig.getVideoCoverTempsFolder().listFiles()) {
                    // Matches the prefix anywhere in the name, not only at its start.
                    if (file.getName().contains(filesPrefix) && file.getName().endsWith(".jpg")) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                // The folder lists its files in no set order; the frame numbers put them in time order.
                Collections.sort(paths);
                adapter.notifyDataSetChanged();
                // Scrolls to the first frame; when the scroll settles, the idle listener can
                // select it.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isLimitShowLoveRing() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.title_ok) {
            // If the list was never scrolled, no idle event has set pickedPath yet, so the
            // selection is read from the current layout. The second check returns if there is
            // still no child under the frame.
            if (pickedPath.isEmpty()) {
                analysisCheckedPositionWhenScrollFinished();
            }
            if (pickedPath.isEmpty()) {
                return;
            }
            // The file name depends only on filesPrefix, so every pick for the same video goes to
            // the same path. Copying out is needed because onDestroy clears the cover temp folder
            // after finish.
            File file = StickerFsConfig.getTempFile("cover_tmp_" + filesPrefix + ".jpg");
            FileUtils.copyFile(new File(pickedPath), file);
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Only scrolls the tapped frame toward the centre. The selection itself is made by the
        // idle listener once the scroll stops.
        recyclerView.smoothScrollToPosition(position);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                analysisCheckedPositionWhenScrollFinished();
            }
        }
    };

    /**
     * The probe x is borderFrame's horizontal centre and y is half its height, in RecyclerView
     * coordinates. Example: left 300, right 420, top 10 and bottom 130 give x 360 and y 60. Both
     * previews then load the frame found there.
     */
    private synchronized void analysisCheckedPositionWhenScrollFinished() {
        int recyclerViewHalfWidth = (borderFrame.getRight() - borderFrame.getLeft()) / 2;
        int left = borderFrame.getLeft() + recyclerViewHalfWidth;
        int top = (borderFrame.getBottom() - borderFrame.getTop()) / 2;
        View view = recyclerView.findChildViewUnder(left, top);
        if (view != null) {
            int position = recyclerView.getChildAdapterPosition(view);
            pickedPath = paths.get(position);
            ImgLoader.getInstance().loadImageViewNoTransition(this, pickedPath, previewImage);
            ImgLoader.getInstance().loadImageViewNoTransition(this, pickedPath, smallImageView);
        }
    }

    /**
     * Offsets only the ends of the list. Example: a 1080 px screen at density 3 gives padding
     * (1080 − 96 − 120) / 2 = 432, so item 0 gets a 432 px left inset, the last item a 432 px
     * right inset, and every other item none.
     */
    public static class IItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int padding = (SysUtils.getScreenWidth() - SysUtils.dip2px(32) - SysUtils.dip2px(40)) / 2;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = padding;
            } else {
                outRect.left = 0;
            }
            // With a single item, both the left and the right insets apply to it.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = padding;
            } else {
                outRect.right = 0;
            }
        }
    }
}
