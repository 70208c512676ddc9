package com.altarel.base.pages.edit.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.altarel.base.R;
import com.altarel.base.media.MediaMaster;
import com.altarel.base.pages.camera.CamConfig;
import com.altarel.base.pages.edit.VideoEditActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;

import java.io.File;

import VideoHandle.OnEditorListener;

/**
 * Picks a part of a video, 3 s to CamConfig.VIDEO_MAX_DURATION long, cuts it out and opens the
 * video editor with it. The two bars set the start and the end in steps of 100 ms.
 */
public class VideoClipActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int STEP_MS = 100;
    private static final int MIN_STEPS = 3000 / STEP_MS;
    private static final int MAX_STEPS = CamConfig.VIDEO_MAX_DURATION / STEP_MS;

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, VideoClipActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    private String path;
    private VideoView videoView;
    private SeekBar startBar, endBar;
    private TextView range, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip);
        path = getIntent().getStringExtra("path");
        videoView = findViewById(R.id.video_view);
        startBar = findViewById(R.id.clip_start);
        endBar = findViewById(R.id.clip_end);
        range = findViewById(R.id.clip_range);
        next = findViewById(R.id.next);
        findViewById(R.id.back).setOnClickListener(this);
        next.setOnClickListener(this);

        int steps = (int) (VideoUtil.getVideoDuration(path) / STEP_MS);
        startBar.setMax(steps);
        endBar.setMax(steps);
        endBar.setProgress(Math.min(steps, MAX_STEPS));
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        showRange();

        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        // The other bar follows so the part stays between the shortest and the longest length.
        if (seekBar == startBar) {
            endBar.setProgress(Math.max(progress + MIN_STEPS, Math.min(endBar.getProgress(), progress + MAX_STEPS)));
            startBar.setProgress(Math.min(progress, endBar.getProgress() - MIN_STEPS));
        } else {
            startBar.setProgress(Math.min(progress - MIN_STEPS, Math.max(startBar.getProgress(), progress - MAX_STEPS)));
            endBar.setProgress(Math.max(progress, startBar.getProgress() + MIN_STEPS));
        }
        videoView.seekTo(startBar.getProgress() * STEP_MS);
        showRange();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void showRange() {
        range.setText(String.format("%.1fs - %.1fs", startBar.getProgress() * STEP_MS / 1000f, endBar.getProgress() * STEP_MS / 1000f));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.next) {
            next.setEnabled(false);
            File out = StickerFsConfig.getTempFile("clip_" + System.currentTimeMillis() + ".mp4");
            long start = (long) startBar.getProgress() * STEP_MS;
            long length = (long) endBar.getProgress() * STEP_MS - start;
            MediaMaster.clip(path, start, length, out.getAbsolutePath(), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(() -> {
                        VideoEditActivity.start(VideoClipActivity.this, out.getAbsolutePath(), null);
                        finish();
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(() -> {
                        next.setEnabled(true);
                        Toast.makeText(VideoClipActivity.this, "Failed to clip the video", Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onProgress(float progress) {
                }
            });
        }
    }
}
