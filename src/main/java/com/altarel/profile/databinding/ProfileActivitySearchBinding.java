package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.profile.R;

/**
 * Typed holder for the profile_activity_search layout; fields: cancel, dataList, search, stateView.
 */
public abstract class ProfileActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final RecyclerView dataList;
    @NonNull
    public final EditText search;
    @NonNull
    public final StateView stateView;

    protected ProfileActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel,
        RecyclerView dataList,
        EditText search,
        StateView stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.dataList = dataList;
        this.search = search;
        this.stateView = stateView;
    }
    @NonNull
    public static ProfileActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_activity_search, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_activity_search, null, false, component);
    }
    @NonNull
    public static ProfileActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileActivitySearchBinding)bind(component, view, R.layout.profile_activity_search);
    }
}
