/*
 * Binds user search results onto the shared row layout with the action button hidden, so tapping
 * anywhere on a row only opens that user's profile.
 */
package com.altarel.profile.pages.user.adapter

import android.view.View
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pages.profile.UserProfileActivity
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileItemFollowingBinding
import com.altarel.profile.pages.user.model.User

/**
 * 用户搜索结果列表
 */
class UserSearchAdapter(var items: ArrayList<User>?) :
    BaseAdapter<ProfileItemFollowingBinding, UserSearchAdapter.ViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.profile_item_following
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // items is a var property, so Kotlin cannot smart-cast it after the null check, which is
        // why the ?. form is used here and !! in getItemCount. A null list or an out-of-range
        // position returns early.
        if (items.isNullOrEmpty() || position >= (items?.size ?: 0) || position < 0) {
            return
        }
        val userInfo = items?.get(position)
        holder.dataBinding.action.visibility = View.GONE
        holder.dataBinding.avatar.setNickText(userInfo?.userName)
        holder.dataBinding.avatar.setPlanetColor(userInfo?.planetType ?: 0)
        holder.dataBinding.nickName.text = userInfo?.userName
        if (userInfo?.uniqueName.isNullOrEmpty()) {
            holder.dataBinding.userName.visibility = View.GONE
        } else {
            holder.dataBinding.userName.visibility = View.VISIBLE
            holder.dataBinding.userName.text = userInfo?.uniqueName
        }
        // The whole row is the click target here, and userid is passed on even when it is null.
        holder.itemView?.setOnClickListener {
            UserProfileActivity.start(holder.itemView.context, userInfo?.userid)
        }
    }

    /**
     * A null list counts as zero rows; any other list is read at each call, so a newly assigned
     * list is what gets counted.
     */
    override fun getItemCount(): Int {
        if (items == null) return 0
        return items!!.size
    }

    override fun createViewHolder(binding: ProfileItemFollowingBinding) = ViewHolder(binding)

    inner class ViewHolder(dataBinding: ProfileItemFollowingBinding) :
        BaseViewHolder<ProfileItemFollowingBinding>(dataBinding)
}
