/*
 * Title-bar piece that inflates view_left_cancel and sends clicks on its left_cancel child to the
 * caller's listener; a view keeps one click listener, so setOnClickListener replaces the handler
 * installed in initListener.
 */
package com.altarel.profile.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.customtitleview.ITitleView;
import com.altarel.profile.R;

public class LeftCancleView extends ITitleView {

    public LeftCancleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_left_cancel;
    }

    @Override
    protected void initView(View root) {

    }

    @Override
    protected void initListener(View root) {
        getView().findViewById(R.id.left_cancel).setOnClickListener(v -> {

        });
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Binds the button rather than this title view; a null listener clears the button's
        // handler.
        getView().findViewById(R.id.left_cancel).setOnClickListener(listener);
    }

}
