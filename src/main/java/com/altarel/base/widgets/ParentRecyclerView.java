package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;

/**
 * Outer list whose last item holds ChildRecyclerViews (in a ViewPager, a ViewPager2 or directly).
 * The children register themselves when attached; a downward fling that reaches this list's
 * bottom carries on in the child list on screen.
 */
public class ParentRecyclerView extends BaseRecyclerView {
    private ViewPager innerViewPager;
    private ViewPager2 innerViewPager2;
    private View childPagerContainer;

    public ParentRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInnerViewPager(ViewPager viewPager) {
        innerViewPager = viewPager;
    }

    public void setInnerViewPager2(ViewPager2 viewPager2) {
        innerViewPager2 = viewPager2;
    }

    public void setChildPagerContainer(View container) {
        childPagerContainer = container;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getVelocityY() > 0 && !canScrollVertically(1)) {
            ChildRecyclerView child = findCurrentChild();
            if (child != null) {
                child.fling(0, getVelocityY());
            }
        }
    }

    /**
     * The child list of the page on screen: the page whose left edge is at the pager's scroll
     * position, found through the tag the child left on it, or by looking inside it.
     */
    private ChildRecyclerView findCurrentChild() {
        ViewGroup pages = innerViewPager != null ? innerViewPager
                : innerViewPager2 != null ? (ViewGroup) innerViewPager2.getChildAt(0) : null;
        View page = childPagerContainer;
        if (pages != null) {
            page = null;
            for (int i = 0; i < pages.getChildCount() && page == null; i++) {
                View child = pages.getChildAt(i);
                if (child.getLeft() == pages.getScrollX()) {
                    page = child;
                }
            }
        }
        if (page == null) {
            return null;
        }
        Object tag = page.getTag(R.id.tag_saved_child_recycler_view);
        return tag instanceof ChildRecyclerView ? (ChildRecyclerView) tag : findChild(page);
    }

    private static ChildRecyclerView findChild(View view) {
        if (view instanceof ChildRecyclerView) {
            return (ChildRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ChildRecyclerView child = findChild(((ViewGroup) view).getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
