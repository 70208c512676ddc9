package com.altarel.customtitleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of title bar (e.g. the right-side buttons) that CustomTitleView hosts. The layout is
 * inflated and initView/initListener run in the constructor, before subclass fields are set.
 */
public abstract class ITitleView {
    private final View view;

    public ITitleView(Context context) {
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initView(view);
        initListener(view);
    }

    public View getView() {
        return view;
    }

    public boolean isEnabled() {
        return view.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public abstract int getLayoutId();

    protected abstract void initView(View titleView);

    protected abstract void initListener(View titleView);

    public abstract void setOnClickListener(View.OnClickListener listener);
}
