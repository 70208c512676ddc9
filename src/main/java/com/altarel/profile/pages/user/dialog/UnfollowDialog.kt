/*
 * A popup that shows a user's name and, when its content is tapped, tells an OnUnfollowListener to
 * unfollow and then closes. All setup runs in the initializer: size, focus and outside-touch
 * dismissal, an optional background drawable, inflation of the layout, the click handler, and last
 * the name text from the given info. Any exception thrown during that setup is caught and ignored.
 */
package com.altarel.profile.pages.user.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.altarel.base.R
import com.altarel.profile.pages.user.model.UserInfo

class UnfollowDialog(context: Context?, info: UserInfo?, listener: OnUnfollowListener?): PopupWindow(context) {
    var listener: OnUnfollowListener? = listener

    /**
     * Starts null and is filled with the constructor's context during initialization.
     */
    var context: Context? = null

    init {
        try {
            this.width = WindowManager.LayoutParams.WRAP_CONTENT
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.isFocusable = true
            this.isTouchable = true
            this.isOutsideTouchable = true
            this.listener = listener
            this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            if(context != null){
                val dw = context.getDrawable(R.drawable.full_tranperant)
                this.setBackgroundDrawable(dw)
            }
            this.context = context
            val inflater = LayoutInflater.from(context)
            // Inflate against the activity's decor view so layout params resolve, without attaching
            contentView = inflater.inflate(
                com.altarel.profile.R.layout.profile_dialog_unfollow,
                (context as? Activity)?.window?.decorView as? ViewGroup,
                false
            )
            // The whole content view is the tap target, and the listener is notified before the
            // popup dismisses.
            contentView.setOnClickListener{
                listener?.onUnfollow()
                dismiss()
            }
            initViews(info)
        } catch (ex: Exception) {
        }
    }

    private fun initViews(info: UserInfo?) {
        // With no info the name view keeps its layout text.
        if(info == null){
            return
        }
        val name: TextView? = contentView.findViewById(com.altarel.profile.R.id.nick_name)
        name?.text = info.userName
    }

    interface OnUnfollowListener {
        fun onUnfollow()
    }
}
