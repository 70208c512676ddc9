package com.altarel.base.widgets;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearSnapHelper snaps to the child nearest the centre, so a first or last item that cannot be
 * scrolled to the centre is never chosen. Here a list scrolled to an end snaps to that end's item.
 */
public class FixLinearSnapHelper extends LinearSnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int count = layoutManager.getItemCount();
        if (recyclerView != null && count > 0) {
            boolean horizontal = layoutManager.canScrollHorizontally();
            if (horizontal ? !recyclerView.canScrollHorizontally(-1) : !recyclerView.canScrollVertically(-1)) {
                return layoutManager.findViewByPosition(0);
            }
            if (horizontal ? !recyclerView.canScrollHorizontally(1) : !recyclerView.canScrollVertically(1)) {
                return layoutManager.findViewByPosition(count - 1);
            }
        }
        return super.findSnapView(layoutManager);
    }
}
