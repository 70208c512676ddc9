/*
 * Builds and sends wallet analytics events through static helpers that live on one companion
 * object. Each helper picks an event name and wraps it in an AnalysticEvent. It gives the event a
 * fresh Bundle from getDefaultParams holding person_id, then adds its own extras. The event goes
 * to RealAnalystic.logEvent, and most helpers, from onExchangeNextEvent onward, also pass the same
 * event to RealAnalystic.logAfEvent. No state is kept between calls: login status and user id are
 * read from AppMgr on every call, so person_id reflects the moment the event is logged.
 */
package com.altarel.wallet.analystic

import android.content.Context
import android.os.Bundle

import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr

/**
 * Holds no instance state; every member is in the companion object, so callers never need to
 * construct it.
 */
class WalletAnalystic {
    
    companion object{
        
        //! Wallet
        const val WALLET_EXPO = "expo_"
        /**
         * Names from here to WALLET_SWAP_CLICK are sent exactly as written, with no "expo_" prefix
         * added by any helper.
         */
        const val WALLET_PRE_EXP = "C_wallet_pre_exp"
        const val WALLET_PRE_ENTER_CLICK = "C_wallet_pre_enter_click"
        const val WALLET_REGISTER_CLICK = "C_wallet_register_click"
        const val WALLET_DOWNLOAD_CLICK = "C_wallet_download_click"
        const val WALLET_APPLY_CLICK = "C_wallet_apply_click"
        /**
         * For this constant and the next two, the logged string ends in _exp. These three are sent
         * from the ...ShowEvent helpers, so the string value, not the constant name, is what
         * appears downstream.
         */
        const val WALLET_WRONG_TRC_CLICK = "C_wallet_wrong_trc20_exp"
        const val WALLET_WRONG_EXIST_CLICK = "C_wallet_wrong_exist_exp"
        const val WALLET_WRONG_APPLIED_CLICK = "C_wallet_wrong_applied_exp"
        const val WALLET_WRONG_CONFIRM_EXP = "C_wallet_confirm_exp"
        const val WALLET_WRONG_CONFIRM_CLICK = "C_wallet_confirm_click"
        const val WALLET_SWAP_CLICK = "C_wallet_swap_click"
        
        /**
         * Names from here down are base names. Helpers with an isExposure flag send them as is, or
         * with "expo_" in front when the flag is true.
         */
        const val WALLET_METHOD_GC = "cashoutmethod_gc"
        const val WALLET_METHOD_CT = "cashoutmethod_ct"
        const val WALLET_ACTIVATION_ACTIVENOW = "activation_activenow"
        const val WALLET_NXGWALLET_CASHOUT = "nxgwallet_cashout"
        const val WALLET_CASHOUT_FINISH_INVITE = "cashout_finish_invite"
        const val WALLET_IDENTIFICATION_VERIFY_STARTFACEVERIFICATION = "identification_verify_startfaceverification"
        const val WALLET_IDENTIFICATION_VERIFY_CASHOUT = "identification_verify_cashout"
        const val WALLET_EXCHANGE_SELECT = "exchange_select"
        const val WALLET_EXCHANGE_REGPROCESS_NEXT = "exchange_regprocess_next"
        const val WALLET_EXCHANGE_REGPROCESS_GOTO = "exchange_regprocess_goto"
        
        // person_id is empty when logged out and null when no profile is loaded
        @JvmStatic
        private fun getDefaultParams(context: Context): Bundle{
            // A new Bundle per call keeps each event's extras separate, so extras added by one
            // helper never leak into another event.
            val bundle = Bundle()
            
            // Declared without an initializer so that each branch below must assign it exactly
            // once before it is stored.
            val personId: String?
            if(AppMgr.getInstance().isLogin){
                personId = AppMgr.getInstance().user?.user?.userId
            }else{
                personId = ""
            }
            bundle.putString("person_id", personId)
            
            return bundle
        }
        
        @JvmStatic
        fun onMethodGcEvent(isExposure: Boolean = false){
            // With isExposure true this yields "expo_cashoutmethod_gc"; with the default false it
            // yields "cashoutmethod_gc". The same pattern is used by every helper that takes
            // isExposure.
            val name = if(isExposure) "expo_${WALLET_METHOD_GC}" else WALLET_METHOD_GC
            val event = AnalysticEvent(name)
            // The bundle must be assigned before any extras are put on it. Assigning it afterwards
            // would replace the bundle and drop those extras.
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onMethodCtEvent(isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_METHOD_CT}" else WALLET_METHOD_CT
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onStartFaceVerificationEvent(isEnterPhoneCode: Int, isExposure: Boolean = false){
            // Sends "expo_identification_verify_startfaceverification" or the plain name. The
            // caller's Int is stored under is_enter_phone_code without any range check.
            val name = if(isExposure) "expo_${WALLET_IDENTIFICATION_VERIFY_STARTFACEVERIFICATION}" else WALLET_IDENTIFICATION_VERIFY_STARTFACEVERIFICATION
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putInt("is_enter_phone_code", isEnterPhoneCode)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onVerifyEvent(facereg: Int, isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_IDENTIFICATION_VERIFY_CASHOUT}" else WALLET_IDENTIFICATION_VERIFY_CASHOUT
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            // The facereg Int is stored as given, so any value the caller passes, including
            // negatives, reaches the event.
            event.bundle.putInt("facereg", facereg)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onExchangeSelectEvent(exchangeName: String, exgBannerNumber: Int, isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_EXCHANGE_SELECT}" else WALLET_EXCHANGE_SELECT
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            event.bundle.putInt("exg_banner_number", exgBannerNumber)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onActivationEvent(isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_ACTIVATION_ACTIVENOW}" else WALLET_ACTIVATION_ACTIVENOW
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onCashOutEvent(){
            // This helper has no isExposure flag and always sends the prefixed name
            // "expo_nxgwallet_cashout".
            val name = "expo_${WALLET_NXGWALLET_CASHOUT}"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onCashOutFailEvent(failMessage: String){
            // Sends the same name as onCashOutEvent. The failure case can only be told apart by
            // the extra cashout_fail_type, which holds the caller's failMessage text.
            val name = "expo_${WALLET_NXGWALLET_CASHOUT}"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("cashout_fail_type", failMessage)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onExchangeNextEvent(exchangeName: String, isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_EXCHANGE_REGPROCESS_NEXT}" else WALLET_EXCHANGE_REGPROCESS_NEXT
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            // From this helper on, each event is also passed to logAfEvent after logEvent, with
            // the same name and the same bundle.
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onExchangeGotoEvent(exchangeName: String, selectgotoLocation: Int, isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_EXCHANGE_REGPROCESS_GOTO}" else WALLET_EXCHANGE_REGPROCESS_GOTO
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            // selectgoto_location is stored as an Int alongside exchange_name, so both extras
            // reach both log calls.
            event.bundle.putInt("selectgoto_location", selectgotoLocation)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onCashOutInviteEvent(isExposure: Boolean = false){
            val name = if(isExposure) "expo_${WALLET_CASHOUT_FINISH_INVITE}" else WALLET_CASHOUT_FINISH_INVITE
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletSwapClickEvent(){
            // Shares the name C_wallet_swap_click with onWalletSwapClick below. This variant
            // carries only person_id, while that one adds the crypto name and state.
            val name = WALLET_SWAP_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletDownloadClickEvent(exchangeName: String?){
            // A null or empty name returns before any event is built, so nothing is logged. A
            // blank name such as " " still passes and is logged. After this check the compiler
            // treats exchangeName as a non-null String.
            if(exchangeName.isNullOrEmpty())
                return
            val name = WALLET_DOWNLOAD_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletRegisterClickEvent(exchangeName: String?){
            // Same guard as the download helper: register clicks are only counted when an exchange
            // name is present.
            if(exchangeName.isNullOrEmpty())
                return
            val name = WALLET_REGISTER_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletApplyClickEvent(exchangeName: String?){
            // Same guard: a null or empty exchange name drops the apply-click event entirely.
            if(exchangeName.isNullOrEmpty())
                return
            val name = WALLET_APPLY_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletWrongTrcShowEvent(){
            // Sends C_wallet_wrong_trc20_exp with only person_id. This helper and the next two
            // take no arguments and have no guard.
            val name = WALLET_WRONG_TRC_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletWrongExistShowEvent(){
            val name = WALLET_WRONG_EXIST_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletWrongAppliedShowEvent(){
            val name = WALLET_WRONG_APPLIED_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletConfirmShowEvent(exchangeName: String?){
            // Sends the C_wallet_confirm_exp name held by WALLET_WRONG_CONFIRM_EXP. It is skipped
            // for a null or empty exchange name.
            if(exchangeName.isNullOrEmpty())
                return
            val name = WALLET_WRONG_CONFIRM_EXP
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletConfirmClickEvent(exchangeName: String?){
            // Same guard as the confirm-show helper. Both events carry exchange_name only when it
            // is non-empty.
            if(exchangeName.isNullOrEmpty())
                return
            val name = WALLET_WRONG_CONFIRM_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletPreExp(){
            // Sends C_wallet_pre_exp with only person_id, always logged to both calls.
            val name = WALLET_PRE_EXP
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
        
        @JvmStatic
        fun onWalletPreEnterClick(){
            val name = WALLET_PRE_ENTER_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onWalletSwapClick(swapCryptoName: String?, swapState:Int){
            // swapCryptoName is nullable and has no guard. When it is null, Bundle.putString
            // stores a null value under Swap_Crypto_name rather than leaving the key out. The keys
            // here start with capital letters, and Bundle keys are case-sensitive.
            val name = WALLET_SWAP_CLICK
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("Swap_Crypto_name", swapCryptoName)
            event.bundle.putInt("Swap_state", swapState)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)

        }

        @JvmStatic
        fun onWalletWithdrawUSDTClick(){
            // The event names from here down are literals inside each helper rather than companion
            // constants, so renaming one means editing the helper itself.
            val name = "C_wallet_withdraw_USDT_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onWalletWithdrawUSDCClick(){
            // Sends "C_wallet_withdraw_USDC_click" with only person_id, to both log calls.
            val name = "C_wallet_withdraw_USDC_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onWalletWithdrawBUSDClick(){
            // Sends "C_wallet_withdraw_BUSD_click" with only person_id, to both log calls.
            val name = "C_wallet_withdraw_BUSD_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onWalletTransactionClick(){
            // Sends "C_wallet_transaction_click" with only person_id, to both log calls.
            val name = "C_wallet_transaction_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onWalletFeedbackClick(){
            // Sends "C_wallet_feedback_click" with only person_id, to both log calls.
            val name = "C_wallet_feedback_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }


        @JvmStatic
        fun onWalletWithdrawConfirmClick(swapCryptoName: String?, swapState:Int){
            // The parameters are named swap... but are stored under Withdraw_Crypto_name and
            // Withdraw_state. A null crypto name is stored as a null value.
            val name = "C_wallet_withdraw_confirm_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("Withdraw_Crypto_name", swapCryptoName)
            event.bundle.putInt("Withdraw_state", swapState)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)

        }

        @JvmStatic
        fun onWalletWithdrawCardExp(exchangeName: String?){
            // Unlike the exchange-name helpers above, this one has no null-or-empty guard, so the
            // event is always logged. It uses the key Exchange_name with a capital E, which is a
            // different Bundle key from exchange_name.
            val name = "C_wallet_withdraw_card_exp"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("Exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }

        @JvmStatic
        fun onWalletWithdrawCardClick(exchangeName: String?){
            // Mirrors the card-exposure helper: no guard, the key is Exchange_name, and a null
            // name is stored as a null value before both log calls.
            val name = "C_wallet_withdraw_card_click"
            val event = AnalysticEvent(name)
            event.bundle = getDefaultParams(AppMgr.getInstance().context)
            event.bundle.putString("Exchange_name", exchangeName)
            RealAnalystic.logEvent(AppMgr.getInstance().context, event)
            RealAnalystic.logAfEvent(AppMgr.getInstance().context, event)
        }
    }
    
    
}
