package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the view_right_submit layout; fields: rightSubmit.
 */
public abstract class ViewRightSubmitBinding extends ViewDataBinding {
    @NonNull
    public final TextView rightSubmit;

    protected ViewRightSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rightSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightSubmit = rightSubmit;
    }
    @NonNull
    public static ViewRightSubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightSubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_right_submit, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRightSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightSubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_right_submit, null, false, component);
    }
    @NonNull
    public static ViewRightSubmitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightSubmitBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewRightSubmitBinding)bind(component, view, R.layout.view_right_submit);
    }
}
