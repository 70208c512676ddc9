/*
 * Shows three fixed error prompts by building a new CommonHintDialog, setting its title, subtitle
 * and button text, making the button dismiss it, and showing it on the given activity. No state is
 * kept between calls, so each call creates and shows a separate dialog.
 */
package com.altarel.android.kyc.utils

import androidx.fragment.app.FragmentActivity

import com.altarel.base.widgets.dialog.CommonHintDialog

object DialogUtil {


    /**
     * 显示验证手机次数达到上限的Dialog
     */
    fun showVerifyPhoneLiDialog(activity: FragmentActivity) {
        val dialog = CommonHintDialog()
        dialog.run {
            setTitle("Something went wrong")
            setSubTitle("Sorry, you have reached the maximum chances of verification today. Please go earn more Heart coins and try again tomorrow.")
            setBtnText("Back to task center")
            // The button only closes the dialog; no other action runs on tap.
            setOnBtnClickListener {
                dismiss()
            }
            showDialog(activity)
        }
    }

    /**
     * 显示通用错误提示的Dialog
     */
    fun showGeneralWrongDialog(activity: FragmentActivity) {
        val dialog = CommonHintDialog()
        dialog.run {
            setTitle("Something went wrong")
            setSubTitle("Sorry, you have reached the maximum chances of verification today. Please go earn more Heart coins and try again tomorrow.")
            setBtnText("OK")
            setOnBtnClickListener {
                dismiss()
            }
            showDialog(activity)
        }
    }

    /**
     * 显示 Deficiency Dialog
     */
    fun showDeficiencyDialog(activity: FragmentActivity) {
        val dialog = CommonHintDialog()
        dialog.run {
            setTitle("Something went wrong")
            // This prompt shares the same title as the other two but has a subtitle about the item
            // being sold.
            setSubTitle("Sorry, the item has been sold.")
            setBtnText("OK")
            setOnBtnClickListener {
                dismiss()
            }
            showDialog(activity)
        }
    }

}
