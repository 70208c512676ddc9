package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.R;

/**
 * View references for R.layout.view_right_close: the title bar's close button.
 */
public abstract class ViewRightCloseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView rightClose;

    protected ViewRightCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView rightClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightClose = rightClose;
    }
    @NonNull
    public static ViewRightCloseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightCloseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_right_close, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRightCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightCloseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_right_close, null, false, component);
    }
    @NonNull
    public static ViewRightCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightCloseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewRightCloseBinding)bind(component, view, R.layout.view_right_close);
    }
}
