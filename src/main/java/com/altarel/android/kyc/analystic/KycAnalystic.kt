/*
 * Logs the two identity-verification analytics events. Each method picks the event name, adding
 * the "expo_" prefix when isExposure is true, and starts the event's bundle from getDefaultParams.
 * It then adds one int parameter and hands the event to RealAnalystic.logEvent with the app
 * context.
 */
package com.altarel.android.kyc.analystic

import android.content.Context
import android.os.Bundle
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr

class KycAnalystic {
    companion object {
        const val WALLET_IDENTIFICATION_VERIFY_STARTFACEVERIFICATION = "identification_verify_startfaceverification"
        const val WALLET_IDENTIFICATION_VERIFY_CASHOUT = "identification_verify_cashout"

        /**
         * Prefix for exposure variants; for example, onVerifyEvent(1, true) logs
         * "expo_identification_verify_cashout" with facereg=1.
         */
        const val WALLET_EXPO = "expo_"

        @JvmStatic
        private fun getDefaultParams(context: Context): Bundle {
            val bundle = Bundle()
            // person_id is the logged-in user's userId, or an empty string when no one is logged
            // in.
            bundle.putString(
                "person_id",
                if (AppMgr.getInstance().isLogin) AppMgr.getInstance().getUser().user.userId else ""
            )
            return bundle
        }

        @JvmStatic
        fun onStartFaceVerificationEvent(isEnterPhoneCode: Int, isExposure: Boolean = false) {
            val event = AnalysticEvent(if (isExposure) WALLET_EXPO + WALLET_IDENTIFICATION_VERIFY_STARTFACEVERIFICATION else WALLET_IDENTIFICATION_VERIFY_STARTFACEVERIFICATION)
            // The bundle must be assigned before putInt, because assigning replaces any bundle the
            // event already held.
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putInt("is_enter_phone_code", isEnterPhoneCode)
            RealAnalystic.logEvent(AppMgr.getInstance().getContext(), event)
        }


        @JvmStatic
        fun onVerifyEvent(facereg:Int,isExposure: Boolean = false) {
            val event = AnalysticEvent(if (isExposure) WALLET_EXPO + WALLET_IDENTIFICATION_VERIFY_CASHOUT else WALLET_IDENTIFICATION_VERIFY_CASHOUT)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            // facereg is passed through unchanged from the caller.
            event.bundle.putInt("facereg", facereg)
            RealAnalystic.logEvent(AppMgr.getInstance().getContext(), event)
        }
    }
}
