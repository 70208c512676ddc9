/*
 * Binds the friends list onto the same row layout, with the action button fixed as a Chat button.
 * The avatar and name area open the user's profile. The action button logs a chat click event and
 * opens a one-to-one chat with that user.
 */
package com.altarel.profile.pages.user.adapter

import android.view.View
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pages.chat.p2p.SingleChatActivity
import com.altarel.base.pages.profile.UserProfileActivity
import com.altarel.base.pojo.User
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileItemFollowingBinding
import com.altarel.profile.pages.user.model.UserInfo

/**
 * 好友列表
 */
class UserFriendsAdapter(val items: ArrayList<UserInfo>?) :
    BaseAdapter<ProfileItemFollowingBinding, UserFriendsAdapter.ViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.profile_item_following
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items.isNullOrEmpty() || position >= items.size || position < 0) {
            return
        }
        val userInfo = items[position]
        // Label and selection are set on every bind, so the button never keeps state from another
        // row. Unselected matches how the following adapter styles its following and friends
        // labels.
        holder.dataBinding.action.isSelected = false
        holder.dataBinding.action.text = "Chat"
        holder.dataBinding.avatar.setNickText(userInfo.userName)
        // A missing planetType falls back to User.PLANET_GRAY from the base pojo, not the 0 used
        // by the following and search adapters.
        holder.dataBinding.avatar.setPlanetColor(userInfo.planetType ?: User.PLANET_GRAY)
        holder.dataBinding.nickName.text = userInfo.userName
        holder.dataBinding.userName.text = userInfo.uniqueName
        if (userInfo.uniqueName.isNullOrEmpty()) {
            holder.dataBinding.userName.visibility = View.GONE
        } else {
            holder.dataBinding.userName.visibility = View.VISIBLE
            holder.dataBinding.userName.text = userInfo.uniqueName
        }
        holder.dataBinding.avatar.setOnClickListener {
            UserProfileActivity.start(holder.itemView.context, userInfo.userid)
        }
        holder.dataBinding.layoutName.setOnClickListener {
            UserProfileActivity.start(holder.itemView.context, userInfo.userid)
        }
        holder.dataBinding.action.setOnClickListener {
            // A row without a userid ignores the click, so neither the event nor the chat screen
            // fires for it.
            if (holder.itemView.context != null && !userInfo.userid.isNullOrEmpty()) {
                RealAnalystic.logBothEvent(
                    holder.itemView.context, AnalysticEvent(
                        "C_chat_click"
                    )
                )
                SingleChatActivity.start(holder.itemView.context, userInfo.userid)
            }
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        if (items == null) return 0
        return items.size
    }

    override fun createViewHolder(binding: ProfileItemFollowingBinding) = ViewHolder(binding)

    inner class ViewHolder(dataBinding: ProfileItemFollowingBinding) :
        BaseViewHolder<ProfileItemFollowingBinding>(dataBinding)
}
