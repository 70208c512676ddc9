package com.altarel.sbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.sbt.R;

/**
 * Typed holder for the dialog_sbt_level_up layout: the unlocked level line and its button.
 */
public abstract class DialogSbtLevelUpBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn;
    @NonNull
    public final TextView subTitle;

    protected DialogSbtLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btn, TextView subTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.subTitle = subTitle;
    }
    @NonNull
    public static DialogSbtLevelUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtLevelUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sbt_level_up, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSbtLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtLevelUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sbt_level_up, null, false, component);
    }
    @NonNull
    public static DialogSbtLevelUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtLevelUpBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSbtLevelUpBinding)bind(component, view, R.layout.dialog_sbt_level_up);
    }
}
