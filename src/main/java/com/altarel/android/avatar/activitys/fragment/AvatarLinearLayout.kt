/*
 * Turns touches on this layout into fake drags of its first child when that child is a ViewPager2.
 * Otherwise, touches fall through to normal LinearLayout handling.
 */
package com.altarel.android.avatar.activitys.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

class AvatarLinearLayout :LinearLayout{

    constructor(context: Context?) : super(context){}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){}

    /**
     * Last x position seen in the current gesture. Each move drags by the change since this value.
     */
    private var starX:Float=0f
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (childCount <= 0){
            return super.onTouchEvent(event)
        }
        val viewPager=getChildAt(0) as? ViewPager2
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view. For example, a down at x=100 then a move to x=130 calls
        // fakeDragBy(30) and sets starX to 130.
        viewPager?.run {
            when(event.action){
                MotionEvent.ACTION_DOWN->{
                    starX=event.x
                    if(!this.isFakeDragging){
                        this.beginFakeDrag()
                    }
                }
                MotionEvent.ACTION_MOVE->{
                    if(this.isFakeDragging){
                        this.fakeDragBy(event.x-starX)
                    }
                    starX=event.x
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP->{
                    if(this.isFakeDragging){
                        this.endFakeDrag()
                    }
                }
                else->{}
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
