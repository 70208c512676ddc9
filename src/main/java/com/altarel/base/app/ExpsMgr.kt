/*
 * Holds experiment group assignments in a map on one shared instance; init replaces the whole map,
 * and the withdraw experiment's group is read from it.
 */
package com.altarel.base.app

class ExpsMgr private constructor() {

    companion object {
        private const val KEY_CRUSHE_WITHDRAW_EXP = "crushe_withdraw_exp"
        private const val GROUP_CONTROL = "Control"
        private const val GROUP_VARIANT_A = "VariantA"

        @JvmStatic
        private val instanceHolder: ExpsMgr = ExpsMgr()

        @JvmStatic
        val instance: ExpsMgr
            get() = instanceHolder
    }

    private var expsConfig: HashMap<String, String>? = HashMap()

    fun init(expsConfig: HashMap<String, String>) {
        this.expsConfig = expsConfig
    }

    /**
     * Returns true only if the withdraw key maps to VariantA, in any letter case; a missing key
     * gives false.
     */
    fun crusheIsVariant(): Boolean {
        expsConfig?.get(KEY_CRUSHE_WITHDRAW_EXP)?.let {
            return it.equals(GROUP_VARIANT_A, ignoreCase = true)
        }
        return false
    }
}
