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
 * Typed holder for the activity_login_edit_where layout; fields: next, selectCountry, where.
 */
public abstract class ActivityLoginEditWhereBinding extends ViewDataBinding {
    @NonNull
    public final TextView next;
    @NonNull
    public final TextView selectCountry;
    @NonNull
    public final TextView where;

    protected ActivityLoginEditWhereBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView next,
        TextView selectCountry,
        TextView where) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
        this.selectCountry = selectCountry;
        this.where = where;
    }
    @NonNull
    public static ActivityLoginEditWhereBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditWhereBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_where, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginEditWhereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditWhereBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_where, null, false, component);
    }
    @NonNull
    public static ActivityLoginEditWhereBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditWhereBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginEditWhereBinding)bind(component, view, R.layout.activity_login_edit_where);
    }
}
