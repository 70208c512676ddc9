package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_gift_send_error layout; fields: btn, close.
 */
public abstract class DialogGiftSendErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn;
    @NonNull
    public final ImageView close;

    protected DialogGiftSendErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btn,
        ImageView close) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.close = close;
    }
    @NonNull
    public static DialogGiftSendErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiftSendErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_send_error, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGiftSendErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiftSendErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_send_error, null, false, component);
    }
    @NonNull
    public static DialogGiftSendErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiftSendErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogGiftSendErrorBinding)bind(component, view, R.layout.dialog_gift_send_error);
    }
}
