/*
 * A vertical list nested inside a ParentRecyclerView, possibly on a ViewPager or ViewPager2 page,
 * that decides during each gesture whether it or its ancestors get the touches. On attach it walks
 * up the view tree to the ParentRecyclerView and hands it the pager and page container found on
 * the way. The three touch methods share downX and downY from ACTION_DOWN, compare horizontal and
 * vertical travel, and call requestDisallowInterceptTouchEvent to keep or release the gesture.
 * When scrolling stops at the top with upward velocity left over, that velocity is passed to the
 * parent as a fling.
 */
package com.altarel.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.altarel.base.R
import kotlin.math.abs

/**
 * 子RecyclerView：嵌套在ParentRecyclerView中的列表
 */
class ChildRecyclerView @JvmOverloads @Throws(IllegalAccessException::class, NoSuchFieldException::class) constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRecyclerView(
	context, attrs, defStyleAttr
) {
	/**
	 * The system minimum travel, in pixels, before a move counts as a drag.
	 */
	private val mTouchSlop: Int
	private var downX = 0f
	private var downY = 0f
	private var dragState = DRAG_IDLE
	private var parentRecyclerView: ParentRecyclerView? = null

	init {
		mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
	}

	override fun onScrollStateChanged(state: Int) {
		super.onScrollStateChanged(state)
		if (state == RecyclerView.SCROLL_STATE_IDLE) {
			val velocityY = getVelocityY()
			val parent = parentRecyclerView
			// Only when the list is at offset 0 and the velocity is negative is the rest handed to
			// the parent, so the parent carries on the motion this list could not.
			if (velocityY < 0 && computeVerticalScrollOffset() == 0) {
				parent?.fling(0, velocityY)
			}
		}
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		val action = ev.action
		if (action == MotionEvent.ACTION_DOWN) {
			dragState = DRAG_IDLE
			downX = ev.rawX
			downY = ev.rawY
			stopFling()
		} else if (ev.action == MotionEvent.ACTION_MOVE) {
			val dx = abs(ev.rawX - downX)
			val dy = abs(ev.rawY - downY)
			// Horizontal moves past the slop are intercepted, as are vertical moves past 8 px even
			// under the slop; for example dx=3, dy=9 intercepts, and dx=dy=0 falls back to the
			// default.
			if (dx > dy && dx > mTouchSlop) {
				return true
			} else if (dx == 0f && dy == 0f) {
				return super.onInterceptTouchEvent(ev)
			} else if (dy >= dx && dy > 8) {
				return true
			}
		}
		return super.onInterceptTouchEvent(ev)
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		if (ev.action == MotionEvent.ACTION_DOWN) {
			// Claiming the gesture on down keeps ancestors from stealing it until a direction is
			// known.
			parent.requestDisallowInterceptTouchEvent(true)
		} else if (ev.action == MotionEvent.ACTION_MOVE) {
			val dx = abs(ev.rawX - downX)
			val dy = abs(ev.rawY - downY)
			// A horizontal drag past the slop releases ancestors so a pager can take the swipe; a
			// vertical one keeps them out.
			if (dx > dy && dx > mTouchSlop) {
				dragState = DRAG_HORIZONTAL
				parent.requestDisallowInterceptTouchEvent(false)
			} else if (dy > dx && dy > mTouchSlop) {
				dragState = DRAG_VERTICAL
				parent.requestDisallowInterceptTouchEvent(true)
			}
		}
		return super.onTouchEvent(ev)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		connectToParent()
	}

	private fun connectToParent() {
		var child: View = this
		// Must be attached under a ParentRecyclerView, since the loop exits only there.
		var parentView = parent as View
		var innerViewPager: ViewPager? = null
		var innerViewPager2: ViewPager2? = null
		while (true) {
			// ViewPager2's inner RecyclerView is matched by class name, and its direct child (the
			// page holding this list) is tagged with this list.
			if (parentView.javaClass.canonicalName == "androidx.viewpager2.widget.ViewPager2.RecyclerViewImpl") {
				child.setTag(R.id.tag_saved_child_recycler_view, this)
			} else if (parentView is ViewPager) {
				// save ChildRecyclerView
				if (child !== this) {
					// Tags the ViewPager page that contains this list, skipped when the list is
					// itself the pager's direct child.
					child.setTag(R.id.tag_saved_child_recycler_view, this)
				}
				// save ViewPager
				innerViewPager = parentView as ViewPager
			} else if (parentView is ViewPager2) {
				innerViewPager2 = parentView as ViewPager2
			} else if (parentView is ParentRecyclerView) {
				(parentView as ParentRecyclerView).setInnerViewPager(innerViewPager)
				(parentView as ParentRecyclerView).setInnerViewPager2(innerViewPager2)
				(parentView as ParentRecyclerView).setChildPagerContainer(child)
				// At this point child is the ParentRecyclerView's direct child that contains this
				// list, and each pager passed on is the one nearest the parent, or null if there
				// is none.
				parentRecyclerView = parentView as ParentRecyclerView
				return
			}
			child = parentView
			parentView = parentView.parent as View
		}
	}

	override fun dispatchTouchEvent(e: MotionEvent): Boolean {
		val x = e.rawX
		val y = e.rawY
		when (e.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = x
				downY = y
				parent.requestDisallowInterceptTouchEvent(true)
			}
			MotionEvent.ACTION_MOVE -> {
				val offsetX = x - downX
				val offsetY = y - downY
				// The dominant axis decides the direction.
				val orientation = getOrientation(offsetX, offsetY)
				getLocationOnScreen(IntArray(2))
				when (orientation) {
					"d" -> if (canScrollVertically(-1)) {// 列表未到顶部时由自身处理
						parent.requestDisallowInterceptTouchEvent(true)
					} else {
						// 已到顶部：下拉距离较小时仍由自身处理，否则交给父布局
						if (offsetY < 24f) {
							// The threshold is 24 px: at the top, a 20 px pull stays with this
							// list and a 30 px pull goes to the parent.
							parent.requestDisallowInterceptTouchEvent(true)
						} else {
							parent.requestDisallowInterceptTouchEvent(false)
						}
					}
					"u" -> {
						// Upward drags always stay with this list.
						parent.requestDisallowInterceptTouchEvent(true)
					}
					"l" -> {
					}
					"r" -> {
					}
				}
			}
		}
		return super.dispatchTouchEvent(e)
	}

	private fun getOrientation(dx: Float, dy: Float): String {
		// Ties, including no movement, count as vertical, and dy of 0 yields "u".
		return if (abs(dx) > abs(dy)) {
			if (dx > 0) "r" else "l"
		} else {
			if (dy > 0) "d" else "u"
		}
	}

	companion object {
		private const val DRAG_IDLE = 0
		private const val DRAG_VERTICAL = 1
		private const val DRAG_HORIZONTAL = 2
	}
}
