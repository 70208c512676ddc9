/*
 * Keeps one shared ProfileUpdate. Reading instance creates an empty one when none is set, so even
 * after setInstance(null) it never returns null.
 */
package com.altarel.profile.pages.loginedit.model

object ProfileInstance {
    var instance: ProfileUpdate? = null
        get() {
            if (field == null) {
                field = ProfileUpdate()
            }
            return field
        }

    /** The screens call the accessors by their Java names. */
    @JvmName("instanceOrNew")
    fun getInstance(): ProfileUpdate? = instance

    @JvmName("replaceInstance")
    fun setInstance(update: ProfileUpdate?) {
        instance = update
    }
}
