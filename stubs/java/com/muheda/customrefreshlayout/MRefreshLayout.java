// Stand-in for customrefreshlayout's MRefreshLayout (a SmartRefreshLayout 1.x, neither served): wraps one content child;
// pulling down past the header refreshes, pulling up at the end or scrolling the content to its end loads more.
package com.muheda.customrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Makes the header or footer each layout takes when inflated. */
    public interface Creator<T> {
        T create(Context context, RefreshLayout layout);
    }

    private static Creator<ICustomHeader> headerCreator;
    private static Creator<ICustomFooter> footerCreator;

    public static void setDefaultRefreshHeaderCreator(Creator<ICustomHeader> creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(Creator<ICustomFooter> creator) {
        footerCreator = creator;
    }

    private final int touchSlop;
    private View content;
    private ICustomHeader header;
    private ICustomFooter footer;
    private boolean enableRefresh = true, enableLoadMore = true, dragging, pullDown;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private final ViewTreeObserver.OnScrollChangedListener onScrolled = () -> {
        if (state == RefreshState.None && !dragging && canLoadMore() && content.canScrollVertically(-1)) loadMore();
    };

    public MRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (headerCreator != null) addView(header = headerCreator.create(getContext(), this));
        if (footerCreator != null) addView(footer = footerCreator.create(getContext(), this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(onScrolled);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(onScrolled);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightMeasureSpec));
    }

    /** The header sits just above the content and the footer just below; moving translates all three. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, 0, w, h);
        if (header != null) header.layout(0, -header.getMeasuredHeight(), w, 0);
        if (footer != null) footer.layout(0, h, w, h + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(e.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (!dragging && !startDrag(dy)) return true;
                ICustomHeader part = pullDown ? header : footer;
                int h = part.getHeight(), y = (int) Math.max(0, Math.min(2 * h, (pullDown ? dy : -dy) / 2));
                setState(pullDown ? (y >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                        : (y >= h ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
                moveTo(pullDown ? y : -y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) refresh();
                else if (state == RefreshState.ReleaseToLoad) loadMore();
                else reset(null);
                return true;
            default:
                return true;
        }
    }

    private boolean canRefresh() {
        return enableRefresh && header != null && refreshListener != null && content != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && footer != null && loadMoreListener != null && content != null && !content.canScrollVertically(1);
    }

    /** A drag starts past the touch slop, downwards when the content is at its top, upwards when at its end. */
    private boolean startDrag(float dy) {
        if (state != RefreshState.None) return false;
        if (dy > touchSlop && canRefresh() && !content.canScrollVertically(-1)) pullDown = true;
        else if (dy < -touchSlop && canLoadMore()) pullDown = false;
        else return false;
        return dragging = true;
    }

    private void refresh() {
        setState(RefreshState.Refreshing);
        moveTo(header.getHeight());
        refreshListener.onRefresh(this);
    }

    private void loadMore() {
        setState(RefreshState.Loading);
        moveTo(-footer.getHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void reset(ICustomHeader finished) {
        if (finished != null) finished.onCustomFinish(this, true);
        setState(RefreshState.None);
        moveTo(0);
    }

    private void moveTo(int y) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
        ICustomHeader part = y > 0 ? header : y < 0 ? footer : null;
        if (part == null) return;
        int h = Math.max(1, part.getHeight());
        part.onCustomMoving(dragging, Math.abs(y) / (float) h, Math.abs(y), h, 2 * h);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onCustomStateChanged(this, old, newState);
        if (footer != null) footer.onCustomStateChanged(this, old, newState);
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) reset(header);
    }

    @Override
    public void finishLoadMore() {
        if (state == RefreshState.Loading) reset(footer);
    }
}
