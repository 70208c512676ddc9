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
 * Typed holder for the dialog_sbt layout: the countdown digits, claim and close.
 */
public abstract class DialogSbtBinding extends ViewDataBinding {
    @NonNull
    public final TextView claim;
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView minBottom;
    @NonNull
    public final TextView minTop;
    @NonNull
    public final TextView secBottom;
    @NonNull
    public final TextView secTop;

    protected DialogSbtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView claim, TextView close, TextView minBottom, TextView minTop, TextView secBottom, TextView secTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.claim = claim;
        this.close = close;
        this.minBottom = minBottom;
        this.minTop = minTop;
        this.secBottom = secBottom;
        this.secTop = secTop;
    }
    @NonNull
    public static DialogSbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sbt, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSbtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sbt, null, false, component);
    }
    @NonNull
    public static DialogSbtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_sbt.
        return (DialogSbtBinding)bind(component, view, R.layout.dialog_sbt);
    }
}
