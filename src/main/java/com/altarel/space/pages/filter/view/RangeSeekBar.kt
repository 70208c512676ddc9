package com.altarel.space.pages.filter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.altarel.base.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A bar with two thumbs over the ages [MIN, MAX]: a touch takes the nearer thumb and drags it, never past the
 * other one, and each move reports the range. setRange places the thumbs without reporting.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface OnRangeChangedListener {
        fun onRangeChanged(lowerRange: Float, upperRange: Float)
    }

    private var listener: OnRangeChangedListener? = null
    private var lower = MIN
    private var upper = MAX
    private var dragging = 0 // 0 none, 1 lower, 2 upper
    private val radius = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4 * resources.displayMetrics.density
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setRange(low: Float, high: Float) {
        lower = low.coerceIn(MIN, MAX)
        upper = high.coerceIn(lower, MAX)
        invalidate()
    }

    private val left get() = paddingLeft + radius
    private val trackWidth get() = (width - paddingRight - radius - left).coerceAtLeast(1f)
    private fun xOf(value: Float) = left + (value - MIN) / (MAX - MIN) * trackWidth
    private fun valueAt(x: Float) = (MIN + (x - left) / trackWidth * (MAX - MIN)).coerceIn(MIN, MAX)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = if (abs(event.x - xOf(lower)) <= abs(event.x - xOf(upper)) && event.x <= xOf(upper)) 1 else 2
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 1) lower = valueAt(event.x).coerceAtMost(upper) else if (dragging == 2) upper = valueAt(event.x).coerceAtLeast(lower)
                invalidate()
                listener?.onRangeChanged(lower, upper)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = 0
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height - paddingBottom - radius
        paint.color = ContextCompat.getColor(context, R.color.bgTertiary)
        canvas.drawLine(left, y, left + trackWidth, y, paint)
        paint.color = ContextCompat.getColor(context, R.color.color_8464FF)
        canvas.drawLine(xOf(lower), y, xOf(upper), y, paint)
        for (value in floatArrayOf(lower, upper)) {
            paint.color = ContextCompat.getColor(context, R.color.white)
            canvas.drawCircle(xOf(value), y, radius, paint)
            canvas.drawText(value.roundToInt().toString(), xOf(value), y - radius * 1.5f, paint)
        }
    }

    companion object {
        const val MIN = 18f
        const val MAX = 60f
    }
}
