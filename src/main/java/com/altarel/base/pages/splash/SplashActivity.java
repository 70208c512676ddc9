/*
 * Serves as the launch screen. It installs the system splash screen and then routes the user to
 * the entry, onboarding or main screen. Until the bundled video has once played to the end, it
 * shows a sound notice for 3 seconds, plays the video and routes when playback finishes. After
 * that, it routes at once while the system splash stays up. switchOut picks the target from the
 * login state, onboarding flags and profile completeness. The lifecycle methods pause and resume
 * the video at the saved position and cancel or re-post the delayed exit that follows a playback
 * error.
 */
package com.altarel.base.pages.splash;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import androidx.core.splashscreen.SplashScreen;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.utils.CommonReqUtils;
import com.altarel.base.utils.PrefsUtils;

public class SplashActivity extends BaseActivity<SplashContact.Presenter> implements SplashContact.IView {
    private static final String TAG = "SplashActivityLog";
    private View soundContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AndroidX splash screen must be installed before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {// 判断当前activity是不是所在任务栈的根
            // If this is not the task root and the intent carries an action, the activity closes
            // at once, so the running task is shown instead of a second splash.
            if (getIntent().getAction() != null) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        if(PrefsUtils.isPlayVideoCompete()){
            // An always-true condition keeps the system splash visible until switchOut opens the
            // next screen, so the splash layout is never seen.
            splashScreen.setKeepOnScreenCondition(() -> true);
            switchOut();
        }else{
            // isInitFinish becomes true right after initVideo returns, which releases the system
            // splash once the video view is set up.
            splashScreen.setKeepOnScreenCondition(() -> !isInitFinish);
            handler = new Handler();
            initVideo();
            isInitFinish = true;
            AppMgr.getInstance().clearData();
        }
    }
    private void initVideo() {
        soundContainer = findViewById(R.id.sound_container);
        RLog.d(TAG,"initVideo ");
        videoView = findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        // Builds a raw-resource URI from the package name and the resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_start));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                RLog.d(TAG, "video onError ");
                videoView.setVisibility(View.GONE);
                videoFailed = true;
                handler.postDelayed(() -> {
                    RLog.d(TAG, "postDelayed ");
                    switchOut();
                }, 5 * 1000);
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                RLog.d(TAG, "video onCompletion  ");
                SplashActivity.this.switchOut();
                // Saving this flag sends later launches down the immediate-exit path in onCreate.
                PrefsUtils.savePlayVideoCompete(true);
            }
        });
        soundContainer.setVisibility(View.VISIBLE);
        // The notice stays visible for 3000 ms before the video starts. onResume checks this
        // visibility so it does not start the video early.
        soundContainer.postDelayed(() -> {
            soundContainer.setVisibility(View.GONE);
            videoView.start();
        }, 3000);
    }

    private void switchOut() {
        if (!AppMgr.getInstance().isLogin()) {
            EntryActivity.start(this);
            finish();
        } else {
            CommonReqUtils.reportAppStart();
            // Both onboarding flags must be set to go straight to the main screen.
            if(PrefsUtils.isTestCompete() && PrefsUtils.isSBTMintCompete()){
                MainActivity.start(this);
                finish();
            }else{
                User u = AppMgr.getInstance().getUser().user;
                if (null != u) {
                    // Otherwise the first missing step wins, in this order: nickname, gender
                    // (anything but male or female), birth date, test, token mint. For example, a
                    // user with a name and a valid gender but an empty birthDate goes to the
                    // birthday screen.
                    if(TextUtils.isEmpty(u.uniqueName)){
                        ARouter.getInstance().build("/profile/profileLoginEditNickNameActivity").navigation();
                    }else if(u.gender != User.GENDER_MALE && u.gender != User.GENDER_FEMALE){
                        ARouter.getInstance().build("/profile/profileLoginEditGenderActivity").navigation();
                    }else if(TextUtils.isEmpty(u.birthDate)){
                        ARouter.getInstance().build("/profile/profileLoginEditBirthdayActivity").navigation();
                    }else if(!PrefsUtils.isTestCompete()){
                        ARouter.getInstance().build("/soul/answerReadyActivity").navigation();
                    }else if(!PrefsUtils.isSBTMintCompete()){
                        ARouter.getInstance().build("/sbt/soulBoundTokenActivity").withString("user_name", u.uniqueName).navigation();
                    }else{
                        MainActivity.start(this);
                    }
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resumes from the position saved in onPause only after the sound notice is hidden;
            // any exception is ignored.
            if (videoView != null && soundContainer.getVisibility() != View.VISIBLE) {
                videoView.seekTo(currentSeek);
                videoView.start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(videoView != null){
                currentSeek = videoView.getCurrentPosition();
                videoView.pause();
            }

        }catch (Exception e){

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // Removing every callback also cancels the pending 5 s exit posted after a video
            // error.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts the exit again when returning after a video error, because onStop removed it.
        if (videoFailed && handler != null) {
            handler.postDelayed(this::switchOut, 5 * 1000);
        }
    }

    @Override
    public boolean isLimitShowLoveRing() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetProfileResult(boolean success, User user, String error) {

    }

    /**
     * Stays null on the path that skips the video, so onResume and onPause do nothing there;
     * handler is likewise set only on the video path.
     */
    private VideoView videoView;
    private Handler handler;
    private boolean videoFailed;
    private int currentSeek;
    private volatile boolean isInitFinish;

    @Override
    public SplashContact.Presenter createPresenter() {
        return new SplashContact.Presenter(this);
    }
}
