/*
 * Binds each string in the shared image list to a grid cell. A non-empty string is a file path,
 * loaded as a rounded image with no click action. An empty string draws the add-image tile, and
 * tapping it opens MultiPickAlbumActivity for a result that the hosting activity receives.
 */
package com.altarel.base.pages.settings.feedback

import android.app.Activity

import com.altarel.base.R
import com.altarel.base.databinding.ItemFeedbackImageBinding
import com.altarel.base.pages.album.MultiPickAlbumActivity
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.imageloader.ImageLoader

/**
 * Reads the list it was given and never changes it; the owner adds entries and sends the notify
 * calls.
 */
class FeedbackAdapter(private val imagesList: List<String>) : BaseAdapter<ItemFeedbackImageBinding, FeedbackAdapter.ViewHolder>() {
    inner class ViewHolder(dataBinding: ItemFeedbackImageBinding) : BaseViewHolder<ItemFeedbackImageBinding>(dataBinding)

    override fun getLayoutId(): Int {
        return R.layout.item_feedback_image
    }

    override fun createViewHolder(binding: ItemFeedbackImageBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (imagesList.isEmpty()) return
        if (position > imagesList.size || position < 0) return

        val data = imagesList[position]
        if (data.isEmpty()) {
            // An empty string marks the add-image tile.
            holder.dataBinding.image.setImageResource(R.mipmap.icon_feedback_add_image_default)
            holder.dataBinding.image.setOnClickListener {
                // startForResult needs an Activity; if the view's context is not one, the tap does
                // nothing.
                val activity = holder.dataBinding.root.context as? Activity
                activity?.run {
                    MultiPickAlbumActivity.startForResult(this, true, false)
                }
            }
        } else {
            ImageLoader.loadRoundImage(holder.itemView.context, data, holder.dataBinding.image)
            // Holders are recycled, so a cell that once showed the add tile would otherwise keep
            // opening the album.
            holder.dataBinding.image.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }
}
