package com.altarel.base.widgets.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altarel.base.widgets.recycler.manager.ILayoutManager;

/**
 * A RecyclerView inside a SwipeRefreshLayout, for a BaseRecyclerAdapter and an ILayoutManager
 * (which gives grid headers and footer the full row).
 */
public class PullRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private BaseRecyclerAdapter<?> adapter;
    private ILayoutManager layoutManager;
    private boolean loadMoreEnabled;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void enablePullRefresh(boolean enable) {
        setEnabled(enable);
    }

    /**
     * While on, the adapter ends with a loading row.
     */
    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (adapter != null) {
            adapter.setFooterShown(enable);
        }
    }

    public void setLayoutManager(ILayoutManager manager) {
        layoutManager = manager;
        recyclerView.setLayoutManager(manager.getLayoutManager());
        if (adapter != null) {
            manager.setRecyclerAdapter(adapter);
        }
    }

    public void setAdapter(BaseRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setFooterShown(loadMoreEnabled);
        if (layoutManager != null) {
            layoutManager.setRecyclerAdapter(adapter);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs the adapter to be set first.
     */
    public void addHeaderView(View view) {
        adapter.addHeaderView(view);
    }
}
