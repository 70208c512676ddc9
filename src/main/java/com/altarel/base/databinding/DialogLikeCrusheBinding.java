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
 * Typed holder for the dialog_like_crushe layout; fields: cancel, feedBack, rateNow.
 */
public abstract class DialogLikeCrusheBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView feedBack;
    @NonNull
    public final TextView rateNow;

    protected DialogLikeCrusheBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel,
        TextView feedBack,
        TextView rateNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.feedBack = feedBack;
        this.rateNow = rateNow;
    }
    @NonNull
    public static DialogLikeCrusheBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLikeCrusheBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_like_crushe, root, attachToRoot, component);
    }
    @NonNull
    public static DialogLikeCrusheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLikeCrusheBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_like_crushe, null, false, component);
    }
    @NonNull
    public static DialogLikeCrusheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLikeCrusheBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLikeCrusheBinding)bind(component, view, R.layout.dialog_like_crushe);
    }
}
