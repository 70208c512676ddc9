/*
 * Load-more footer for the refresh layout that inflates R.layout.refresh_footer and fixes its own
 * height. Every movement, state and finish callback is left empty, so the footer shows a static
 * layout.
 */
package com.altarel.base.widgets.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.muheda.customrefreshlayout.ICustomFooter;
import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class CFooter extends ICustomFooter {

    private TextView mFooterTextView;

    public CFooter(Context context) {
        super(context);
    }

    public CFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing happens when loading finishes, whatever the success flag is.
     */
    @Override
    protected void onCustomFinish(RefreshLayout refreshLayout, boolean success) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_footer;
    }

    /**
     * Ignores the flag and returns false, so no no-more-data state is kept here.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    protected void onCustomMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    protected void onCustomStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * Uses full-width params and overwrites the WRAP_CONTENT height with SysUtils.dip2px(60.0F),
     * which gives a fixed 60-dip footer instead of one sized to its content.
     */
    @Override
    protected void initView(View view) {
        LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerLayoutParams.height = SysUtils.dip2px(60.0F);
        setLayoutParams(footerLayoutParams);
    }
}
