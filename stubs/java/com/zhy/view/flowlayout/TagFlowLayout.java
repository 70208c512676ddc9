// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout, not served): a FlowLayout of the views its TagAdapter makes.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(this, i, adapter.getItem(i)));
    }
}
