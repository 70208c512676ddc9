package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.altarel.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped, in
 * this order, by: the refresh header (when refresh is on), header views, the empty/state view (when
 * enabled), the items, and the load-more footer (when load-more is on). Positions the list reports
 * (e.g. getChildAdapterPosition) count those rows, and so do the wrapped adapter's own notifications:
 * callers count the refresh header and header views themselves (BaseChatActivity notifies "index + 1",
 * InvitationActivity "pos + 1" for its header).
 */
public class CustomByRecyclerView extends RecyclerView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_STATE_VIEW = -10002;
    private static final int TYPE_LOAD_MORE = -10003;
    private static final int TYPE_HEADER = -20000;
    private static final float DRAG_RATE = 2.5f;

    private final List<View> headerViews = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private final TextView footerView;
    private CustomRefreshHeaderView refreshHeader;
    private View stateView;
    private Adapter innerAdapter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean stateViewEnabled;
    private boolean loadingMore;
    private boolean noMore;
    private String noMoreText;
    private float lastY = -1;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public CustomByRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomByRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomByRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        noMoreText = context.getString(R.string.by_no_more);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(wrapAdapter);
        applyGridSpans();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Also reached from RecyclerView's constructor, before this class's fields are set.
        if (wrapAdapter != null) {
            applyGridSpans();
        }
    }

    /**
     * Count of the wrapped adapter's own items.
     */
    public int getRealViewCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public void setRefreshHeaderView(CustomRefreshHeaderView header) {
        refreshHeader = header;
        wrapAdapter.notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnLoadMoreListener(boolean loadMoreEnabled, OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        setLoadMoreEnabled(loadMoreEnabled);
    }

    /**
     * Opens or closes the refresh header; it does not call the refresh listener.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshHeader == null) {
            return;
        }
        if (refreshing) {
            refreshHeader.setRefreshing();
        } else {
            refreshHeader.refreshComplete();
        }
    }

    /**
     * A page has arrived: load-more may run again.
     */
    public void loadMoreComplete() {
        loadingMore = false;
        noMore = false;
        updateFooter();
    }

    /**
     * No more pages: the footer shows the no-more text and load-more stops until loadMoreComplete.
     */
    public void loadMoreEnd() {
        loadingMore = false;
        noMore = true;
        updateFooter();
    }

    public void setNoMoreText(String text) {
        noMoreText = text;
        updateFooter();
    }

    public void resetNoMoreText() {
        setNoMoreText(getContext().getString(R.string.by_no_more));
    }

    public void setEmptyView(int layoutId) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    /**
     * The view shows as a row after the header views while the state view is enabled, which this
     * turns on.
     */
    public void setEmptyView(View view) {
        stateView = view;
        stateViewEnabled = true;
        wrapAdapter.notifyDataSetChanged();
    }

    public boolean isStateViewEnabled() {
        return stateViewEnabled;
    }

    public void setStateViewEnabled(boolean enabled) {
        stateViewEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    private void updateFooter() {
        footerView.setText(loadingMore ? getContext().getString(R.string.by_loading) : noMore ? noMoreText : "");
    }

    private boolean hasRefreshHeader() {
        return refreshEnabled && refreshHeader != null;
    }

    private boolean hasStateView() {
        return stateViewEnabled && stateView != null;
    }

    private int itemsStart() {
        return (hasRefreshHeader() ? 1 : 0) + headerViews.size() + (hasStateView() ? 1 : 0);
    }

    private boolean isSpecialType(int viewType) {
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_STATE_VIEW || viewType == TYPE_LOAD_MORE
                || (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size());
    }

    private void applyGridSpans() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSpecialType(wrapAdapter.getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || !loadMoreEnabled || loadingMore || noMore || onLoadMoreListener == null
                || getChildCount() == 0 || (refreshHeader != null && refreshHeader.isRefreshing())) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            updateFooter();
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (hasRefreshHeader()) {
            boolean onTop = refreshHeader.getParent() != null;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The down event may have gone to a child, so the first move starts the pull.
                    float deltaY = lastY == -1 ? 0 : e.getRawY() - lastY;
                    lastY = e.getRawY();
                    if (onTop && !refreshHeader.isRefreshing()) {
                        refreshHeader.onMove(deltaY / DRAG_RATE);
                        if (refreshHeader.getVisibleHeight() > 0) {
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (onTop && refreshHeader.releaseAction() && onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return itemsStart() + getRealViewCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (hasRefreshHeader()) {
                if (position == 0) {
                    return TYPE_REFRESH_HEADER;
                }
                position--;
            }
            if (position < headerViews.size()) {
                return TYPE_HEADER + position;
            }
            position -= headerViews.size();
            if (hasStateView()) {
                if (position == 0) {
                    return TYPE_STATE_VIEW;
                }
                position--;
            }
            return position < getRealViewCount() ? innerAdapter.getItemViewType(position) : TYPE_LOAD_MORE;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_STATE_VIEW) {
                view = stateView;
            } else if (viewType == TYPE_LOAD_MORE) {
                view = footerView;
            } else if (isSpecialType(viewType)) {
                view = headerViews.get(viewType - TYPE_HEADER);
            } else {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            // These rows are single views: they must not be kept in the pool for another position.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isSpecialType(holder.getItemViewType())) {
                innerAdapter.onBindViewHolder(holder, position - itemsStart());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isSpecialType(holder.getItemViewType())) {
                innerAdapter.onBindViewHolder(holder, position - itemsStart(), payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (isSpecialType(holder.getItemViewType())) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isSpecialType(holder.getItemViewType())) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isSpecialType(holder.getItemViewType())) {
                innerAdapter.onViewRecycled(holder);
            }
        }
    }
}
