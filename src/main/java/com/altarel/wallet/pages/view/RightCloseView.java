/*
 * Title-bar widget whose layout holds a single close button, supplying its layout id and listener
 * hooks to ITitleView. initListener installs a handler that does nothing, so the button acts only
 * after setOnClickListener attaches the caller's listener directly to it.
 */
package com.altarel.wallet.pages.view;

import android.content.Context;
import android.view.View;

import com.altarel.customtitleview.ITitleView;
import com.altarel.wallet.R;

/**
 * 仅有关闭按钮
 */
public class RightCloseView extends ITitleView {

    @Override
    public int getLayoutId() {
        return R.layout.view_right_close;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener(View view) {
        getView().findViewById(R.id.right_close).setOnClickListener((v) -> {

        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        getView().findViewById(R.id.right_close).setOnClickListener(listener);
    }

    public RightCloseView(Context context) {
        super(context);
    }
}
