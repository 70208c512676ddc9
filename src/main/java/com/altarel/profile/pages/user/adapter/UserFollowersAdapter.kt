/*
 * Binds each UserInfo into a follow-list row with avatar, nickname, optional unique name and a
 * follow/friends button, and turns button taps into follow or unfollow requests. The button state
 * comes from relation.isFollowee: 1 shows the friends label unselected, and any other value or a
 * null relation shows the follow label selected. Both requests run on the io scheduler, deliver on
 * the main thread and show then hide the fragment's loading dialog. They stop once the fragment's
 * lifecycle subject emits DESTROY. On success they change the UserInfo held in items and redraw
 * the whole list.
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
import com.altarel.profile.pages.user.fragment.UserFollowersFragment
import com.altarel.profile.pages.user.model.Relation
import com.altarel.profile.pages.user.model.UserInfo
import com.altarel.profile.requests.ProfileRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The fragment supplies the loading dialog, the snackbar and the lifecycle subject used by both
 * requests; a null items list gives a count of 0.
 */
class UserFollowersAdapter(
        val items: ArrayList<UserInfo>?,
        var userFollowersFragment: UserFollowersFragment)
  : BaseAdapter<ProfileItemFollowingBinding, UserFollowersAdapter.ViewHolder>() {

  override fun getLayoutId(): Int {
    return R.layout.profile_item_following
  }

  override fun createViewHolder(binding: ProfileItemFollowingBinding): ViewHolder {
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (items == null || items.isEmpty()) return
    if (position > items.size || position < 0) return
    val info = items[position]
    // A null relation or isFollowee of 0 both land in the else branch and count as not followed.
    if (info.relation?.isFollowee == 1) {
      holder.dataBinding.action.isSelected = false
      holder.dataBinding.action.text = holder.itemView.context.getString(R.string.profile_user_friends)
    } else {
      holder.dataBinding.action.isSelected = true
      holder.dataBinding.action.text = holder.itemView.context.getString(R.string.profile_user_follow)
    }
    holder.dataBinding.avatar.setNickText(info.userName)
    // A missing planet type falls back to 0.
    holder.dataBinding.avatar.setPlanetColor(info.planetType ?: 0)
    holder.dataBinding.nickName.text = info.userName
    // GONE rather than INVISIBLE, so rows without a unique name collapse that line.
    if (info.uniqueName.isNullOrEmpty()) {
      holder.dataBinding.userName.visibility = View.GONE
    } else {
      holder.dataBinding.userName.visibility = View.VISIBLE
      holder.dataBinding.userName.text = info.uniqueName
    }
    // The avatar and the name area both open the same profile for info.userid.
    holder.dataBinding.avatar.setOnClickListener {
      UserProfileActivity.start(holder.itemView.context, info.userid)
    }
    holder.dataBinding.layoutName.setOnClickListener {
      UserProfileActivity.start(holder.itemView.context, info.userid)
    }
    holder.dataBinding.action.setOnClickListener {
      // The check runs at tap time on the captured item, so after a successful request changes
      // isFollowee the next tap takes the other branch.
      if (info.relation?.isFollowee == 1) {
        // Only the dialog's confirm callback unfollows; the dialog is anchored to the button and
        // shifted up by 73dp converted to pixels.
        UnfollowDialog(holder.dataBinding.root.context, info, object : UnfollowDialog.OnUnfollowListener {
          override fun onUnfollow() {
            removeFollow(info)
            RealAnalystic.logBothEvent(holder.dataBinding.root.context,
              AnalysticEvent("C_unfollow_click"))
          }
        }).showAsDropDown(holder.dataBinding.action, 0, -SysUtils.dip2px(73f))
      } else {
        addFollow(info)
        RealAnalystic.logBothEvent(holder.dataBinding.root.context,
          AnalysticEvent("C_follow_click"))
      }
    }
  }

  internal fun removeFollow(info: UserInfo?) {
    // A null info or userid is sent as an empty string.
    ProfileRequestManager.getInstance().removeFollow(info?.userid ?: "")
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        userFollowersFragment.showDialogLoading()
      }
      .doFinally {
        userFollowersFragment.hindDialogLoading()
      }
      .compose(RxLifecycle.bindUntilEvent(userFollowersFragment.lifeCycleSubject, ActivityEvent.DESTROY))
      .subscribe(object : BaseObserver<Relation>() {
        override fun success(data: Relation) {
          // The returned Relation is ignored here; with a null relation nothing changes, though
          // the list still redraws.
          info?.relation?.isFollowee = 0
          notifyDataSetChanged()
        }

        override fun error(code: Int, msg: String) {
          // Errors are shown only with a non-empty message and while the fragment is still
          // attached.
          if (msg.isNotEmpty() && userFollowersFragment.isAdded) {
            userFollowersFragment.showAlertSnackBar(msg)
          }
        }
      })
  }

  private fun addFollow(info: UserInfo?) {
    ProfileRequestManager.getInstance().addFollow(info?.userid ?: "")
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        userFollowersFragment.showDialogLoading()
      }
      .doFinally {
        userFollowersFragment.hindDialogLoading()
      }
      .compose(RxLifecycle.bindUntilEvent(userFollowersFragment.lifeCycleSubject, ActivityEvent.DESTROY))
      .subscribe(object : BaseObserver<Relation>() {
        override fun success(data: Relation) {
          // With no relation yet, the server's Relation is adopted, then isFollowee is set to 1
          // whatever the server returned.
          if (info?.relation == null) info?.relation = data
          info?.relation?.isFollowee = 1
          notifyDataSetChanged()
        }

        override fun error(code: Int, msg: String) {
          if (msg.isNotEmpty() && userFollowersFragment.isAdded) {
            userFollowersFragment.showAlertSnackBar(msg)
          }
        }
      })
  }

  override fun getItemCount(): Int {
    return items?.size ?: 0;
  }

  inner class ViewHolder(dataBinding: ProfileItemFollowingBinding) : BaseViewHolder<ProfileItemFollowingBinding>(dataBinding)
}
