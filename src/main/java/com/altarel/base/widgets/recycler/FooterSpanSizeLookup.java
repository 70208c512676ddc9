package com.altarel.base.widgets.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives the adapter's header and footer rows the full span count, every item one span.
 */
public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final BaseRecyclerAdapter<?> adapter;
    private final int spanCount;

    public FooterSpanSizeLookup(BaseRecyclerAdapter<?> adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFullSpan(position) ? spanCount : 1;
    }
}
