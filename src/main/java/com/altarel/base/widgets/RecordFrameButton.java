/*
 * Wraps an inflated layout holding a CircularProgressView and runs a timed recording session in
 * one of three modes: photo, video or GIF. switchMode picks the mode and the time limit.
 * startRecord starts a CountDownTimer that reports elapsed time to the registered callback every
 * 16 ms. The session ends either when the timer runs out, which notifies onRecordFinished, or
 * through stopRecord, which cancels the timer without notifying. isRecording, the timer and the
 * progress view's visibility are the state these calls keep in step.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.base.R;
import com.altarel.base.pages.camera.CamConfig;

public class RecordFrameButton extends FrameLayout {

    private static final String TAG = RecordFrameButton.class.getSimpleName();


    //拍照
    private static final int CAMERA_MODE_PHOTO = 1;
    //视频录制
    private static final int CAMERA_MODE_VIDEO = 0;
    //gif录制
    private static final int CAMERA_MODE_GIF = 2;


    private CircularProgressView circularProgressView;

    private OnRecordFinishedCallback callback;


    /**
     * Starts in video mode, which matches the default maxRecordTime below.
     */
    private int mode = CAMERA_MODE_VIDEO;

    private int maxRecordTime = CamConfig.VIDEO_MAX_DURATION;//视频= 45*1000   Gif   8*1000

    private boolean isRecording = false;

    private CountDownTimer countDownTimer;


    public RecordFrameButton(@NonNull Context context) {
        super(context);
        initializeViews();
    }

    public RecordFrameButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeViews();
    }

    public RecordFrameButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews();
    }

    public RecordFrameButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews();
    }


    private void initializeViews() {
        // Inflated with a null root, so the layout's own root parameters are dropped; addView then
        // gives it MATCH_PARENT in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_record_button, null);
        circularProgressView = (CircularProgressView) view.findViewById(R.id.record_progress_view);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    public void setOnRecordFinishedCallback(OnRecordFinishedCallback callback) {
        this.callback = callback;
    }


    /**
     * Photo mode hides the progress ring and leaves maxRecordTime at whatever the previous mode
     * set.
     */
    public void switchMode(int mode) {
        this.mode = mode;
        circularProgressView.setVisibility(mode == CAMERA_MODE_PHOTO ? GONE : VISIBLE);
        if (mode == CAMERA_MODE_VIDEO) {
            maxRecordTime = CamConfig.VIDEO_MAX_DURATION;
        } else if (mode == CAMERA_MODE_GIF) {
            maxRecordTime = CamConfig.GIF_MAX_DURATION;
        }

    }

    public boolean isRecording() {
        return isRecording;
    }

    public void startRecord() {


        //每16毫秒回调一次已录制时长
        countDownTimer = new CountDownTimer(maxRecordTime, 16) {
            @Override
            public void onTick(long l) {
                if (callback != null) {
                    // l is the time left, so this reports elapsed milliseconds: with a limit of
                    // 45000 ms and 44984 ms left, onProgress receives 16.
                    callback.onProgress(maxRecordTime - l);
                }
            }

            @Override
            public void onFinish() {
                // Reached only when the full time elapses; a cancel from stopRecord skips this, so
                // onRecordFinished does not fire then.
                isRecording = false;
                circularProgressView.setVisibility(GONE);
                if (callback != null) {
                    callback.onRecordFinished();
                }
            }
        };

        circularProgressView.setVisibility(mode == CAMERA_MODE_PHOTO ? GONE : VISIBLE);
        // The flag is set just before the timer starts and is cleared again in onFinish or
        // stopRecord.
        isRecording = true;
        countDownTimer.start();
    }


    public void stopRecord() {
        isRecording = false;

        // Null before any recording has started or after a previous stop, so a second stop call
        // only resets the flag and the visibility.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        circularProgressView.setVisibility(GONE);

    }

    public boolean isTakePhoto() {

        return mode == CAMERA_MODE_PHOTO;
    }


    public interface OnRecordFinishedCallback {

        void onProgress(long l);

        void onRecordFinished();

    }


    /**
     * Only forwards the value to the progress view, with 16 as the second argument; nothing here
     * ties it to the timer's ticks.
     */
    public void updateProgress(int progress) {
        Log.d(TAG, "updateProgress " + progress);


        circularProgressView.setProgress(progress, 16);


    }

}
