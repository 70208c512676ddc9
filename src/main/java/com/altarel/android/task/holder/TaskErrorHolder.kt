/*
 * A list row for when the task content cannot be shown: it reports no network when the device has
 * no connection, and otherwise reports the activity as completed. setData must be called each time
 * the row is bound, so that its text and image follow the current connection state.
 */
package com.altarel.android.task.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.altarel.android.task.R
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.recycler.BaseViewHolder

class TaskErrorHolder(itemView: View): BaseViewHolder(itemView) {
    private val tag = TaskErrorHolder::class.java.simpleName
    private var errTitle: TextView? = null
    private var errDesc: TextView? = null
    private var errImage: ImageView? = null

    init {
        errTitle = itemView.findViewById(R.id.error_title)
        errDesc = itemView.findViewById(R.id.error_desc)
        errImage = itemView.findViewById(R.id.error_image)
    }

    /**
     * Checks the connection at each call, so when the row is rebound after the network comes back,
     * it switches to the completed message.
     */
    fun setData() {
        if (!SysUtils.hasConnection(itemView.context)) {
            errTitle?.text = "No network"
            errDesc?.text = "Please refresh and try again"
            errImage?.setImageResource(R.drawable.task_icon_no_connection)
        } else {
            errTitle?.text = "Completed"
            errDesc?.text =
                "You can no longer participate in this activity because it has already been completed."
            errImage?.setImageResource(R.drawable.task_icon_no_content)
        }
    }

}
