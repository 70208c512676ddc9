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
 * Typed holder for the dialog_more_options layout; fields: emailLogin, googleLogin.
 */
public abstract class DialogMoreOptionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailLogin;
    @NonNull
    public final TextView googleLogin;

    protected DialogMoreOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emailLogin,
        TextView googleLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLogin = emailLogin;
        this.googleLogin = googleLogin;
    }
    @NonNull
    public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_more_options, root, attachToRoot, component);
    }
    @NonNull
    public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_more_options, null, false, component);
    }
    @NonNull
    public static DialogMoreOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMoreOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMoreOptionsBinding)bind(component, view, R.layout.dialog_more_options);
    }
}
