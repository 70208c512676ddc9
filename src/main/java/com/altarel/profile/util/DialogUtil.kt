/*
 * Shows a fixed age-limit notice through ConfirmDialog with a single OK button; the title and body
 * text are hard-coded here.
 */
package com.altarel.profile.util

import androidx.fragment.app.FragmentActivity
import com.altarel.base.dialogs.ConfirmDialog

object DialogUtil {
    fun showTooYoungDialog(activity: FragmentActivity, message: String = "") {
        val dialogFragment = ConfirmDialog()
        dialogFragment.showDialog(
            activity,
            "Oops! You're too young",
            "Sorry, you need to be 18 or older to enter NUWA.",
            "OK"
        )
    }
}
