package com.altarel.profile.pages.loginedit

import android.app.Activity
import android.view.View
import com.altarel.base.utils.SoftKeyBoardListener

/**
 * Tells its listeners when the soft keyboard opens (with its height) and closes, from the window's
 * visible height as SoftKeyBoardListener watches it.
 */
class SoftKeyboardStateWatcher(rootView: View, private val activity: Activity) {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) = listener.onSoftKeyboardOpened(height)

            override fun keyBoardHide(height: Int) = listener.onSoftKeyboardClosed()
        })
    }
}
