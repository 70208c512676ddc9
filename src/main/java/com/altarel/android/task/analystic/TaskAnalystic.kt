/*
 * Builds and sends analytics events for the task center and wallet screens. Each method creates an
 * AnalysticEvent by name, fills its bundle through getDefaultParams with person_id, adds any extra
 * values, and hands it to RealAnalystic.logEvent. Some methods log with the caller's context,
 * others with the app context from AppMgr. The companion constants hold event names that callers
 * or these methods pass to AnalysticEvent.
 */
package com.altarel.android.task.analystic

import android.content.Context
import android.os.Bundle
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import kotlin.jvm.JvmStatic

class TaskAnalystic {

    companion object {
        const val taskcenterTask1Go = "taskcenter_task1_go"
        const val taskcenterTask2Go = "taskcenter_task2_go"
        const val taskcenterTask3Go = "taskcenter_task3_go"
        const val taskcenterTask4Go = "taskcenter_task4_go"

        const val taskcenterHeartpopSwap = "taskcenter_heartpop_swap"
        const val taskcenterHeartpopGiftcards = "taskcenter_heartpop_giftcards"
        const val taskcenterWthdrawNow = "taskcenter_withdraw_now"

        const val taskEntrance = "task_entrance"
        @JvmStatic
        fun onTaskHeartSendClickedEvent(context: Context) {
            // The bundle is built from the AppMgr context, while logging uses the context passed
            // in by the caller.
            val analysticEvent = AnalysticEvent("taskcenter_heart_send_button")
            analysticEvent.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(context, analysticEvent)
        }

        @JvmStatic
        fun onTaskHeartGifClickedEvent(context: Context) {
            val analysticEvent = AnalysticEvent(taskcenterHeartpopGiftcards)
            analysticEvent.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(context, analysticEvent)
        }

        @JvmStatic
        fun onTaskHeartSwapClickedEvent(context: Context) {
            val analysticEvent = AnalysticEvent(taskcenterHeartpopSwap)
            analysticEvent.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(context, analysticEvent)
        }

        @JvmStatic
        fun onTaskBoxRewardClickEvent(context: Context, missionId: String, rewardState: Int) {
            val analysticEvent = AnalysticEvent("taskcenter_task_box")
            analysticEvent.bundle = getDefaultParams(AppMgr.getInstance().context)
            // The extra keys go into the bundle after getDefaultParams replaced it; setting them
            // before that line would lose them, so the event carries person_id, mission_id and
            // reward_state.
            analysticEvent.bundle.putString("mission_id", missionId)
            analysticEvent.bundle.putInt(
                "reward_state",
                rewardState
            )
            RealAnalystic.logEvent(context, analysticEvent)
        }

        @JvmStatic
        private fun getDefaultParams(context: Context): Bundle {
            val bundle = Bundle()
            if (AppMgr.getInstance().isLogin) {
                bundle.putString(
                    "person_id",
                    AppMgr.getInstance().user.user.userId
                )
            } else {
                bundle.putString(
                    "person_id",
                    ""
                )
            }
            return bundle
        }

        @JvmStatic
        fun addAnalystic(event: AnalysticEvent) {
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onTaskWithdrawNowClickedEvent(getState: Int) {
            val analysticEvent =
                AnalysticEvent("taskcenter_withdraw_now")
            analysticEvent.bundle = getDefaultParams(AppMgr.getInstance().context)
            // getState is sent under the get_state key along with person_id.
            analysticEvent.bundle.putInt("get_state", getState)
            RealAnalystic.logEvent(AppMgr.getInstance().context, analysticEvent)
        }

        @JvmStatic
        fun onWalletRecordClick() {
            val analysticEvent = AnalysticEvent("C_wallet_record_click")
            analysticEvent.bundle = getDefaultParams(AppMgr.getInstance().context)
            // The same event object is sent twice, once through logEvent and once through
            // logAfEvent, both carrying the person_id bundle.
            RealAnalystic.logEvent(AppMgr.getInstance().context, analysticEvent)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, analysticEvent)
        }

    }
}
