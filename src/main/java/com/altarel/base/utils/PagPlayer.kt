/*
 * Plays a queue of PAG animations loaded from assets on one bound PAGView, one after another. The
 * Builder holds all the state: the queue of compositions, the view, the user listener, the repeat
 * count and the duration. PagPlayer only forwards calls to it. Each play pops the head of the
 * queue, and the view's end callback starts the next one, so the user's onAnimationEnd fires only
 * after the last item. Call duration before addPag and repeatCount before bindView, because those
 * values are read only at those calls.
 */
package com.altarel.base.utils

import android.content.Context
import com.altarel.base.log.RLog
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import java.util.LinkedList

/**
 *
 * 可多次调用 addPag，先进先出
 *
 * PagPlayer.Builder(context).bindView(pagView).addPag(name).repeatCount(1).build().play()
 *
 */
class PagPlayer (val builder :Builder){


    fun play(){
        builder?.play()
    }

    fun stop(){
        builder?.stop()
    }

    fun addPag(name :String){
        builder?.addPag(name)
    }

    fun isPlaying():Boolean{
        return builder?.isPlaying()?:false
    }

    /**
     * Stops the view and drops every queued composition, so a later play() only stops the view.
     */
    fun release(){
        builder?.stop()
        builder?.clearPag()

    }

    class Builder(val context: Context){
        private var view:PAGView? = null
        private val assetManager = context.assets
        private var listener:PAGView.PAGViewListener?=null
        private var compositions :LinkedList<PAGComposition> = LinkedList()
        private var duration = 0;
        private var repeatCount = 1
        fun addPag(name :String):Builder{
            RLog.d(TAG, "addPag $name")
            // If loading fails and returns null, the file is skipped silently and the queue is
            // unchanged.
            val pagfile = PAGFile.Load(assetManager, name)
            if (pagfile != null) {
                // Each file gets its own composition sized to that file, so queued items may
                // differ in size.
                PAGComposition.Make(pagfile.width(), pagfile.height()).apply {
                    // A duration of 0 keeps the file's own length; otherwise the value is
                    // multiplied by 1000, so 3 becomes 3000.
                    if (duration > 0)
                        pagfile.setDuration(duration * 1000.toLong())
                    addLayer(pagfile)
                    compositions.add(this)
                }
            }
            return this
        }

        fun bindView(view: PAGView?):Builder{
            RLog.d(TAG, "bindView")
            this.view = view
            // The user listener is read when each callback runs, so addListener also works after
            // bindView.
            this.view?.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView?) {
                    RLog.d(TAG, "PAGPlayer onAnimationStart")
                    listener?.onAnimationStart(view)
                }
                override fun onAnimationEnd(view: PAGView?) {
                    RLog.d(TAG, "PAGPlayer onAnimationEnd")
                    if(compositions.isNotEmpty()){ //动画列表有值，继续播放
                        playNext()
                    }else {
                        listener?.onAnimationEnd(view)
                    }
                }
                override fun onAnimationCancel(view: PAGView?) {
                    RLog.d(TAG, "PAGPlayer onAnimationCancel")
                    listener?.onAnimationCancel(view)
                }
                override fun onAnimationRepeat(view: PAGView?) {
                    RLog.d(TAG, "PAGPlayer onAnimationRepeat")
                    listener?.onAnimationRepeat(view)
                }
            })
            // The count is set once on the view and applies to every queued item, not to each file
            // separately.
            this.view?.repeatCount = repeatCount
            return this
        }

        fun repeatCount(repeatCount:Int):Builder{
            this.repeatCount = repeatCount
            return this
        }

        fun duration(duration:Int):Builder{
            this.duration = duration
            return this
        }
        fun addListener(listener:PAGView.PAGViewListener):Builder{
            this.listener = listener
            return this
        }

        fun build() :PagPlayer {
            return PagPlayer(this)
        }

        fun play() {
            RLog.d(TAG, "play")
            if (compositions.isNotEmpty()) {
                RLog.d(TAG, "isNotEmpty")
                view?.apply {
                    // removeFirst shrinks the queue as items play, so an item plays again only if
                    // it is added again.
                    setComposition(compositions.removeFirst())
                    RLog.d(TAG, "compositions")
                    play()
                }
            } else {
                // When nothing is queued, play() stops the view instead of replaying the last
                // composition.
                view?.stop()
            }
        }

        fun playNext() {
            play()
        }

        fun stop(){
            view?.stop()
        }

        fun isPlaying():Boolean{
            return view?.isPlaying?:false
        }

        fun clearPag(){
            compositions.clear()
        }
    }
}
