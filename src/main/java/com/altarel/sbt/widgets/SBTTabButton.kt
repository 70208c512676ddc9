/*
 * Tab button that inflates a title-and-count layout, takes its title from the title attribute of
 * the sbt_tab_view styleable, and restyles itself when selected. setNum updates the count text at
 * any time.
 */
package com.altarel.sbt.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.altarel.base.utils.SysUtils
import com.altarel.sbt.R

class SBTTabButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    var cView: View? = null
    var titleView: TextView? = null
    var numView: TextView? = null

    init {
        cView = LayoutInflater.from(context).inflate(R.layout.layout_sbt_tab, null)
        numView = cView?.findViewById(R.id.tv_num)
        titleView = cView?.findViewById(R.id.tv_title)
        // The TypedArray is read once for the title and then recycled. Reading from it after
        // recycle would not be valid.
        val type = context.obtainStyledAttributes(attrs, R.styleable.sbt_tab_view)
        titleView?.text = type.getString(R.styleable.sbt_tab_view_title)
        type.recycle()
        // The content has a fixed height of 59 dp, whatever height the button itself is given.
        addView(cView, LayoutParams(LayoutParams.MATCH_PARENT, SysUtils.dip2px(59f)))
    }

    fun setNum(num: String?) {
        numView?.text = num
    }

    /**
     * Selected: the frame shows the tab image and the inner content loses its background.
     * Unselected: the reverse, using the shape background. Both text views mirror the state so any
     * state-based colors follow it.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundResource(if (selected) R.mipmap.sbt_ic_tab_bg else 0)
        cView?.setBackgroundResource(if (selected) 0 else R.drawable.sbt_shape_tab_content_bg)
        numView?.isSelected = selected
        titleView?.isSelected = selected
    }
}
