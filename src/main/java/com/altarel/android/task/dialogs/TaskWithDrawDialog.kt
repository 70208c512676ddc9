/*
 * Each call builds and shows a withdrawal Dialog that the back key, an outside tap or its yes
 * button can close.
 */
package com.altarel.android.task.dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

import com.altarel.android.task.R

class TaskWithDrawDialog {
    fun show(activity: Activity, reward: String) {
        val dialog = Dialog(activity, com.altarel.base.R.style.dialog_normal)
        dialog.setContentView(R.layout.task_dialog_withdraw)
        val window = dialog.window
        dialog.show()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val earningValue = window?.findViewById<TextView>(R.id.earning_value)
        val yes = window?.findViewById<TextView>(com.altarel.base.R.id.yes)

        // The reward string is shown unformatted, so "12.5" becomes "X12.5 Spark".
        earningValue?.text = "X$reward Spark"
        yes?.setOnClickListener {
            dialog.dismiss()
        }
    }
}
