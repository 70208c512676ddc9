/*
 * Shows a mission's actions as cells, each one a third of the screen width minus a margin. A cell
 * shows the title and a finishNum/limitNum count. For contact-permission, push-permission and
 * profile actions, the count is hidden and the cell shows either a done image or an "Edit"/"Allow"
 * button. Colours depend on the action status and on the mission state given at construction, so
 * unfinished actions look active only when the mission is started, rewarded or finished. The
 * buttons open the profile editor, ask for the contacts permission or point to the notification
 * settings, and a PermissionEvent goes out on EventBus when access is already granted.
 */
package com.altarel.android.task.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.altarel.android.task.R
import com.altarel.android.task.model.TaskAction
import com.altarel.android.task.model.TaskMissionActionEnum
import com.altarel.android.task.model.TaskMissionStateEnum
import com.altarel.base.app.AppMgr
import com.altarel.base.dialogs.CancelConfirmDialog
import com.altarel.base.pages.account.edit.EditProfileActivity
import com.altarel.base.pojo.eventbus.PermissionEvent
import com.altarel.base.utils.SysUtils

import org.greenrobot.eventbus.EventBus

class TaskBoxDetailAdpter(t:List<TaskAction>,taskState:Int) : RecyclerView.Adapter<TaskBoxDetailAdpter.BoxTaskDetailHolder>() {

    private var tasks:List<TaskAction>
    private var missionState:Int

