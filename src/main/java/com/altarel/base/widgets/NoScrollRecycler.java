package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List for use inside a scrolling parent: it measures to the height of all its items and leaves
 * scrolling to the parent.
 */
public class NoScrollRecycler extends RecyclerView {

    public NoScrollRecycler(@NonNull Context context) {
        this(context, null);
    }

    public NoScrollRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
