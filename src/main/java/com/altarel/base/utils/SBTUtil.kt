/*
 * Maps a numeric level to one of four tiers and returns the PAG asset name for that tier.
 */
package com.altarel.base.utils

object SBTUtil {

    fun getLevelPagFileName(level:Int):String {

        return when(getUserLevel(level)){
            LEVEL_1->"sbt_level_1.pag"
            LEVEL_2->"sbt_level_2.pag"
            LEVEL_3->"sbt_level_3.pag"
            LEVEL_4->"sbt_level_4.pag"
            else -> {
                "sbt_level_1.pag"
            }
        }
    }


    fun getUserLevel(level: Int): Int {
        var userLevel :Int = LEVEL_4

        // Levels 0–3 give tier 1, 4–9 give tier 2, and 10–19 give tier 3. Negative levels and
        // levels of 20 or more fall through to tier 4.
        if(level >= 0 && level < 4 ){
            userLevel = LEVEL_1
        }else if(level in 4..9){
            userLevel = LEVEL_2
        }else if(level in 10..19){
            userLevel = LEVEL_3
        }

        return userLevel
    }

    const val LEVEL_1 = 1
    const val LEVEL_2 = 2
    const val LEVEL_3 = 3
    const val LEVEL_4 = 4
}
