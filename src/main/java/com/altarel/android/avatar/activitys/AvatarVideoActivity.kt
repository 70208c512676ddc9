/*
 * Plays a bundled intro video full screen and stops it twice for interaction: a shake prompt once
 * playback passes shakeTime and a touch prompt once it passes touchTouchTime. A main-thread tick
 * polls the VideoView every 100 ms and moves the isShake/isTouch/isInShake/isPause flags through
 * that sequence. The shake prompt ends through the vibrator callback or a wall-clock timeout, and
 * tapping the touch prompt closes the screen. currentPosition keeps the furthest position reached,
 * so every restart (prepare, resume, shake end) seeks back to it. Finishing saves a preference,
 * keyed by the current user's id, that the video has been shown.
 */
package com.altarel.android.avatar.activitys

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarActivityVideoBinding
import com.altarel.android.avatar.utils.VibratorUtil
import com.altarel.android.avatar.utils.VolumeUtil
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.utils.PrefsUtils

class AvatarVideoActivity : BaseDBActivity<AvatarActivityVideoBinding, DefaultContract.Presenter>(),
    DefaultContract.IView, View.OnClickListener, VibratorUtil.OnVibrateListener {

    /**
     * Both thresholds are in milliseconds and are compared against VideoView.currentPosition, not
     * against wall-clock time.
     */
    private val shakeTime = 2600L
    private val touchTouchTime = 3100L
    /**
     * Measured in wall-clock time from shakeStartTime: the shake prompt resumes the video on its
     * own after this long.
     */
    private var timeOutTime = 6000L
    /**
     * Also measured from shakeStartTime: the prompt animation is replayed once after this long if
     * the user still hasn't shaken.
     */
    private var pauseShakeTime = 3000L
    private var isOnInResume = false
    private var isPause = false
    private var isTouch = false
    private var isShake = false
    private var isPrepared = false
    private var isEndView = false
    private var isCanBack = false
    private var animationIn: Animation? = null
    private var animationOut: Animation? = null
    /**
     * One animationOut instance and one end listener serve every fade-out, so this is set just
     * before each fade to choose which view gets hidden.
     */
    private var tagView: View? = null
    private var player: MediaPlayer? = null
    /**
     * Furthest playback position in ms; every assignment is guarded by a comparison, so it only
     * ever grows.
     */
    private var currentPosition: Int = 0
    private var isInRepeat: Boolean = false
    private var isInShake: Boolean = false
    /**
     * Read only while isInShake is true, so this initial value has no effect.
     */
    private var shakeStartTime = System.currentTimeMillis()
    private var vibrator: com.altarel.android.avatar.utils.VibratorUtil? = null
    private var volumeUtil: VolumeUtil? = null
    private val handler = Handler(Looper.getMainLooper())

    // Pauses the video at the shake / touch prompts and resumes it once the shake prompt times out
    private val runnable = Runnable {
        // Branch order matters. The shake test comes first and its pause stops isPlaying, so the
        // touch test cannot fire until play resumes. After a shake at 2600, about 500 ms more of
        // playback reaches 3100. isShake and isTouch make each prompt fire only once.
        if (mBinding.videoView.isPlaying && mBinding.videoView.currentPosition >= shakeTime && !isShake) {
            if (currentPosition < mBinding.videoView.currentPosition)
                currentPosition = mBinding.videoView.currentPosition
            mBinding.videoView.pause()
            isShake = true
            isPause = true
            isInShake = true
            vibrator?.resume()
            shakeStartTime = System.currentTimeMillis()
            mBinding.layoutShake.visibility = View.VISIBLE
            mBinding.layoutShake.requestLayout()
            mBinding.layoutShake.postDelayed({
                mBinding.lottieView.playAnimation()
            }, 300L)
        } else if (mBinding.videoView.isPlaying && mBinding.videoView.currentPosition >= touchTouchTime && !isTouch) {
            mBinding.layoutTouch.visibility = View.VISIBLE
            mBinding.layoutTouch.requestLayout()
            if (currentPosition < mBinding.videoView.currentPosition)
                currentPosition = mBinding.videoView.currentPosition
            mBinding.videoView.pause()
            mBinding.layoutTouch.startAnimation(animationIn)
            isTouch = true
            isPause = true
            mBinding.layoutShake.visibility = View.GONE
        } else if (System.currentTimeMillis() - shakeStartTime >= timeOutTime && isInShake) {
            isPause = false
            isInShake = false
            vibrator?.pause()
            // Resumes only while in the foreground. isPause is already cleared, so a later
            // onResume starts the player instead.
            if (isOnInResume) {
                player?.start()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Seeks after start so playback continues from the saved position rather than
                    // from wherever the player stopped.
                    player?.seekTo(currentPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    player?.seekTo(currentPosition)
                }
            }
        } else if (System.currentTimeMillis() - shakeStartTime >= pauseShakeTime && isInShake && !isInRepeat) {
            isInRepeat = true
            mBinding.lottieView.playAnimation()
        }
    }

    // Runs the prompt check repeatedly for the life of the screen
    private val tick: Runnable = object : Runnable {
        // Reposts itself, so a prompt appears within about 100 ms of its threshold.
        override fun run() {
            runnable.run()
            handler.postDelayed(this, 100L)
        }
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.avatar_activity_video
    }

    override fun overridePendingTransition() {
        super.overridePendingTransition()
        overridePendingTransition(com.altarel.base.R.anim.anim_alpha_activity_in, com.altarel.base.R.anim.anim_bottom_silent)
    }

    override fun initDBView() {
        try {
            // Hides the system bars in sticky immersive mode. Any failure is swallowed and the
            // screen still works.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val decorView = window.decorView
                val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                decorView.systemUiVisibility = uiOptions
            }
        } catch (e: Exception) {
        }

        mBinding.viewTitle.baseTitle.enableCenterShow(false)
        mBinding.viewTitle.titleLine.visibility = View.GONE

        // Decides whether the back key and the title's left control are available (see
        // onBackPressed).
        isCanBack = intent.getBooleanExtra("isCanBack", false)

        animationIn = AnimationUtils.loadAnimation(this, R.anim.avatar_alpha_in)
        animationOut = AnimationUtils.loadAnimation(this, R.anim.avatar_alpha_out)
        // Plays the raw resource through an android.resource URI built from the package name.
        mBinding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.avatar_start}"))
        mBinding.videoView.setOnPreparedListener { mediaPlayer ->
            isPrepared = true
            // The player is kept so onResume, the timeout branch and onVibrate can restart and
            // seek it.
            this.player = mediaPlayer
            if (isEndView)
                mediaPlayer.isLooping = true
            // Skips auto-start while a prompt holds the video paused, but still seeks to the saved
            // position.
            if (!isPause)
                mediaPlayer?.start()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer!!.seekTo(currentPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer!!.seekTo(currentPosition)
            }
        }
        mBinding.videoView.setOnCompletionListener {
            // The analytics event is sent only when back is disabled.
            finish()
            if (!isCanBack) {
                RealAnalystic.onNftVideoEnd(this)
            }
        }


        vibrator = com.altarel.android.avatar.utils.VibratorUtil()
        vibrator?.setOnVibrateListener(this)

        mBinding.lottieTouch.setOnClickListener(this)

        animationOut?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

            // Hides whichever view tagView points to when the fade ends, because the fade alone
            // doesn't set visibility.
            override fun onAnimationEnd(p0: Animation?) {
                tagView?.visibility = View.GONE
                tagView?.requestLayout()
            }
        })

        if (isCanBack) {
            mBinding.layoutExit.visibility = View.GONE
            // The left title control appears only when back is allowed, matching onBackPressed.
            mBinding.viewTitle.baseTitle.enableLeftShow(true)
        } else {
            mBinding.layoutExit.visibility = View.GONE
            mBinding.viewTitle.baseTitle.enableLeftShow(false)
        }

        volumeUtil = VolumeUtil(this)
        // The volume hint is shown only when media volume is 0; a null util also counts as 0.
        if ((volumeUtil?.getMediaVolume() ?: 0) > 0)
            mBinding.layoutVolume.visibility = View.GONE
        else
            mBinding.layoutVolume.visibility = View.VISIBLE

        mBinding.layoutVolume.requestLayout()
        mBinding.layoutVolume.postDelayed({
            // tagView is assigned inside the delayed block so it points at the volume hint when
            // this fade starts.
            tagView = mBinding.layoutVolume
            mBinding.layoutVolume.startAnimation(animationOut)
        }, 2000L)

        mBinding.layoutExit.setOnClickListener(this)
        // Starts polling for prompts; onDestroy removes it so the loop stops reposting against a
        // destroyed activity.
        handler.post(tick)
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    override fun initDB() {

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.lottie_touch -> {
                // Tapping the touch prompt fades it out and closes the screen.
                tagView = mBinding.layoutTouch
                mBinding.layoutTouch.startAnimation(animationOut)
                isPause = false
                finish()
            }

            R.id.layout_exit -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isOnInResume = true
        // onPause paused the vibrator, so it is restarted only while the shake prompt is still
        // open.
        if (isInShake)
            vibrator?.resume()
        try {
            // Before preparation the player is null, and the prepared listener handles the first
            // start.
            if (!isPrepared)
                return
            if (!isPause)
                player?.start()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player?.seekTo(currentPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                player?.seekTo(currentPosition)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        isOnInResume = false
        vibrator?.pause()
        // Saves the position before pausing so onResume and re-preparation can seek back to it.
        if (currentPosition < mBinding.videoView.currentPosition)
            currentPosition = mBinding.videoView.currentPosition
        if (isPrepared)
            mBinding.videoView.pause()
    }

    override fun onBackPressed() {
        // Without isCanBack the back key does nothing, so the video must end or be dismissed.
        if (isCanBack)
            super.onBackPressed()
    }

    override fun isLimitShowLoveRing(): Boolean {
        return true
    }

    override fun onVibrate() {
        // Vibrator callback: ends the shake prompt early, resumes the video at the saved position
        // and fades the shake layout out.
        player?.start()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player?.seekTo(currentPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            player?.seekTo(currentPosition)
        }
        isPause = false
        isInShake = false
        vibrator?.pause()
        tagView = mBinding.layoutShake
        mBinding.layoutShake.startAnimation(animationOut)
    }

    override fun finish() {
        super.finish()
        // The user id is read through safe calls, so it is null when no user is loaded.
        PrefsUtils.setAvatarVideoShow(true, AppMgr.getInstance().user?.user?.userId)
        overridePendingTransition(com.altarel.base.R.anim.anim_bottom_silent, com.altarel.base.R.anim.anim_alpha_activity_out)
    }

}
