// Stand-in for customrefreshlayout's ICustomHeader (not served): the view MRefreshLayout shows above its content; it
// inflates getLayoutId() into itself and hears the layout's moves, state changes and finishes.
package com.muheda.customrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class ICustomHeader extends LinearLayout {

    public ICustomHeader(Context context) {
        this(context, null);
    }

    public ICustomHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ICustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(view);
        initView(view);
    }

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    /** offset is how far the part is pulled into sight, height its own height. */
    protected abstract void onCustomMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    protected abstract void onCustomStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    protected abstract void onCustomFinish(RefreshLayout refreshLayout, boolean success);
}
