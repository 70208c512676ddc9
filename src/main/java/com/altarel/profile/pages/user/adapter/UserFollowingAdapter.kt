/*
 * Binds a list of UserInfo entries onto a shared row layout and lets each row follow or unfollow
 * that user. onBindViewHolder fills in the avatar and names and picks the action label from the
 * entry's relation flags. It also wires the clicks: the avatar and name area open the profile, and
 * the action button sends a follow or unfollow request. addFollow and removeFollow run through
 * ProfileRequestManager and toggle the owning fragment's loading dialog. On success they change
 * the same UserInfo object held in items, then call notifyDataSetChanged so the row is bound again
 * with its new label.
 */
package com.altarel.profile.pages.user.adapter

import android.view.View
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pages.profile.UserProfileActivity
import com.altarel.base.utils.SysUtils
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileItemFollowingBinding
import com.altarel.profile.pages.user.dialog.UnfollowDialog
import com.altarel.profile.pages.user.fragment.UserFollowingFragment
import com.altarel.profile.pages.user.model.Relation
import com.altarel.profile.pages.user.model.UserInfo
import com.altarel.profile.requests.ProfileRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 关注和粉丝列表
 */
class UserFollowingAdapter(val items: ArrayList<UserInfo>?, var followingFragment: UserFollowingFragment) :
    BaseAdapter<ProfileItemFollowingBinding,UserFollowingAdapter.ViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.profile_item_following
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null or empty list, or a position outside 0 until size, returns before any view is
        // touched.
        if (items.isNullOrEmpty() || position >= items.size || position < 0) {
            return
        }
        val userInfo = items[position]
        holder.dataBinding.avatar.setNickText(userInfo.userName)
        holder.dataBinding.avatar.setPlanetColor(userInfo.planetType ?: 0)
        holder.dataBinding.nickName.text = userInfo.userName
        holder.dataBinding.userName.text = userInfo.uniqueName

        // Labels are checked in order: isFollower 1 with isFollowee 1 gives friends, isFollowee 1
        // alone gives following, and anything else, including a null relation, gives follow with
        // the button selected. For example, isFollower 0 with isFollowee 1 takes the second
        // branch.
        val relation = userInfo.relation
        if (relation != null && relation.isFollower == 1 && relation.isFollowee == 1) {
            holder.dataBinding.action.text =
                holder.itemView.context.getString(R.string.profile_user_friends)
            holder.dataBinding.action.isSelected = false
        } else if (relation != null && relation.isFollowee == 1) {
            holder.dataBinding.action.isSelected = false
            holder.dataBinding.action.text =
                holder.itemView.context.getString(R.string.profile_user_following)
        } else {
            holder.dataBinding.action.isSelected = true
            holder.dataBinding.action.text =
                holder.itemView.context.getString(R.string.profile_user_follow)
        }
        // VISIBLE is set again in the else branch because a reused holder may have been hidden by
        // an earlier row with no uniqueName.
        if (userInfo.uniqueName.isNullOrEmpty()) {
            holder.dataBinding.userName.visibility = View.GONE
        } else {
            holder.dataBinding.userName.visibility = View.VISIBLE
            holder.dataBinding.userName.text = userInfo.uniqueName
        }

        // The relation is read when the button is clicked, not when the row is bound, so a follow
        // that has just succeeded sends the next click down the unfollow path. Unfollow first asks
        // for confirmation through UnfollowDialog; follow is sent at once.
        holder.dataBinding.action.setOnClickListener {
            if (userInfo.relation != null && userInfo.relation!!.isFollowee == 1) {
                val dialog =
                    UnfollowDialog(holder.dataBinding.root.context, userInfo, object : UnfollowDialog.OnUnfollowListener {
                        override fun onUnfollow() {
                            removeFollow(userInfo)
                            RealAnalystic.logBothEvent(
                                holder.dataBinding.root.context, AnalysticEvent(
                                    "C_unfollow_click"
                                )
                            )
                        }

                    })
                // The dialog is anchored to the action button with a negative vertical offset of
                // SysUtils.dip2px(73F).
                dialog.showAsDropDown(
                    holder.dataBinding.action, 0, -SysUtils.dip2px(
                        73F
                    )
                )
            } else {
                addFollow(userInfo)
                RealAnalystic.logBothEvent(
                    holder.dataBinding.root.context, AnalysticEvent(
                        "C_follow_click"
                    )
                )
            }
        }
        holder.dataBinding.avatar.setOnClickListener {
            UserProfileActivity.start(holder.itemView.context, userInfo.userid)
        }
        holder.dataBinding.layoutName.setOnClickListener {
            UserProfileActivity.start(holder.itemView.context, userInfo.userid)
        }
    }

    /**
     * Sends the unfollow request for the user's id, or an empty string when userInfo or its userid
     * is null. The loading dialog shows on subscribe, and doFinally hides it after success, error
     * or disposal. bindUntilEvent ends the stream when the fragment's lifeCycleSubject emits
     * ActivityEvent.DESTROY.
     */
    private fun removeFollow(userInfo: UserInfo?) {
        ProfileRequestManager.getInstance().removeFollow(userInfo?.userid ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                followingFragment.showDialogLoading()
            }.doFinally {
                followingFragment.hindDialogLoading()
            }.compose(
                RxLifecycle.bindUntilEvent(
                    followingFragment.lifeCycleSubject, ActivityEvent.DESTROY
                )
            )?.subscribe(object : BaseObserver<Relation>() {
                // Only isFollowee is cleared and isFollower stays, so a friends row drops to the
                // follow label. A null relation stays null, which also binds as follow.
                override fun success(data: Relation) {
                    userInfo?.relation?.isFollowee = 0
                    notifyDataSetChanged()
                }

                // The message is shown only when it is non-empty and the fragment is still added;
                // otherwise the error is dropped silently.
                override fun error(code: Int, msg: String) {
                    if (!msg.isNullOrEmpty() && followingFragment.isAdded) {
                        followingFragment.showAlertSnackBar(msg)
                    }
                }
            })
    }

    /**
     * Works like removeFollow for the follow request, with the same threading, loading dialog and
     * lifecycle binding.
     */
    private fun addFollow(userInfo: UserInfo?) {
        ProfileRequestManager.getInstance().addFollow(userInfo?.userid ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                followingFragment.showDialogLoading()
            }.doFinally {
                followingFragment.hindDialogLoading()
            }.compose(
                RxLifecycle.bindUntilEvent(
                    followingFragment.lifeCycleSubject, ActivityEvent.DESTROY
                )
            )?.subscribe(object : BaseObserver<Relation>() {
                override fun success(data: Relation) {
                    // Setting isFollowee to 1 turns the label into following, or friends if
                    // isFollower is already 1. A null relation is taken from the reply first.
                    if (userInfo?.relation == null) userInfo?.relation = data
                    userInfo?.relation?.isFollowee = 1
                    notifyDataSetChanged()
                }

                override fun error(code: Int, msg: String) {
                    if (!msg.isNullOrEmpty() && followingFragment.isAdded) {
                        followingFragment.showAlertSnackBar(msg)
                    }
                }
            })
    }

    /**
     * A null list counts as zero rows, matching the guard in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        if (items == null) return 0
        return items.size
    }

    override fun createViewHolder(binding: ProfileItemFollowingBinding): ViewHolder {
        return ViewHolder(binding)
    }

    /**
     * Only hands the binding to BaseViewHolder, which exposes it as dataBinding.
     */
    inner class ViewHolder(dataBinding: ProfileItemFollowingBinding) :
        BaseViewHolder<ProfileItemFollowingBinding>(dataBinding)
}
