package com.altarel.soul.pages.question.model

import java.io.Serializable
import java.util.HashMap

/**
 * The map is declared in the body, so equals, hashCode and toString ignore it.
 */
data class QuestionUpdate(var selectedRecord: ArrayList<SelectedRecord> = ArrayList()) : Serializable {
    // Score per personality trait, keyed by trait name
    val map:HashMap<String,Int> = HashMap<String,Int>(4)
}
