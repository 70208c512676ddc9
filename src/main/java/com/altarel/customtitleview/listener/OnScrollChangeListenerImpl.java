/*
 * Hooks a NestedScrollView so that its scrolling drives a CustomTitleView's title alpha,
 * forwarding each change first to an optional caller listener. attachView stores that listener,
 * then installs an anonymous listener that calls onScrollChange here. It then passes the absolute
 * scrollY to changTitleAlphaWithDis with false, whereas the RecyclerView variant passes the
 * per-event dy with true.
 */
package com.altarel.customtitleview.listener;

import androidx.core.widget.NestedScrollView;

import com.altarel.customtitleview.CustomTitleView;

public class OnScrollChangeListenerImpl implements OnNestedScrollChangeListener {


    private NestedScrollView.OnScrollChangeListener listener;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (listener != null) {
            listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public void attachView(NestedScrollView containterView,CustomTitleView customTitleView){
        attachView(containterView,customTitleView,null);
    }

    public void attachView(NestedScrollView containterView, CustomTitleView customTitleView, NestedScrollView.OnScrollChangeListener listener){
        this.listener = listener;
        // setOnScrollChangeListener replaces any listener already set on the view, so attaching
        // twice leaves only the latest one active.
        containterView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                OnScrollChangeListenerImpl.this.onScrollChange(v,scrollX,scrollY,oldScrollX,oldScrollY);
                customTitleView.changTitleAlphaWithDis(scrollY,false);
            }
        });

    }
}
