/*
 * Each call builds a new reward Dialog that back and outside taps cannot close, so only its yes
 * button dismisses it; the reward type picks both icon and label.
 */
package com.altarel.android.task.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.altarel.android.task.model.RewardType
import com.altarel.android.task.R

class TaskRewardDialog {
    fun show(activity: Context, rewardType: Int, rewardNum: Int) {
        val dialog = Dialog(activity, com.altarel.base.R.style.dialog_normal)
        dialog.setContentView(R.layout.task_dialog_reward)
        val window = dialog.window
        dialog.show()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val earningIcon = window?.findViewById<View>(R.id.earning_icon)
        earningIcon?.setBackgroundResource(if (rewardType == RewardType.SPARK.value) R.drawable.task_icon_spark else R.drawable.task_icon_heart)

        val earningValue = window?.findViewById<TextView>(R.id.earning_value)
        val yes = window?.findViewById<TextView>(com.altarel.base.R.id.yes)

        // Example: SPARK's value with rewardNum 5 gives "X5 Spark"; any other type value, known or
        // not, gives Heart.
        earningValue?.text = "X$rewardNum ${if (rewardType == RewardType.SPARK.value) "Spark" else "Heart"}"
        yes?.setOnClickListener {
            dialog.dismiss()
        }
    }
}
