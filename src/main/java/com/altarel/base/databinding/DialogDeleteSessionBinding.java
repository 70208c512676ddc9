package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_delete_session layout: title, content, cancel and confirm.
 */
public abstract class DialogDeleteSessionBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView title;

    protected DialogDeleteSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel, TextView confirm, TextView content, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.title = title;
    }
    @NonNull
    public static DialogDeleteSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_session, root, attachToRoot, component);
    }
    @NonNull
    public static DialogDeleteSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_session, null, false, component);
    }
    @NonNull
    public static DialogDeleteSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteSessionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_delete_session.
        return (DialogDeleteSessionBinding)bind(component, view, R.layout.dialog_delete_session);
    }
}
