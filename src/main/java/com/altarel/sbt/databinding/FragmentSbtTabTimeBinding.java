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
 * Typed holder for the fragment_sbt_tab_time layout: the daily time text.
 */
public abstract class FragmentSbtTabTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeContent;

    protected FragmentSbtTabTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView timeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeContent = timeContent;
    }
    @NonNull
    public static FragmentSbtTabTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSbtTabTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sbt_tab_time, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSbtTabTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSbtTabTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sbt_tab_time, null, false, component);
    }
    @NonNull
    public static FragmentSbtTabTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSbtTabTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSbtTabTimeBinding)bind(component, view, R.layout.fragment_sbt_tab_time);
    }
}
