/*
 * A full-screen dialog that plays PAG gift animations by asset name. Callers pass either a gift
 * id, which is looked up in giftMap, or a raw asset name. While no player exists, names wait in
 * giftQueue; initView then builds the player, adds the queued names and starts playback. isPlaying
 * stops repeated id calls from showing the dialog again, and onDestroyView releases the player and
 * resets that flag.
 */
package com.altarel.base.pages.chat.gif

import android.os.Handler

import androidx.fragment.app.FragmentActivity

import com.altarel.base.R
import com.altarel.base.databinding.DialogCahtGifPlayerBinding
import com.altarel.base.log.RLog
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment

import org.libpag.PAGView

class GifPlayerDialog(val mContext: FragmentActivity): BaseDialogFragment<DialogCahtGifPlayerBinding>(), PAGView.PAGViewListener {
    var player: PagPlayer? = null
    var isPlayEndClose = false //是否播放结束关闭
    var isPlaying = false
    override fun getLayoutId(): Int = R.layout.dialog_caht_gif_player

    init {
        // -2.0: wrap content
        setDialogSizeRatio(-2.0, -2.0)

    }

    override fun initView() {
        RLog.d(TAG, "initView")
        // The dialog is resized only when both screen sizes are positive. Otherwise it keeps the
        // wrap-content ratio set in init.
        if (SysUtils.getScreenWidth() > 0 && SysUtils.getScreenHeight() > 0) {
            setSize(SysUtils.getScreenWidth(), SysUtils.getScreenHeight())
        }
        mBinding!!.close.setOnClickListener {
            player?.release()
            dismiss()
        }
        // The player is built when the view is created; onDestroyView releases and clears it.
        if (player == null) {
            player = PagPlayer.Builder(requireContext())
                .duration(-1)
                .bindView(mBinding?.pagview) // 绑定PAGView
                .addListener(this)
                .build()
        }
        // This adds the names queued by playGif(id, ...) before the player existed.
        for (item in giftQueue) {
            player?.addPag(item)
        }
        giftQueue.clear()
        player?.play()
    }

    override fun init() {
    }

    fun playGif(assets: String) {
        RLog.d(TAG, "playGif")
        // 播放gif
        showDialog(mContext)
        // After 200 ms the view and player may exist. If player is still null, the call does
        // nothing and this asset is not queued.
        handler.postDelayed({
            player?.addPag(assets)
            if (player?.isPlaying() != true) {
                RLog.d(TAG, "playGif to Playing")
                player?.play()
            }
        }, 200)
    }

    var isShowing = false
    /**
     * The handler is bound to the looper of the thread that constructs the dialog.
     */
    val handler = Handler()
    val giftQueue = ArrayList<String>()
    override fun showDialog(context: FragmentActivity) {
        super.showDialog(context)
        isShowing = true

    }
    override fun dismiss() {
        super.dismiss()
        isShowing = false
    }

    fun playGif(id: Int, isPlayEndClose: Boolean) {
        RLog.d(TAG, "playGif")
        // 播放gif
        giftMap[id]?.let {
            if (it.isEmpty()) {
                return
            }
            if (player == null) {
                giftQueue.add(it)
            } else {
                player?.addPag(it)
            }
            // A second gift while one is playing is only added to the player. It does not show the
            // dialog again or change isPlayEndClose.
            if (isPlaying) return
            isPlaying = true
            showDialog(mContext)
            this.isPlayEndClose = isPlayEndClose

        }

    }

    companion object{
        const val TAG = "GifPlayerDialog"
        /**
         * Maps gift ids 1 to 8 to asset names. For any other id, playGif(id, ...) does nothing.
         */
        val giftMap: Map<Int, String> = mutableMapOf(
            1 to "gift_effect_hearts.pag",
            2 to "gift_effect_eggplant.pag",
            3 to "gift_effect_poop.pag",
            4 to "gift_effect_kiss.pag",
            5 to "gift_effect_donut.pag",
            6 to "gift_effect_peach.pag",
            7 to "gift_effect_puggy.pag",
            8 to "gift_effect_rocket.pag"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and cleared so the next initView builds a fresh one.
        player?.release()
        player = null
        isPlaying = false
    }

    override fun onAnimationStart(pagView: PAGView) {
    }

    override fun onAnimationEnd(pagView: PAGView) {
        // The flag comes from the last playGif(id, ...) that started playing. playGif(String)
        // never sets it.
        if (isPlayEndClose) {
            dismiss()
        }
    }

    override fun onAnimationCancel(pagView: PAGView) {
    }

    override fun onAnimationRepeat(pagView: PAGView) {
    }
}
