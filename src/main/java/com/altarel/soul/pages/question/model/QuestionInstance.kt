/*
 * Process-wide holder for answer state: a lazily created QuestionUpdate shared by the question
 * pages, plus a cached personality code. getPersonality derives the code once from trait scores,
 * and clear resets both, after which getInstance builds a fresh QuestionUpdate.
 */
package com.altarel.soul.pages.question.model

import com.altarel.base.log.RLog
import com.altarel.base.utils.AnswerUtil

// 记录答题结果的result
object QuestionInstance {
    // 1=理性外向(*)；2=感性内向；3=理性内向(*)；4=感性外向
    var testPersonality = 0

    private var instance: QuestionUpdate? = null

    @JvmStatic
    fun setInstance(instance: QuestionUpdate?) {
        this.instance = instance
    }

    @JvmStatic
    fun getInstance(): QuestionUpdate? {
        if (instance == null) {
            instance = QuestionUpdate()
        }
        return instance
    }

    fun getPersonality(map: HashMap<String, Int>?): Int {
        // Scores are only read while no code is cached; once set, later calls return it unchanged
        // whatever map is passed.
        if (testPersonality == 0 && map != null) {
            val rmap = ArrayList(map.entries)
            // Sorts scores high to low: rational=5, introvert=4, extrovert=2 gives the top pair
            // rational and introvert, so code 3; a pair matching no branch leaves 0.
            rmap.sortWith(Comparator { o, o1 -> o1.value - o.value })
            if (rmap.size >= 2) {
                val oneP = rmap[0].key
                val towP = rmap[1].key
                if (oneP == "rational" && towP == "introvert" || oneP == "introvert" && towP == "rational") {
                    testPersonality = 3
                } else if (oneP == "rational" && towP == "extrovert" || oneP == "extrovert" && towP == "rational") {
                    testPersonality = 1
                } else if (oneP == "emotional" && towP == "introvert" || oneP == "introvert" && towP == "emotional") {
                    testPersonality = 2
                } else if (oneP == "emotional" && towP == "extrovert" || oneP == "extrovert" && towP == "emotional") {
                    testPersonality = 4
                }
            }
        }
        RLog.d("QuestionInstance", "testPersonality = $testPersonality")
        return testPersonality
    }

    fun getPersonalityString(key: Int): String {
        return AnswerUtil.getPersonalityString(key)
    }

    fun clear() {
        testPersonality = 0
        instance = null
    }
}
