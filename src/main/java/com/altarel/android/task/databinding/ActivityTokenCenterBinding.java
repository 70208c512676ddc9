package com.altarel.android.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.android.task.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.muheda.customrefreshlayout.MRefreshLayout;

/**
 * Typed holder for the activity_token_center layout; fields: cashOut, heartValue, refreshView, sparkBuy, sparkValue, title.
 */
public abstract class ActivityTokenCenterBinding extends ViewDataBinding {
    @NonNull
    public final TextView cashOut;

    @NonNull
    public final TextView heartValue;

    @NonNull
    public final MRefreshLayout refreshView;

    @NonNull
    public final RecyclerView sparkBuy;

    @NonNull
    public final TextView sparkValue;

    @NonNull
    public final ViewTitleBinding title;

    protected ActivityTokenCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cashOut, TextView heartValue, MRefreshLayout refreshView, RecyclerView sparkBuy, TextView sparkValue, ViewTitleBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashOut = cashOut;
        this.heartValue = heartValue;
        this.refreshView = refreshView;
        this.sparkBuy = sparkBuy;
        this.sparkValue = sparkValue;
        this.title = title;
    }
    @NonNull
    public static ActivityTokenCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTokenCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_token_center, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTokenCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTokenCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_token_center, null, false, component);
    }
    @NonNull
    public static ActivityTokenCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTokenCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTokenCenterBinding)bind(component, view, R.layout.activity_token_center);
    }
}
