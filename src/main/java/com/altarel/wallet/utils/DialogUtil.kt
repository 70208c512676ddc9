/*
 * Shows single-button hint dialogs on a FragmentActivity, with the given message as subtitle; the
 * general dialog only closes, while the limit dialog also routes to the account selection path.
 */
package com.altarel.wallet.utils

import androidx.fragment.app.FragmentActivity

import com.altarel.base.router.RouteUtil
import com.altarel.base.widgets.dialog.CommonHintDialog

object DialogUtil {

    fun showGeneralWrongDialog(activity: FragmentActivity,message:String) {
        val dialog = CommonHintDialog()
        dialog.setTitle("Something went wrong")
            .setSubTitle(message)
            .setBtnText("Got it")
            .setOnBtnClickListener {
                dialog.dismiss()
            }
            .showDialog(activity)
    }

    fun showLimitDialog(activity: FragmentActivity,message:String) {
        val dialog = CommonHintDialog()
        dialog.setTitle("Something went wrong")
            .setSubTitle(message)
            .setBtnText("OK")
            .setOnBtnClickListener {
                // The route is started before dismiss, so the account selection screen still opens
                // as this dialog closes.
                RouteUtil.routeSkip("/wallet/selectAccountActivity")
                dialog.dismiss()
            }
            .showDialog(activity)
    }
}
