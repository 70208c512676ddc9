/*
 * Title-bar piece that inflates view_right_save and exposes its right_save child:
 * setOnClickListener replaces the handler set in initListener, and setEnabled toggles the child.
 */
package com.altarel.profile.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.customtitleview.ITitleView;
import com.altarel.profile.R;

public class RightSaveView extends ITitleView {

    public RightSaveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_right_save;
    }

    @Override
    protected void initView(View root) {

    }

    @Override
    protected void initListener(View root) {
        getView().findViewById(R.id.right_save).setOnClickListener(v -> {

        });
    }


    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Binds the button rather than this title view; null clears its handler.
        getView().findViewById(R.id.right_save).setOnClickListener(listener);
    }

    public void setEnabled(boolean enabled) {
        // Affects only the button, not the rest of the layout.
        getView().findViewById(R.id.right_save).setEnabled(enabled);
    }
}
