/*
 * Draws a triangle bitmap and recolours it by a numeric type. The bitmap is drawn plainly, then a
 * wide line is painted with SRC_IN so the colour lands only on pixels the bitmap covered.
 */
package com.altarel.space.pages.filter.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.altarel.space.R
import com.altarel.space.pages.model.getAttractTypeImage

class DownArrowView : AppCompatImageView {
    private var type = 1
    private var bitmap: Bitmap? = null
    private var paint: Paint? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.space_triangle_icon)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    fun setType(type: Int) {
        this.type = type
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint ?: return
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The paint still holds SRC_IN from the previous draw, so it is cleared before the bitmap
        // goes down.
        paint?.xfermode = null
        canvas.drawBitmap(bitmap!!, 0f, 0f, paint)
        // A type missing from the map leaves the paint's previous colour, black for a new Paint.
        val color = getAttractTypeImage()[Integer.valueOf(type)] ?: -1
        if (color > 0) {
            paint?.color = context.resources.getColor(color)
        }
        paint?.strokeWidth = 100F
        paint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The 100-wide stroke covers only a diagonal band, so bitmap pixels outside it keep their
        // own colour.
        canvas.drawLine(0F, 0F, 100F, 100F, paint!!)
    }
}
