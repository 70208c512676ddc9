/*
 * Builds and shows one-button hint dialogs for payment failures and general errors, each using a
 * fresh CommonHintDialog configured through chained setters and shown on the given
 * FragmentActivity. The caller's message becomes the subtitle, and every button dismisses its
 * dialog. Only the "Add funds" variant does more on click: it first navigates through ARouter to
 * the task center route.
 */
package com.altarel.android.nft.utils

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.widgets.dialog.CommonHintDialog

object DialogUtil {

    fun showHeartUnsuccessful(activity: FragmentActivity, message: String){
        val dialog = CommonHintDialog()
        dialog.setTitle("Payment unsuccessful")
            .setSubTitle(message)
            .setBtnText("Change payment")
            .setOnBtnClickListener {
                dialog.dismiss()
            }
            .showDialog(activity)
    }

    fun showSpackUnsuccessful(activity: FragmentActivity, message: String){
        val dialog = CommonHintDialog()
        dialog.setTitle("Payment unsuccessful")
            .setSubTitle(message)
            .setBtnText("Add funds")
            .setOnBtnClickListener {
                // The task center is opened with requestResult set to true, and only after this
                // does the dialog close, so the navigation starts while the dialog is still
                // showing.
                ARouter.getInstance().build("/task/taskCenterActivity").withBoolean("requestResult", true).navigation()
                dialog.dismiss()
            }
            .showDialog(activity)
    }

    fun showGeneralWrongDialog(activity: FragmentActivity, message: String){
        val dialog = CommonHintDialog()
        dialog.setTitle("Something went wrong")
            .setSubTitle(message)
            .setBtnText("OK")
            .setOnBtnClickListener {
                dialog.dismiss()
            }
            .showDialog(activity)
    }

    /**
     * Shows the same title and button text as showGeneralWrongDialog, so to the user the two
     * dialogs look identical.
     */
    fun showDeficiencyDialog(activity: FragmentActivity, message: String) {
        val dialog = CommonHintDialog()
        dialog.setTitle("Something went wrong")
            .setSubTitle(message)
            .setBtnText("OK")
            .setOnBtnClickListener {
                dialog.dismiss()
            }
            .showDialog(activity)
    }
}
