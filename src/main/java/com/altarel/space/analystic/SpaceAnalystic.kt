/*
 * Reports space-match analytics events. Each public method builds an AnalysticEvent named by one
 * of the companion constants, fills its bundle from getDefaultParams, adds any event-specific
 * value, and sends the same event to both RealAnalystic.logEvent and RealAnalystic.logAfEvent.
 * Every method reads the context from AppMgr and returns without logging when it is null. The
 * @JvmStatic markers let Java callers invoke the methods directly on the class.
 */
package com.altarel.space.analystic

import android.content.Context
import android.os.Bundle

import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr

class SpaceAnalystic {

    companion object {

        //开启宇宙
        const val SPACE_MATCH = "match"

        //摇一摇
        const val SPACE_MATCH_SHAKE = "Match_shake"

        //吸星系
        const val SPACE_MATCH_CRUSH = "Match_crush"

        //点击星球
        const val SPACE_MATCH_PLANET = "Match_planet"

        @JvmStatic
        fun matchPlanetClick(userId: String) {
            // The null check comes first, so no event is built or sent while AppMgr has no
            // context.
            if (AppMgr.getInstance().context == null) return
            val event = AnalysticEvent(SPACE_MATCH_PLANET)
            // This assignment replaces the event's bundle, so event-specific keys must be put
            // after it or they would be lost.
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("user_id", userId)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)

        }

        @JvmStatic
        fun matchShakeClick(actionId: Int) {
            if (AppMgr.getInstance().context == null) return
            val event = AnalysticEvent(SPACE_MATCH_SHAKE)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            // action_id goes in as an int, unlike the string user_id of the planet event.
            event.bundle.putInt("action_id", actionId)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun matchCrushClick() {
            if (AppMgr.getInstance().context == null) return
            val event = AnalysticEvent(SPACE_MATCH_CRUSH)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            // Crush and match events carry only the default person_id parameter.
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun matchExpEvent() {
            if (AppMgr.getInstance().context == null) return
            val event = AnalysticEvent(SPACE_MATCH)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        private fun getDefaultParams(context: Context): Bundle {
            val params = Bundle()
            // person_id is the logged-in user's id and the empty string when logged out; if logged
            // in but getUser() or its user is null, a null value is put.
            params.putString(
                "person_id", if (AppMgr.getInstance().isLogin()) AppMgr.getInstance()
                    .getUser()?.user?.userId else ""
            )
            return params
        }
    }
}
