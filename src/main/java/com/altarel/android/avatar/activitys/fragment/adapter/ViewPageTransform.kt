/*
 * Shrinks the pages beside the current one in a ViewPager2, pivoting each on the edge nearest the
 * middle.
 */
package com.altarel.android.avatar.activitys.fragment.adapter

import android.view.View

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPageTransform : ViewPager2.PageTransformer {
    val SCALE_MAX = 0.9f;
    val ALPHA_MAX = 0.8f;
    override fun transformPage(page: View, position: Float) {
        // Scale drops by 0.1 per page of offset: -0.5 gives 0.95, 1 gives 0.9, and 2 gives 0.8,
        // which the clamp below raises to 0.9.
        var scale = if (position < 0) {
            1 + (1 - SCALE_MAX) * position;
        } else {
            1 + (SCALE_MAX - 1) * position;
        }
        val alpha = if (position < 0) {
            1 + (1 - ALPHA_MAX) * position;
        } else {
            1 + (ALPHA_MAX - 1) * position;
        }

        if (position < 0) {
            page.pivotX = page.width.toFloat()
            page.pivotY = (page.height / 2).toFloat()
        } else {
            page.pivotX = 0f;
            page.pivotY = (page.height / 2).toFloat()
        }
        if (scale < SCALE_MAX) {
            scale = SCALE_MAX;
        }

        abs(alpha)

        page.scaleX = scale;
        page.scaleY = scale;
    }
}
