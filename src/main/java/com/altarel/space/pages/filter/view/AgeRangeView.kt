/*
 * Lays out an age range bar from view_space_age_range with a start and an end thumb, each with a
 * value label, and lets a finger drag the end thumb sideways. A press records which thumbs lie
 * under the finger, with slack from pointInView; moves then shift the end thumb and its label
 * through translationX, and up or cancel clears the hit flags. Those flags are the only state
 * carried between touch events, so a drag works only when it begins on a thumb.
 */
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

class AgeRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set on ACTION_DOWN by hit testing and cleared on up or cancel; while true, moves are ignored
     * even if the end thumb was also hit.
     */
    private var isInAgeStartSelected: Boolean = false
    private var isInAgeEndSelected: Boolean = false
    /**
     * Slack in pixels, added past a thumb's far edge, or before its near edge for a thumb lying
     * wholly left of or above this view.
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
                // translationX centres the end thumb under x, and its label shifts by the same
                // amount.
                if (isInAgeEndSelected) {
                    // Reaching here means action was ACTION_MOVE, so event is non-null. Example:
                    // left=200, width=40 and x=300 give translationX 80, putting the thumb's
                    // centre at 300.
                    ageEnd?.let { it.translationX = event!!.x - it.left - it.width / 2f }
                    ageEndValue?.translationX = ageEnd?.translationX ?: 0f
                    requestLayout()
                }
            }
        } else {
            // If both thumbs fall within the slack of the press, both flags become true, and the
            // move branch then does nothing.
            isInAgeStartSelected = pointInView(this, ageStart, event!!.x, event.y)
            isInAgeEndSelected = pointInView(this, ageEnd, event.x, event.y)
        }
        // Returning true even for a press that misses both thumbs keeps the rest of the gesture
        // coming to this view.
        return true
    }

    /**
     * Edges of tarView, including its translation, are taken in touView's own coordinates, then
     * widened by faultTolerantValue. For example, left=50 and right=90 accept x from 50 to 190.
     */
    private fun pointInView(touView: View?, tarView: View?, x: Float, y: Float): Boolean {
        var result = false
        if (touView != null && tarView != null) {
            var xDir = false
            var yDir = false
            // tarView.x is left plus translationX, so a dragged thumb is hit where it is drawn.
            // Only a thumb ending at or left of 0 gets its slack before its left edge; the other
            // two branches add it after the right edge.
            if (tarView.x >= touView.width) {
                xDir = x >= tarView.x && x <= tarView.x + tarView.width + faultTolerantValue
            } else if (tarView.x + tarView.width <= 0f) {
                xDir = x <= tarView.x + tarView.width && x >= tarView.x - faultTolerantValue
            } else {
                xDir = x >= tarView.x && x <= tarView.x + tarView.width + faultTolerantValue
            }

            // Same rule for y: the slack goes below the bottom edge unless the thumb lies wholly
            // above the top.
            if (tarView.y >= touView.height) {
                yDir = y >= tarView.y && y <= tarView.y + tarView.height + faultTolerantValue
            } else if (tarView.y + tarView.height <= 0f) {
                yDir = y <= tarView.y + tarView.height && y >= tarView.y - faultTolerantValue
            } else {
                yDir = y >= tarView.y && y <= tarView.y + tarView.height + faultTolerantValue
            }
            Log.e("TTTTTTTTTTTTTTTT", "xDir && yDir = ${xDir}    ${yDir}")
            result = xDir && yDir
        }
        return result
    }
}
