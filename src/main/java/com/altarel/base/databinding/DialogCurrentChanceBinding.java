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
 * Typed holder for the dialog_current_chance layout: the chance text of the bubble.
 */
public abstract class DialogCurrentChanceBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentChance;

    protected DialogCurrentChanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView currentChance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentChance = currentChance;
    }
    @NonNull
    public static DialogCurrentChanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCurrentChanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_current_chance, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCurrentChanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCurrentChanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_current_chance, null, false, component);
    }
    @NonNull
    public static DialogCurrentChanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCurrentChanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_current_chance.
        return (DialogCurrentChanceBinding)bind(component, view, R.layout.dialog_current_chance);
    }
}