    init {
        tasks = t
        missionState = taskState
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxTaskDetailHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_task_action_item,null)
        return BoxTaskDetailHolder(view)
    }

    override fun onBindViewHolder(holder: BoxTaskDetailHolder, position: Int) {
        holder.setData(tasks.get(position))
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    inner class BoxTaskDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView?
        var num: TextView?
        var done: ImageView?
        var notDone: TextView?
        var container: LinearLayout?

        init {
            title = itemView.findViewById(R.id.action_title)
            num = itemView.findViewById(R.id.action_num)
            done = itemView.findViewById(R.id.action_done_image)
            notDone = itemView.findViewById(R.id.action_not_done_text)
            container = itemView.findViewById(R.id.container)
            val layoutParams = container?.layoutParams
            // This fits three cells across. For example, on a 1080px screen where 76dp converts to
            // 228px, each cell is (1080 − 228) / 3 = 284px wide.
            layoutParams?.width = (SysUtils.getScreenWidth(itemView.context) - SysUtils.dip2px(itemView.context,76F)) / 3
            container?.setLayoutParams(layoutParams)
        }

        fun setData(action:TaskAction) {
            title?.text = action.title
            // For instance, 2 finished out of a limit of 5 shows as "2/5".
            num?.text = "${action.finishNum}/${action.limitNum}"
            //reset notDone click listener
            notDone?.setOnClickListener(null)
            // These three types show progress through an icon or a button instead of a count.
            if (action.actionType == TaskMissionActionEnum.CONTACT_PERMISSION.value
                || action.actionType == TaskMissionActionEnum.PUSH_PERMISSION.value
                || action.actionType == TaskMissionActionEnum.PROFILE.value) {
                num?.visibility = View.GONE
                // Status 1 shows the done image with dark text, and any other status shows the
                // action button.
                if (action.status == 1) {
                    title?.setTextColor(Color.parseColor("#333333"))
                    done?.visibility = View.VISIBLE
                    notDone?.visibility = View.GONE
                } else {
                    // While the mission is started, rewarded or finished, unfinished items use
                    // dark text; in any other state they are greyed out.
                    if (missionState == TaskMissionStateEnum.STARTED.value
                        || missionState == TaskMissionStateEnum.REWARDED.value
                        || missionState == TaskMissionStateEnum.FINISHED.value) {
                        title?.setTextColor(Color.parseColor("#333333"))
                    } else {
                        title?.setTextColor(Color.parseColor("#C0C9E5"))
                    }
                    notDone?.visibility = View.VISIBLE
                    done?.visibility = View.GONE
                    // Only unfinished permission and profile actions reach this point, so only
                    // they get a clickable button.
                    initActionBtn(action,notDone)
                }
            } else {
                // Every other type shows only the count, in blue when status is 1.
                done?.visibility = View.GONE
                notDone?.visibility = View.GONE
                num?.visibility = View.VISIBLE
                if (action.status == 1) {
                    title?.setTextColor(Color.parseColor("#1AA3FF"))
                    num?.setTextColor(Color.parseColor("#1AA3FF"))
                } else {
                    if (missionState == TaskMissionStateEnum.STARTED.value
                        || missionState == TaskMissionStateEnum.REWARDED.value
                        || missionState == TaskMissionStateEnum.FINISHED.value) {
                        title?.setTextColor(Color.parseColor("#333333"))
                        num?.setTextColor(Color.parseColor("#333333"))
                    } else {
                        title?.setTextColor(Color.parseColor("#C0C9E5"))
                        num?.setTextColor(Color.parseColor("#C0C9E5"))
                    }
                }
            }
            // OCCUPY cells hide their text but keep their space. The else branch sets the title
            // visible again for recycled holders, and the branches above have already reset the
            // count's visibility.
            if (action.actionType == TaskMissionActionEnum.OCCUPY.value) {
                title?.visibility = View.INVISIBLE
                num?.visibility = View.INVISIBLE
            } else {
                title?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The profile action gets an "Edit" button, and both permission actions get an "Allow" button
     * whose click first checks the current permission state.
     */
    private fun initActionBtn(action: TaskAction, notDone: TextView?) {
        if (action.actionType == TaskMissionActionEnum.PROFILE.value) {
            notDone?.text = "Edit"
            notDone?.setOnClickListener {
                // Starting the editor for a result needs an Activity, so with any other context
                // the click does nothing.
                if (notDone.context is Activity) {
                    var activity = notDone.context as Activity
                    EditProfileActivity.startForResult(activity,true)
                }
            }
        } else {
            notDone?.text = "Allow"
            notDone?.setOnClickListener {
                if (action.actionType == TaskMissionActionEnum.CONTACT_PERMISSION.value) {
                    // If access is already granted, the event reports true at once; otherwise the
                    // system permission request is shown, but only when the view's context is an
                    // Activity.
                    if (hasContactPermission(it.context, Manifest.permission.READ_CONTACTS)) {
                        EventBus.getDefault().post(PermissionEvent(action.actionType, true))
                    } else {
                        if (it.context is Activity) {
                            requestPermission(
                                it.context as Activity,
                                arrayOf(Manifest.permission.READ_CONTACTS)
                            )
                        }
                    }
                } else if (action.actionType == TaskMissionActionEnum.PUSH_PERMISSION.value) {
                    // The notification check uses the app-wide context from AppMgr rather than the
                    // view's context.
                    if (NotificationManagerCompat.from(AppMgr.getInstance().context)
                            .areNotificationsEnabled()
                    ) {
                        EventBus.getDefault().post(PermissionEvent(action.actionType, true))
                    } else {
                        val info = CancelConfirmDialog()
                        info.showDialog(
                            it.context,
                            "\"NUWA\" Would Like to Access Your Notification",
                            "We need you to authorize NUWA to access the Notification\nHow to set it: Open the phone settings -> Privacy -> Notification",
                            "Confirm",
                            "Cancel",
                            object : CancelConfirmDialog.YesNoCallback {
                                // Confirming posts the event with false and then sends the user to
                                // the notification settings through SysUtils.
                                override fun onYes() {
                                    EventBus.getDefault()
                                        .post(PermissionEvent(action.actionType, false))
                                    SysUtils.startRequestNotificationPermission(it.context)
                                }

                                // Cancelling only closes the prompt, and no event is posted.
                                override fun onNo() {

                                }
                            })
                    }

                }
            }
        }
    }

    private fun requestPermission(activity: Activity, permissions: Array<String>) {
        // The activity's onRequestPermissionsResult receives this request code together with the
        // user's answer.
        ActivityCompat.requestPermissions(activity, permissions, 0x1001)
    }

    private fun hasContactPermission(context: Context, permission: String): Boolean {
        // True only when the permission is currently granted.
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
