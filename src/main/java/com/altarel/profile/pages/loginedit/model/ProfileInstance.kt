package com.altarel.profile.pages.loginedit.model

object ProfileInstance {
    var instance: ProfileUpdate? = null
        get() {
            if (field == null) {
                field = ProfileUpdate()
            }
            return field
        }
}
