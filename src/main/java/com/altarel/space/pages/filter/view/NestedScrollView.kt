/*
 * Wraps the AndroidX NestedScrollView so touch scrolling can be switched off. While it is
 * disabled, both touch callbacks return false, so no scroll gesture starts and the events go
 * elsewhere.
 */
package com.altarel.space.pages.filter.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NestedScrollView : androidx.core.widget.NestedScrollView {
    private var scrollable = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!scrollable) false else super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!scrollable) false else super.onInterceptTouchEvent(ev)
    }

    /**
     * Programmatic scrolls are unaffected, since only the two touch callbacks read the flag.
     */
    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }

}
