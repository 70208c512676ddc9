package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.profile.R;

/**
 * Typed holder for the activity_login_edit_ready layout; fields: next.
 */
public abstract class ActivityLoginEditReadyBinding extends ViewDataBinding {
    @NonNull
    public final TextView next;

    protected ActivityLoginEditReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView next) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
    }
    @NonNull
    public static ActivityLoginEditReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_ready, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginEditReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_ready, null, false, component);
    }
    @NonNull
    public static ActivityLoginEditReadyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditReadyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginEditReadyBinding)bind(component, view, R.layout.activity_login_edit_ready);
    }
}
