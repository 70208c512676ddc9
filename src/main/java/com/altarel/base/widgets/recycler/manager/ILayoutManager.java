/*
 * Common contract that lets recycler code query visible positions, detect when the footer is
 * reached and get the underlying RecyclerView layout manager without knowing the concrete manager
 * type.
 */
package com.altarel.base.widgets.recycler.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.recycler.BaseRecyclerAdapter;

public interface ILayoutManager {
    public int getFirstVisibleItemPosition();
    public int getLastVisibleItemPosition();
    public boolean isScrollToFooter(int nowScrollPosition);
    public RecyclerView.LayoutManager getLayoutManager();
    public void setRecyclerAdapter(BaseRecyclerAdapter adapter);
}
