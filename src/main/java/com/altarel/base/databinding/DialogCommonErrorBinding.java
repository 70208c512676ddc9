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
 * Typed holder for the dialog_common_error layout; fields: btn, subTitle, title.
 */
public abstract class DialogCommonErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    protected DialogCommonErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btn,
        TextView subTitle,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.subTitle = subTitle;
        this.title = title;
    }
    @NonNull
    public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_error, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_error, null, false, component);
    }
    @NonNull
    public static DialogCommonErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCommonErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCommonErrorBinding)bind(component, view, R.layout.dialog_common_error);
    }
}
