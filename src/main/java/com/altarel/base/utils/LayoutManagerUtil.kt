package com.altarel.base.utils

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Wrapping row layouts for tag lists.
 */
object LayoutManagerUtil {

    /** Tags wrap onto at most maxLine lines; the rest are not laid out. */
    fun createLayoutManager(context: Context, maxLine: Int): FlexboxLayoutManager =
        FlexboxLayoutManagerCustom(context, maxLine).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

    /** Wrapping tags inside a parent that does the scrolling. */
    fun createLayoutManagerNoScroll(context: Context): FlexboxLayoutManager =
        object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically() = false
        }
}
