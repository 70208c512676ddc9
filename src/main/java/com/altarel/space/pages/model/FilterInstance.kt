/*
 * Lazily builds one shared Filter on first read, seeding gender from the signed-in user's gender.
 */
package com.altarel.space.pages.model

/**
 * Filter Model Singleton
 */
object FilterInstance {

    var instance: Filter? = null
        get() {
            if (field == null) {
                field = Filter()
                field?.genderDefaultSelected()
            }
            return field
        }
}
