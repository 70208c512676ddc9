/*
 * Grid adapter that shows gifts with an icon, name and price, taking the price and coin icon from
 * the heart or spark fields depending on a coin type. That type is read from the user's
 * preferences or set by the caller. Each bind fills both an unselected and a selected layout of
 * the item and shows only one, chosen by selectedPosition. Clicking a new gift reports it to the
 * listener without buying, records it as selected and rebinds every row, so the old selection
 * clears and the new one plays a short scale pulse.
 */
package com.altarel.base.gift

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.altarel.base.R
import com.altarel.base.app.AppMgr
import com.altarel.base.databinding.ItemChatGiftBinding
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pojo.gift.Gift
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.imageloader.ImageLoader

class ChatGiftItemAdapter(private val giftList: ArrayList<Gift>) :
    BaseAdapter<ItemChatGiftBinding, ChatGiftItemAdapter.ViewHolder>() {

    /**
     * Index of the selected gift, or -1 while none is chosen; compared with each bound position to
     * pick the visible layout.
     */
    private var selectedPosition = -1
    private var listener: OnItemClickListener? = null
    /**
     * Coin type: 2 selects heart prices and icon, any other value selects spark.
     */
    private var giftCoinType = 1
    /**
     * Whether binding the selected row plays the scale pulse.
     */
    private var isNeedAnimator = true

    override fun getLayoutId(): Int {
        // Reloads the coin type for the current user each time the layout id is requested, which
        // replaces any value passed to setGiftCoinType before that.
        giftCoinType = PrefsUtils.getGiftCoinType(AppMgr.getInstance().getUser()?.user?.userId)
        return R.layout.item_chat_gift
    }

    override fun createViewHolder(binding: ItemChatGiftBinding): ViewHolder {
        return ViewHolder(binding)
    }

    /**
     * Does not rebind, so the new prices appear only on rows bound after this call, and those
     * binds skip the pulse so a coin switch does not replay it.
     */
    fun setGiftCoinType(giftCoinType: Int){
        isNeedAnimator = false
        this.giftCoinType = giftCoinType
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (giftList.isEmpty()) return
        if (position > giftList.size || position < 0) return
        // The first row gets a top margin, the other rows a bottom margin
        if (position < 4) {
            // Position 2, for example, ends with 9dp above and none below, and position 5 with
            // none above and 10dp below; reassigning the params makes the view apply the new
            // margins.
            val itemLayoutParams = holder.dataBinding!!.root.layoutParams as? GridLayoutManager.LayoutParams
            itemLayoutParams?.topMargin = SysUtils.dip2px(9f)
            itemLayoutParams?.bottomMargin = SysUtils.dip2px(0f)
            holder.dataBinding!!.root.layoutParams = itemLayoutParams
        } else {
            val itemLayoutParams = holder.dataBinding!!.root.layoutParams as? GridLayoutManager.LayoutParams
            itemLayoutParams?.topMargin = SysUtils.dip2px(0f)
            itemLayoutParams?.bottomMargin = SysUtils.dip2px(10f)
            holder.dataBinding!!.root.layoutParams = itemLayoutParams
        }

        val gift = giftList[position]
        // The same icon goes into both the normal and selected image views, with one placeholder
        // used while loading and on failure, so either layout is ready when the selection changes.
        ImageLoader.loadImageViewLoding(
            holder.itemView.context,
            gift.icon?.trim(),
            holder.dataBinding!!.giftIcon,
            R.mipmap.icon_chat_gift_loding,
            R.mipmap.icon_chat_gift_loding
        )
        ImageLoader.loadImageViewLoding(
            holder.itemView.context,
            gift.icon?.trim(),
            holder.dataBinding!!.giftIconSelected,
            R.mipmap.icon_chat_gift_loding,
            R.mipmap.icon_chat_gift_loding
        )
        holder.dataBinding!!.giftName.text = gift.name ?: ""
        // Both price labels and both coin icons are set together because either layout may be the
        // visible one; a missing price shows as empty text.
        if (giftCoinType == 2) {
            holder.dataBinding!!.giftCoinValue.text = gift.priceHeart ?: ""
            holder.dataBinding!!.giftCoinValueSelected.text = gift.priceHeart ?: ""
            holder.dataBinding!!.giftCoinType.setBackgroundResource(R.mipmap.main_icon_heart)
            holder.dataBinding!!.giftCoinTypeSelected.setBackgroundResource(R.mipmap.main_icon_heart)
        } else {
            holder.dataBinding!!.giftCoinValue.text = gift.priceSpark ?: ""
            holder.dataBinding!!.giftCoinValueSelected.text = gift.priceSpark ?: ""
            holder.dataBinding!!.giftCoinType.setBackgroundResource(R.mipmap.main_icon_spark)
            holder.dataBinding!!.giftCoinTypeSelected.setBackgroundResource(R.mipmap.main_icon_spark)
        }

        // INVISIBLE rather than GONE keeps the hidden layout's space, so the cell size stays the
        // same when the selection moves.
        if (selectedPosition == position) {
            holder.dataBinding!!.giftSelected.visibility = View.VISIBLE
            holder.dataBinding!!.giftUnselected.visibility = View.INVISIBLE
            startAnimator(holder.dataBinding!!.giftSelected)
        } else {
            holder.dataBinding!!.giftSelected.visibility = View.INVISIBLE
            holder.dataBinding!!.giftUnselected.visibility = View.VISIBLE
        }

        // The handler captures this bind's position and gift; rebinding all rows on each selection
        // keeps those captured values current.
        holder.itemView.setOnClickListener {
            // A second click on the selected gift means buying it
            if (selectedPosition == position) {
                listener?.onItemClick(gift, true)
                return@setOnClickListener
            }
            // Re-enables the pulse so the rebind below animates the newly selected row even after
            // a coin switch turned it off.
            isNeedAnimator = true
            listener?.onItemClick(gift,false)
            holder.dataBinding!!.giftSelected.visibility = View.VISIBLE
            holder.dataBinding!!.giftUnselected.visibility = View.INVISIBLE
            selectedPosition = position
            // Rebinds every row so the previously selected one switches back to its unselected
            // layout.
            notifyDataSetChanged()
        }
    }

    private fun startAnimator(view: View) {
        if (!isNeedAnimator){
            return
        }
        // Scales up to 6% on both axes; the four values are spread evenly over 260 ms, so the view
        // grows for about 87 ms, holds, then shrinks back.
        val animator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.06f, 1.06f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.06f, 1.06f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(animator).with(animator2)
        animatorSet.duration = 260
        animatorSet.start()
    }

    inner class ViewHolder(binding: ItemChatGiftBinding) :
        BaseViewHolder<ItemChatGiftBinding>(binding)

    interface OnItemClickListener {
        fun onItemClick(gift: Gift?,isBuy:Boolean)
    }
}
