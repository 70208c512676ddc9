/*
 * Shows five hub cards, each with a still icon and a looping raw video, and plays only the
 * selected card's video. onBindViewHolder records which holder sits at which position and loads
 * that card's icon and video. selectedPosition chooses the holder to play, while the adapter-level
 * startVideo and pauseVideo switch playback on or off for that holder.
 */
package com.altarel.android.avatar.activitys.fragment.adapter

import android.media.MediaPlayer
import android.net.Uri
import android.view.View

import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarItemHubBinding
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.imageloader.ImageLoader

class AvatarHubAdapter : BaseAdapter<AvatarItemHubBinding, AvatarHubAdapter.ViewHolder>() {

    /**
     * Holder whose video may play; it is null when nothing is selected or when the selected holder
     * was rebound.
     */
    private var selectedHolder: AvatarHubAdapter.ViewHolder? = null;
    /**
     * Maps each position to the holder currently bound there, so selectedPosition can find a
     * holder by position.
     */
    private var holderMap = HashMap<Int, ViewHolder>();
    /**
     * Adapter-wide playback switch; a newly selected holder only starts when this is true.
     */
    private var isSelected = false;

    override fun getLayoutId(): Int {
        return R.layout.avatar_item_hub
    }

    override fun createViewHolder(binding: AvatarItemHubBinding): ViewHolder {
        return ViewHolder(binding)
    }

    inner class ViewHolder(itemBinding: AvatarItemHubBinding) :
        BaseViewHolder<AvatarItemHubBinding>(itemBinding) {

        /**
         * Assigned in the prepared callback; calls on it are guarded by isPrepared.
         */
        private var player: MediaPlayer? = null
        private var isPrepared = false;
        private var isSelected = false;
        private var isHasPlay = false;// 이제 화면을 보고 있으면서 재생중인 상태인가


        /**
         * Clears the play flags because a recycled holder gets a new source, then builds an
         * android.resource URI from the package name and raw id. Once prepared, the player loops
         * and startVideo runs, but playback only begins if the holder is already selected.
         */
        fun initVideoView(rawId: Int) {
            try {
                isPrepared = false;
                isHasPlay = false;
                val videoView = dataBinding.videoView
                val path = "android.resource://${dataBinding.root.context.packageName}/${rawId}"
                videoView.setVideoURI(Uri.parse(path))
                dataBinding.videoView.setOnPreparedListener {
                    isPrepared = true
                    it.isLooping = true;
                    player = it
                    this.startVideo()
                }
                dataBinding.videoView.setOnInfoListener { mp, what, extra ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            // The icon is hidden only when the first frame renders on a selected,
                            // prepared holder, so the still image covers the view until video
                            // shows.
                            if (isSelected && isPrepared) {
                                dataBinding.hubIcon.visibility = View.INVISIBLE;
                                isHasPlay = true;
                            }
                        }
                        // For this info code the icon is shown again and isHasPlay is cleared, so
                        // a later startVideo waits for the next rendering start before hiding it.
                        10972 -> {
                            isHasPlay = false;
                            dataBinding.hubIcon.visibility = View.VISIBLE;
                        }
                    }
                    return@setOnInfoListener false
                }
            } catch (_: Exception) {
            }
        }

        private fun startVideo() {
            try {
                // Both flags are needed because selection can arrive before preparation, and in
                // that case the prepared callback calls this again. The icon is hidden here only
                // if a frame has already rendered; otherwise the rendering-start info hides it.
                if (isSelected && isPrepared) {
                    if (isHasPlay)
                        dataBinding.hubIcon.visibility = View.INVISIBLE;
                    dataBinding.videoView.visibility = View.VISIBLE
                    player?.start()
                }
            } catch (_: Exception) {
            }
        }

        private fun stopVideo() {
            try {
                dataBinding.hubIcon.visibility = View.VISIBLE
                // The pause is skipped until preparation, because player is only assigned then.
                if (isPrepared) {
                    player?.pause()
                }
            } catch (_: Exception) {
            }
        }

        /**
         * Stores the flag that startVideo and the info listener check, then plays or pauses.
         */
        fun setSelected(isSelected: Boolean, isHintImageView: Boolean = true) {
            this.isSelected = isSelected;
            if (isSelected)
                startVideo()
            else
                stopVideo()
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder may still be mapped to its old position, so that entry is removed. If
        // the holder was selected, it is also paused and cleared. Example: holder H bound at 1 and
        // rebound to 4 loses key 1, and if H was selected, selectedHolder becomes null.
        if (holderMap[position] != holder) {
            holderMap.values.remove(holder)
            if (holder == selectedHolder) {
                holder.setSelected(false)
                selectedHolder = null
            }
        }
        holderMap[position] = holder;
        when (position) {
            0 -> {
                ImageLoader.loadRoundImageTranperant(
                    holder.itemView.context,
                    R.mipmap.avatar_hub_1,
                    holder.dataBinding.hubIcon,
                    16
                );
                holder.dataBinding.name.setText("Ready to use Avatars")
                holder.initVideoView(R.raw.hub_1)
            }
            1 -> {
                ImageLoader.loadRoundImageTranperant(
                    holder.itemView.context,
                    R.mipmap.avatar_hub_2,
                    holder.dataBinding.hubIcon,
                    16
                );
                holder.dataBinding.name.setText("Avatar Chat")
                holder.initVideoView(R.raw.hub_2)
            }
            2 -> {
                ImageLoader.loadRoundImageTranperant(
                    holder.itemView.context,
                    R.mipmap.avatar_hub_3,
                    holder.dataBinding.hubIcon,
                    16
                );
                holder.dataBinding.name.setText("Avatar Party")
                holder.initVideoView(R.raw.hub_3)
            }
            3 -> {
                ImageLoader.loadRoundImageTranperant(
                    holder.itemView.context,
                    R.mipmap.avatar_hub_4,
                    holder.dataBinding.hubIcon,
                    16
                );
                holder.dataBinding.name.setText("Avatar sticker")
                holder.initVideoView(R.raw.hub_4)
            }
            4 -> {
                ImageLoader.loadRoundImageTranperant(
                    holder.itemView.context,
                    R.mipmap.avatar_hub_5,
                    holder.dataBinding.hubIcon,
                    16
                );
                holder.dataBinding.name.setText("Avatar camera")
                holder.initVideoView(R.raw.hub_5)
            }
        }
    }

    fun selectedPosition(position: Int) {
        // The holder is null when the position has not been bound yet; the previous holder is
        // still stopped and nothing plays. Selecting the current holder again returns early, so
        // its video is not restarted.
        val holder = holderMap[position];
        if (holder == selectedHolder)
            return;
        selectedHolder?.setSelected(false)
        selectedHolder = holder;
        if (isSelected)
            selectedHolder?.setSelected(true)
    }

    /**
     * Turns playback on for the selected holder; the flag is kept so later selections follow it.
     */
    fun startVideo() {
        isSelected = true;
        selectedHolder?.setSelected(true)
    }

    fun pauseVideo() {
        isSelected = false;
        selectedHolder?.setSelected(false)
    }

    /**
     * Five, matching the branches of onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
