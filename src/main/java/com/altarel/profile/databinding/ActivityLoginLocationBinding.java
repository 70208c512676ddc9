package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.profile.R;

/**
 * Typed holder for the activity_login_location layout; fields: locations, select, viewTitle.
 */
public abstract class ActivityLoginLocationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView locations;
    @NonNull
    public final EditText select;
    @NonNull
    public final ViewTitleBinding viewTitle;

    protected ActivityLoginLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView locations,
        EditText select,
        ViewTitleBinding viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locations = locations;
        this.select = select;
        this.viewTitle = viewTitle;
    }
    @NonNull
    public static ActivityLoginLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_location, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_location, null, false, component);
    }
    @NonNull
    public static ActivityLoginLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginLocationBinding)bind(component, view, R.layout.activity_login_location);
    }
}
