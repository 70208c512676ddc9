/*
 * Linear layout manager adapted to ILayoutManager. Position queries delegate to
 * LinearLayoutManager, and the object hands itself back as the RecyclerView manager.
 */
package com.altarel.base.widgets.recycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.recycler.BaseRecyclerAdapter;

public class XLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }

    public XLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public int getFirstVisibleItemPosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisibleItemPosition() {
        return findLastVisibleItemPosition();
    }

    /**
     * Left empty because a linear list has no span lookup to install.
     */
    @Override
    public void setRecyclerAdapter(BaseRecyclerAdapter adapter) {

    }

    @Override
    public boolean isScrollToFooter(int nowScrollPosition) {
        // True only when the very last item is visible: for 20 items, the last visible position
        // must be 19. With no items, the -1 returned when nothing is visible equals 0 - 1, so this
        // also gives true.
        return findLastVisibleItemPosition() == nowScrollPosition - 1;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
