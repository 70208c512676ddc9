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
 * Typed holder for the profile_view_ration_no_data layout; fields: info.
 */
public abstract class ProfileViewRationNoDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView info;

    protected ProfileViewRationNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView info) {
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
    }
    @NonNull
    public static ProfileViewRationNoDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileViewRationNoDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_view_ration_no_data, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileViewRationNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileViewRationNoDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_view_ration_no_data, null, false, component);
    }
    @NonNull
    public static ProfileViewRationNoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileViewRationNoDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileViewRationNoDataBinding)bind(component, view, R.layout.profile_view_ration_no_data);
    }
}
