/*
 * Title-bar widget built on ITitleView that inflates space_view_right_save. It sends click
 * handling and the enabled state to its right_save child, not to the title view as a whole.
 */
package com.altarel.space.view;

import android.content.Context;
import android.view.View;

import com.altarel.customtitleview.ITitleView;
import com.altarel.space.R;

public class RightSaveView extends ITitleView {

    public RightSaveView(Context context) {
        super(context);
    }


    @Override
    protected void initView(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_view_right_save;
    }

    @Override
    protected void initListener(View view) {
        // Installs a no-op listener, so right_save is clickable before a caller sets a real one.
        this.getView().findViewById(R.id.right_save).setOnClickListener(view1 -> {

        });
    }

    /**
     * Replaces the listener installed by initListener; a later initListener call would reset it to
     * the no-op.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.getView().findViewById(R.id.right_save).setOnClickListener(l);
    }

    public void setEnabled(boolean enabled) {
        this.getView().findViewById(R.id.right_save).setEnabled(enabled);
    }
}
