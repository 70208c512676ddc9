/*
 * Maps personality keys 1 to 4 to display names; any other key, including zero or negatives,
 * returns an empty string.
 */
package com.altarel.base.utils

object AnswerUtil {

    /**
     * 1 → Visionary
     *
     * 2 → Therapist
     *
     * 3 → Philosopher
     *
     * 4 → Performer
     */
    fun getPersonalityString(key: Int): String {
        return when (key) {
            1 -> "Visionary"
            2 -> "Therapist"
            3 -> "Philosopher"
            4 -> "Performer"
            else -> ""
        }
    }
}
