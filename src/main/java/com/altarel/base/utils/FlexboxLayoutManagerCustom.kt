package com.altarel.base.utils

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.altarel.base.log.RLog

class FlexboxLayoutManagerCustom(val context: Context, val mLine: Int) :
    FlexboxLayoutManager(context) {

    // Limits the laid-out lines to at most mLine
    override fun getFlexLinesInternal(): MutableList<FlexLine> {

        val list = super.getFlexLinesInternal()
        RLog.d("FlexboxLayoutManagerCustom", "size = ${list.size} ")
        list.let {
            if (it.isNotEmpty() && it.size > mLine) {
                // Clearing the tail of the internal lines removes lines beyond mLine from the layout
                // itself, not only from the returned list.
                it.subList(mLine, it.size).clear()
                val subList = it.subList(0, mLine)
                RLog.d("FlexboxLayoutManagerCustom", "subList = ${subList.size}")
                return subList
            } else {
                return flexLines
            }
        }

    }
}
