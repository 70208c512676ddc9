/*
 * A LinearLayout that passes layout requests on only while the attached TagCloudView has fewer
 * children than its adapter has items. This keeps the cloud from relaying out once it is fully
 * populated. Measure, layout and draw just delegate to LinearLayout.
 */
package com.altarel.space.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

import com.moxun.tagcloudlib.view.TagCloudView

class TagLinearLayout : LinearLayout {

    var tagView: TagCloudView? = null
    var viewWidth = -1
    var viewHeight = -1

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun requestLayout() {
        val childCount = tagView?.childCount ?: 0
        // With no tagView, childCount is 0 and adapterCount is 1, so requests pass. With 10
        // adapter items, 7 children pass and 10 are suppressed.
        val adapterCount = tagView?.getmAdapter()?.count ?: 1
        if (childCount < adapterCount) {//仅在子项尚未全部添加时重新布局
            super.requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

}
