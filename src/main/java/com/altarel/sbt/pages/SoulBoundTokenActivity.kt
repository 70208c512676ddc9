/*
 * Shows the soul-bound token mint screen, with a live clock, a QR code of the user's share URL, an
 * intro animation and a mint button. Tapping mint stops the clock, disables the button and asks
 * the presenter to mint, and the presenter answers through onToken. On success, or on failure code
 * 700012, the completed flag is saved and a non-cancelable community dialog opens a second later.
 * On any other failure the clock restarts, the button is re-enabled and the reason is shown. When
 * the intro animation ends it hands off to the level card animation, and the back key is
 * swallowed.
 */
package com.altarel.sbt.pages

import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.journeyapps.barcodescanner.EncodingHandler
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.log.RLog
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SBTUtil
import com.altarel.base.utils.ShareUtils
import com.altarel.sbt.R
import com.altarel.sbt.databinding.ActivitySoulBoundTokenBinding
import com.altarel.sbt.dialog.SBTCommunityDialog
import com.altarel.sbt.model.SoulBoundTokenResult

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import org.libpag.PAGView

class SoulBoundTokenActivity :
    BaseDBActivity<ActivitySoulBoundTokenBinding, SoulBoundTokenContact.Presenter>(),
    SoulBoundTokenContact.IView {
    var dialog: SBTCommunityDialog? = null
    /**
     * Used only inside the clock's TimerTask to format the current time with 24-hour fields and
     * seconds.
     */
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Holds the running clock and is null when stopped, so stopTimer can be called any number of
     * times.
     */
    var timer: Timer? = null

    override fun createPresenter(): SoulBoundTokenContact.Presenter {
        return SoulBoundTokenContact.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.activity_soul_bound_token
    }

    override fun initDBView() {
        super.initDBView()
        // If the "user_name" extra is missing, uid is null, the label reads "@null" and null is
        // passed to the mint request.
        val uid = intent.getStringExtra("user_name")
        mBinding.username.text = "@$uid"
        mBinding.sbtMint.setOnClickListener {
            // Disabling the button first stops repeated taps from sending a second mint request
            // while one is pending; onToken re-enables it only on ordinary failures.
            it.isEnabled = false
            // Freezes the clock at the moment of minting; onToken restarts it only when the mint
            // fails with a code other than 700012.
            stopTimer()
            mPresenter.soulBoundToken(uid)
            RealAnalystic.logBothEvent(
                this@SoulBoundTokenActivity,
                AnalysticEvent("C_login_SBT_mint_click")
            )
        }
        // Requests the share URL with the argument 1 and encodes it in the callback as a QR bitmap
        // sized to the view's measured height at that moment; if the binding has no qrcode view,
        // nothing is drawn.
        ShareUtils.createSbtShareUrl(
            AppMgr.getInstance().getUser().user.userId,
            AppMgr.getInstance().getUser().user.realId,
            1
        ) {
            mBinding.qrcode?.apply {
                setImageBitmap(EncodingHandler.createQRCode(it, this.measuredHeight))
            }
        }
        startTimer()
        initPlayPrePagView()
        RealAnalystic.logBothEvent(this, AnalysticEvent("C_login_SBT_exp"))
    }

    private fun startTimer() {
        // Each call creates a fresh Timer, because a cancelled one cannot be rescheduled; with no
        // initial delay and a 1000 ms period, the label updates at once and then every second.
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Formatting happens on the timer's background thread, and only the text update is
                // posted to the UI thread.
                val timerstamp = format.format(Date())
                runOnUiThread {
                    mBinding.sbtTime.text = timerstamp
                }
            }
        }, 0, 1000)
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onToken(
        success: Boolean,
        data: SoulBoundTokenResult?,
        code: Int,
        failReason: String?
    ) {
        if (success) {
            // A success with null data does nothing: no ID, no saved flag and no dialog.
            data?.let {
                mBinding.sbtId.text = "No." + data.sbtID
                PrefsUtils.saveSBTMintCompete(true)
                // The dialog opens 1000 ms later through the root view's handler, after the ID
                // text has been set.
                mBinding.root.postDelayed({
                    showSBTCommunityDialog()
                }, 1000)
            }
        } else {
            if (code == 700012) {//sbt already minted
                // This code takes the success path without an ID: the flag is saved and the dialog
                // shown, while the button stays disabled and the clock stays stopped.
                PrefsUtils.saveSBTMintCompete(true)
                mBinding.root.postDelayed({
                    showSBTCommunityDialog()
                }, 1000)
                return
            }
            // The mint click already stopped the clock, so restarting it here leaves a single
            // Timer running.
            startTimer()
            mBinding.sbtMint.isEnabled = true
            showRedSnack(failReason)
        }
    }

    private fun showSBTCommunityDialog() {
        // The dialog is created once and reused; the two cancel settings stop the user from
        // dismissing it with back or with a tap outside.
        if (dialog == null) {
            dialog = SBTCommunityDialog()
        }
        dialog?.apply {
            isCancelable = false
            setCanceledOnTouchOutside(false)
        }
        dialog?.showDialog(this)

    }

    /**
     * Starts the container fade-in and plays the card file that SBTUtil.getLevelPagFileName picks
     * for the level; the only caller here is the intro's end handler, which passes 0.
     */
    private fun initPlayPagView(sbtLevel: Int) {
        sbtContainerAnimation()
        val pagView = mBinding.pagCard
        PagPlayer.Builder(this)
            .bindView(pagView)
            .addPag(
                SBTUtil.getLevelPagFileName(sbtLevel)
            )
            .build()
        pagView.play()
    }

    private fun sbtContainerAnimation() {
        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.sbt_anim_alpha)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                RLog.d("sbtContainerAnimation", "onAnimationStart")
                // Visibility is switched on at animation start, so the container appears through
                // the alpha fade.
                mBinding.sbtContainer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                RLog.d("sbtContainerAnimation", "onAnimationEnd")
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        mBinding.sbtContainer.startAnimation(anim)
    }

    private fun initPlayPrePagView() {
        // Plays sbt_mint.pag as an intro; when it ends, the intro view is removed and
        // initPlayPagView(0) takes over, so the card animation never overlaps the intro.
        val pagView = mBinding.prePag
        PagPlayer.Builder(this)
            .bindView(pagView)
            .addPag("sbt_mint.pag")
            .addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView?) {

                }

                override fun onAnimationEnd(view: PAGView?) {
                    mBinding.prePag.visibility = View.GONE
                    initPlayPagView(0)
                }

                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

            })
            .build()
        pagView.play()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;// 拦截事件传递,从而屏蔽back键。
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Stopping the timer here ends the background task so it no longer posts updates to the
     * destroyed activity's binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }
}
