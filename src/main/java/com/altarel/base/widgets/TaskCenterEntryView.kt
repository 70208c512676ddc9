/*
 * Wraps an inflated layout holding two text views, spark and heart, inside a FrameLayout. It
 * exposes setters for their text and for the inner layout's background.
 */
package com.altarel.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.altarel.base.R
import com.altarel.base.utils.SysUtils

class TaskCenterEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mView: View? = null
    var spark: TextView? = null
    var heart: TextView? = null

    init {
        // Inflated with no parent, so the layout's own root size is ignored and the params below
        // decide it: wrap-content width, with the height taken from SysUtils.dip2px(32f).
        mView = LayoutInflater.from(context).inflate(R.layout.layout_spark_heart_task, null)
        spark = mView?.findViewById(R.id.tv_spark)
        heart = mView?.findViewById(R.id.tv_heart)
        addView(mView,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SysUtils.dip2px(32f))
        )
    }

    fun setSparkText(text: String?) {
        spark?.text = text
    }

    fun setHeartText(text: String?) {
        heart?.text = text
    }

    /**
     * Takes a drawable resource id and sets it on the inflated child, not on this frame.
     */
    fun setBackground(res: Int) {
        mView?.background = resources.getDrawable(res
        )
    }
}
