/*
 * Shows a loading StateView over an activity. If one with the dialog id is already in the decor
 * view, it is made visible, given the tag and returned. Otherwise a new one is inflated and added
 * to the decor view on a later pass, which places it below the status bar plus 44dp.
 */
package com.altarel.base.pages.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.get

import com.altarel.base.R
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.stateView.StateView

fun Activity?.showGlobalLoading(tag: String): StateView? {
    // A null activity yields null and nothing is shown.
    val activity = this ?: return null
    val rootview = activity.window?.decorView
    var mState = rootview?.findViewById<StateView>(R.id.state_view_dialog)
    mState?.let {
        it.visibility = View.VISIBLE
        it.setData(tag, StateViewConfig.stateMapConfig)
        return it
    }
    val cv = rootview?.findViewById<View>(android.R.id.content)
    val composeVie = (cv as? ViewGroup)?.get(0)

    val layoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    val statusH = SysUtils.getStatusBarHeight(activity)
    layoutParams.topMargin = SysUtils.dip2px(44f) + statusH
    // The view is inflated with attachToRoot false, so it is not yet in the hierarchy when this
    // function returns it.
    mState = activity.layoutInflater.inflate(R.layout.view_state_view, rootview as? ViewGroup, false) as? StateView
    // The work is posted so the first content child has been measured by then. Its measured height
    // replaces the MATCH_PARENT height of the new view.
    rootview?.post {
        //定位
        composeVie?.let {
            layoutParams.height = it.measuredHeight
        }
        mState?.let { stateView ->
            (rootview as? ViewGroup)?.addView(stateView, layoutParams)
            stateView.visibility = View.VISIBLE
            stateView.setData(tag, StateViewConfig.stateMapConfig)
        }
    }
    return mState
}


fun hideLoading(type: Int) {
}
