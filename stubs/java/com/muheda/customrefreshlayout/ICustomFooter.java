// Stand-in for customrefreshlayout's ICustomFooter (not served): the view MRefreshLayout shows below its content while
// loading more; like the header, plus a no-more-data state.
package com.muheda.customrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

public abstract class ICustomFooter extends ICustomHeader {

    public ICustomFooter(Context context) {
        super(context);
    }

    public ICustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ICustomFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Returns whether the footer shows the state. */
    public abstract boolean setNoMoreData(boolean noMoreData);
}
