/*
 * Fills token grid cells, choosing the placeholder image from isSbt and whether tokenImage is
 * empty. The first holder it creates registers the adapter with EventBus. Each bind also makes it
 * an observer of the host FragmentActivity's lifecycle. Clicking an SBT that has no image stores
 * that token in info. A matching SbtUpdateEvent later writes the image path into that stored token
 * and redraws the grid. When the activity is destroyed, the adapter unregisters from both.
 */
package com.altarel.android.nft.pages

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.altarel.android.nft.R
import com.altarel.android.nft.databinding.NftItemTokenBindingImpl
import com.altarel.android.nft.model.TokenInfo
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pojo.eventbus.SbtUpdateEvent
import com.altarel.base.utils.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * token
 */
class NftTokenAdapter(var nftTokenInfo: MutableList<TokenInfo>) :
    BaseAdapter<NftItemTokenBindingImpl, NftTokenAdapter.ViewHolder>(), LifecycleObserver {
    /**
     * Holds the last clicked SBT without an image; only the click listener sets it.
     */
    private var info: TokenInfo? = null
    override fun getLayoutId(): Int = R.layout.nft_item_token
    /**
     * Kept so onDestroy can remove this observer from the same lifecycle.
     */
    private var lifecycle: Lifecycle? = null
    override fun createViewHolder(binding: NftItemTokenBindingImpl): ViewHolder {
        // createViewHolder runs for every holder, and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (nftTokenInfo.isEmpty()) {
            return
        }
        if (position > nftTokenInfo.size || position < 0) {
            return
        }
        val info = nftTokenInfo[position]

        // For example, isSbt 0 always gets the NFT placeholder. isSbt 1 with an image gets the SBT
        // placeholder, and isSbt 1 with a null or empty image gets the update placeholder.
        when {
            info.isSbt != 1 -> {
                ImageLoader.loadRoundImageView(
                    holder.itemView.context, info.tokenImage, holder.dataBinding.nftIcon,
                    com.altarel.base.R.mipmap.icon_nft_default, com.altarel.base.R.mipmap.icon_nft_default, 12,
                    ImageLoader.Mode.MODE_CENTER
                )

            }
            info.isSbt == 1 && !info.tokenImage.isNullOrEmpty() -> {
                ImageLoader.loadRoundImageView(
                    holder.itemView.context, info.tokenImage, holder.dataBinding.nftIcon,
                    com.altarel.base.R.mipmap.icon_sbt_default, com.altarel.base.R.mipmap.icon_sbt_default, 12,
                    ImageLoader.Mode.MODE_CENTER
                )
            }
            info.isSbt == 1 && info.tokenImage.isNullOrEmpty() -> {
                ImageLoader.loadRoundImageView(
                    holder.itemView.context, info.tokenImage, holder.dataBinding.nftIcon,
                    com.altarel.base.R.mipmap.icon_sbt_updata_default, com.altarel.base.R.mipmap.icon_sbt_updata_default, 12,
                    ImageLoader.Mode.MODE_CENTER
                )
            }
        }


        holder.dataBinding.nftName.text = info.tokenName

        (holder.itemView.context as? FragmentActivity)?.lifecycle?.removeObserver(this)
        (holder.itemView.context as? FragmentActivity)?.lifecycle?.addObserver(this)
        // The remove-then-add just above keeps a single observer registration however often cells
        // bind. The stored lifecycle is the one onDestroy will detach from.
        lifecycle = (holder.itemView.context as? FragmentActivity)?.lifecycle

        // Only SBTs without an image react to clicks; other cells get a null listener because
        // holders are recycled.
        if (info.isSbt == 1 && info.tokenImage.isNullOrEmpty()) {
            holder.itemView.setOnClickListener {
                // this.info points at the same list element, so the update in
                // onDownloadEventChanged changes the list item itself.
                this.info = info
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }

    }


    override fun getItemCount(): Int {
        return nftTokenInfo.size
    }

    inner class ViewHolder(dataBinding: NftItemTokenBindingImpl) :
        BaseViewHolder<NftItemTokenBindingImpl>(dataBinding)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEventChanged(event: SbtUpdateEvent) {
        /**
         * Compares sbtId's string form with tokenId, ignoring case; sbtId 42 matches tokenId "42".
         * With no stored info the other side is null and the check is false.
         */
        if (event.sbtId.toString().equals(info?.tokenId, true)) {
            // A null path is stored as the empty string, so the cell stays on the update
            // placeholder branch.
            info?.tokenImage = event.path ?: ""
            // The whole grid is redrawn because the adapter keeps no position for the stored
            // token.
            notifyDataSetChanged()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Runs on the activity's ON_DESTROY and undoes both the EventBus and the lifecycle
        // registration.
        EventBus.getDefault().unregister(this)
        lifecycle?.removeObserver(this)
    }
}
