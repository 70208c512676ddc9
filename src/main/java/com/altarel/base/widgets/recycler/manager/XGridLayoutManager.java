/*
 * Grid layout manager exposed through ILayoutManager, so callers can treat it like the linear
 * variant. Visible-position queries delegate to GridLayoutManager, and the object returns itself
 * as the RecyclerView manager.
 */
package com.altarel.base.widgets.recycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.recycler.BaseRecyclerAdapter;
import com.altarel.base.widgets.recycler.FooterSpanSizeLookup;

public class XGridLayoutManager extends GridLayoutManager implements ILayoutManager {

    public XGridLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

    }

    public XGridLayoutManager(Context context, int i, int i2, boolean z) {
        super(context, i, i2, z);
    }

    @Override
    public int getFirstVisibleItemPosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisibleItemPosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public void setRecyclerAdapter(BaseRecyclerAdapter adapter) {
        // Replaces the span lookup with a FooterSpanSizeLookup built from the adapter and the span
        // count read at this moment, so call it after the span count is set.
        XGridLayoutManager.this.setSpanSizeLookup(new FooterSpanSizeLookup(adapter, XGridLayoutManager.this.getSpanCount()));
    }

    @Override
    public boolean isScrollToFooter(int nowScrollPosition) {
        // True once the last visible position reaches the final row's range: with 3 spans and 20
        // items, it holds from position 17.
        return findLastVisibleItemPosition() >= nowScrollPosition - getSpanCount();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
