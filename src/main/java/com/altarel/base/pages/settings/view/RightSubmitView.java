/*
 * Provides a title-bar widget that inflates view_right_submit. Enabling and click handling go to
 * its inner right_submit button, not to the widget's root view.
 */
package com.altarel.base.pages.settings.view;

import android.content.Context;
import android.view.View;

import com.altarel.base.R;
import com.altarel.customtitleview.ITitleView;

public class RightSubmitView extends ITitleView {
    public RightSubmitView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_right_submit;
    }

    public void setEnabled(boolean enable){
        getView().findViewById(R.id.right_submit).setEnabled(enable);
    }

    @Override
    protected void initListener(View titleView) {
        // A view holds one click listener, so a later setOnClickListener call replaces this one.
        getView().findViewById(R.id.right_submit).setOnClickListener(v -> {

        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        getView().findViewById(R.id.right_submit).setOnClickListener(clickListener);
    }

    @Override
    protected void initView(View titleView) {

    }
}
