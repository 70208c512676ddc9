/*
 * Pull-to-refresh header that inflates R.layout.view_refresh_header at a fixed height. Its drag,
 * state and finish callbacks are empty, so it shows a static layout.
 */
package com.altarel.base.widgets.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.muheda.customrefreshlayout.ICustomHeader;
import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class CHeader extends ICustomHeader {

    /**
     * Drag progress is not reflected in the view.
     */
    protected void onCustomMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * State changes such as entering refreshing are ignored.
     */
    protected void onCustomStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    protected void onCustomFinish(RefreshLayout refreshLayout, boolean success) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_refresh_header;
    }

    /**
     * Width fills the parent, while the WRAP_CONTENT height is replaced by SysUtils.dip2px(70.0F),
     * making the header ten dip taller than the footer.
     */
    protected void initView(View view) {
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerLayoutParams.height = SysUtils.dip2px(70.0F);
        setLayoutParams(headerLayoutParams);
    }

    public CHeader(Context context) {
        super(context);
    }

    public CHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
