/*
 * Shows short-lived floating views over an activity. Each function inflates a layout using the
 * decor view only for its layout parameters, then, in a task posted to the decor view, adds it to
 * the first child of the content frame, makes it visible and hides it again after 5000 ms.
 * showFreeMintNow slides its view in from the bottom and passes taps on its button to the caller's
 * listener. showChance shows a percentage in gradient-coloured text. Both return the inflated
 * view, or null, right away, before it has been attached.
 */
package com.altarel.base.pages.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.get
import com.altarel.base.R
import com.altarel.base.utils.ViewUtil

fun showFreeMintNow(launcher: Activity?, listener: View.OnClickListener?): View? {
    if (launcher == null){
        return null
    }
    val window = launcher.window
    // The first child of android.R.id.content is where the floating view is added, not the decor
    // view itself.
    val contentView = window?.decorView?.findViewById<View>(android.R.id.content) as? ViewGroup
    val targetView = contentView?.get(0)
    val decorView = window?.decorView

    // The view is inflated with attachToRoot false, so the decor view only supplies layout
    // parameters and the view is added later in the posted task.
    val floatView = launcher?.layoutInflater?.inflate(R.layout.dialog_free_mint_now,
            decorView as? ViewGroup, false)

    // Adding the view is posted, so the view this function returns is not yet in the hierarchy
    // when the caller gets it.
    decorView?.post {
        if (floatView == null) return@post
        float@ run {
            val anim = AnimationUtils.loadAnimation(launcher, R.anim.anim_bottom_in)
            val container = targetView as? ViewGroup
            container?.addView(floatView)
            floatView?.visibility = View.VISIBLE
            val textView = floatView?.findViewById<View>(R.id.free_mint_now)
            floatView?.startAnimation(anim)
            // A tap hides the whole floating view and then calls the listener with the button as
            // the clicked view.
            textView?.setOnClickListener {
                floatView?.visibility = View.GONE
                listener?.onClick(textView)
            }
            // After 5000 ms the view becomes GONE but is not removed from its container.
            textView?.postDelayed({
                floatView?.visibility = View.GONE
            }, 5000)
        }
    }
    return floatView
}

fun showChance(launcher: Activity?, chance: String?): View? {
    // A null launcher or a null or empty chance returns null and shows nothing.
    if (launcher == null || chance.isNullOrEmpty()){
        return null
    }
    val window = launcher.window
    val contentView = window?.decorView?.findViewById<View>(android.R.id.content) as? ViewGroup
    val targetView = contentView?.get(0)
    val decorView = window?.decorView

    val floatView = launcher?.layoutInflater?.inflate(R.layout.dialog_current_chance,
            decorView as? ViewGroup, false)

    val textView = floatView?.findViewById<TextView>(R.id.current_chance)

    decorView?.post {
        if (floatView == null) return@post
        float@ run {
            val container = targetView as? ViewGroup
            container?.addView(floatView)
            floatView?.visibility = View.VISIBLE
            // A chance of "45" is shown as "45%".
            textView?.text = chance+"%"

            ViewUtil.setTextColorGradient(textView, null, null)
            targetView?.postDelayed({
                floatView?.visibility = View.GONE
            }, 5000)
        }
    }
    return floatView
}

fun hideLoading(type: Int) {

}
