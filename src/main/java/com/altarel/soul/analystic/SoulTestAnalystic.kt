/*
 * Logs the soul-test answer-choice event with the test id, the choice id and a person_id, and
 * sends that one event through both RealAnalystic.logEvent and RealAnalystic.logAfEvent.
 */
package com.altarel.soul.analystic

import android.content.Context
import android.os.Bundle
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr

class SoulTestAnalystic {
    companion object {
        const val SOUL_TEST_OPTION = "Soultest_option"

        @JvmStatic
        private fun getDefaultParams(context: Context): Bundle {
            val bundle = Bundle()
            // When nobody is logged in, person_id is an empty string; when logged in but any link
            // in the user chain is null, it is null.
            val userId =
                if (AppMgr.getInstance().isLogin) AppMgr.getInstance().user?.user?.userId else ""
            bundle.putString("person_id", userId)
            return bundle
        }

        @JvmStatic
        fun soulTestOption(testId: Int, choiceId: String) {
            val event = AnalysticEvent(SOUL_TEST_OPTION)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putInt("test_id", testId)
            event.bundle.putString("choice_id", choiceId)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
    }
}
