package com.altarel.space.pages.filter.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.altarel.space.R

/**
 * A down event selects whichever thumb it hits. Moves drag only the end thumb. Up or cancel clears
 * both selections.
 */
class AgeRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var isInAgeStartSelected: Boolean = false
    private var isInAgeEndSelected: Boolean = false
    /**
     * Extra pixels of slack allowed past the target's far edges when hit-testing a thumb.
     */
    private var faultTolerantValue = 100
    private var ageStart: View? = null
    private var ageEnd: View? = null
    private var ageStartValue: TextView? = null
    private var ageEndValue: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_space_age_range, this, true)
        ageStart = findViewById(R.id.age_start)
        ageEnd = findViewById(R.id.age_end)
        ageStartValue = findViewById(R.id.age_start_value)
        ageEndValue = findViewById(R.id.age_end_value)
    }

    /**
     * Always returns true, so this view keeps receiving the rest of the gesture after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if ((action == null || action != MotionEvent.ACTION_MOVE)) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    isInAgeStartSelected = false
                    isInAgeEndSelected = false
                }
            } else if (!isInAgeStartSelected) {
                // Moves apply only when the end thumb was hit on down and the start thumb was not.
                // translationX takes the raw x, so x=240 shifts both views 240 px from their
                // laid-out spot.
                if (isInAgeEndSelected) {
                    ageEnd?.translationX = event!!.x
                    ageEndValue?.translationX = event!!.x
                    requestLayout()
                }
            }
        } else {
            isInAgeStartSelected = pointInView(this, ageStart, event!!.x, event.y)
            isInAgeEndSelected = pointInView(this, ageEnd, event.x, event.y)
        }
        return true
    }

    /**
     * Edges of tarView are shifted by touView's left and top, then widened by faultTolerantValue.
     * For example, left=50, right=90 and touView.left=0 accept x from 50 to 190.
     */
    private fun pointInView(touView: View?, tarView: View?, x: Float, y: Float): Boolean {
        var result = false
        if (touView != null && tarView != null) {
            var xDir = false
            var yDir = false
            if (tarView.left >= touView.right) {
                xDir = x >= tarView.left - touView.left && x <= tarView.right - touView.left + faultTolerantValue
            } else if (tarView.right <= touView.left) {
                xDir = x <= tarView.right - touView.left && x >= tarView.left - touView.left - faultTolerantValue
            } else {
                xDir = x >= tarView.left - touView.left && x <= tarView.right - touView.left + faultTolerantValue
            }

            if (tarView.top >= touView.bottom) {
                yDir = y >= tarView.top - touView.top && y <= tarView.bottom - touView.top + faultTolerantValue
            } else if (tarView.bottom <= touView.top) {
                yDir = y <= tarView.bottom - touView.top && y >= tarView.top - touView.top - faultTolerantValue
            } else {
                yDir = y >= tarView.top - touView.top && y <= tarView.bottom - touView.top + faultTolerantValue
            }
            Log.e("TTTTTTTTTTTTTTTT", "xDir && yDir = ${xDir}    ${yDir}")
            result = xDir && yDir
        }
        return result
    }
}
