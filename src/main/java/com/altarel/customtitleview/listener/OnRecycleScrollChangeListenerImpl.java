/*
 * Hooks a RecyclerView so that its scrolling drives a CustomTitleView's title alpha, while still
 * passing events on to an optional caller listener. attachView registers an anonymous
 * RecyclerView.OnScrollListener. That listener first calls this object's own callbacks, which
 * forward to the stored listener. Then, on each scroll, it hands dy to changTitleAlphaWithDis with
 * true.
 */
package com.altarel.customtitleview.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.customtitleview.CustomTitleView;

public class OnRecycleScrollChangeListenerImpl implements OnRecycleScrollChangeListener{


    /**
     * Read at each event, not at attach time. Every call to attachView, including the two-argument
     * one that stores null, therefore changes forwarding for all scroll listeners this object has
     * already registered, because addOnScrollListener adds another one each time.
     */
    private RecyclerView.OnScrollListener listener;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (listener != null) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (listener != null) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }

    public void attachView(RecyclerView containterView,CustomTitleView customTitleView){
        attachView(containterView,customTitleView,null);
    }

    public void attachView(RecyclerView containterView, CustomTitleView customTitleView, RecyclerView.OnScrollListener listener){

        this.listener = listener;

        containterView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                OnRecycleScrollChangeListenerImpl.this.onScrollStateChanged(recyclerView,newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                OnRecycleScrollChangeListenerImpl.this.onScrolled(recyclerView,dx,dy);
                customTitleView.changTitleAlphaWithDis(dy,true);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
