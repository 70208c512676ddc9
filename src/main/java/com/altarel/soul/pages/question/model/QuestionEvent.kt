/*
 * Event holding one nullable, mutable type string, null by default.
 */
package com.altarel.soul.pages.question.model

data class QuestionEvent(
        var type: String? = null
)
