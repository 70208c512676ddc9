/*
 * Title-bar widget with refresh and close buttons that share one stored listener. Close first
 * navigates to the "/wallet/activity" route through ARouter and then notifies the listener, while
 * refresh only notifies it. The listener receives the clicked view, whose id tells the two buttons
 * apart.
 */
package com.altarel.wallet.pages.view;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.customtitleview.ITitleView;
import com.altarel.wallet.R;

/**
 * 仅有刷新和关闭按钮
 */
public class RightRefreshAndCloseView extends ITitleView {
    /**
     * Null until setOnClickListener is called; both handlers check for null, so close still
     * navigates even when no listener is set.
     */
    private View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.view_right_refresh_and_close;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener(View view) {
        getView().findViewById(R.id.right_close).setOnClickListener((v) -> {
            ARouter.getInstance().build("/wallet/activity").navigation();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        getView().findViewById(R.id.right_refresh).setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Stored rather than attached to a view, so it works whether it is set before or after
        // initListener, because the handlers read it at click time.
        this.clickListener = listener;
    }

    public RightRefreshAndCloseView(Context context) {
        super(context);
    }
}
