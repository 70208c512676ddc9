package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.profile.R;
import com.muheda.customrefreshlayout.MRefreshLayout;

/**
 * Typed holder for the profile_fragment_user_relation layout; fields: dataList, refreshLayout, stateView.
 */
public abstract class ProfileFragmentUserRelationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView dataList;
    @NonNull
    public final MRefreshLayout refreshLayout;
    @NonNull
    public final StateView stateView;

    protected ProfileFragmentUserRelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView dataList,
        MRefreshLayout refreshLayout,
        StateView stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataList = dataList;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }
    @NonNull
    public static ProfileFragmentUserRelationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentUserRelationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_fragment_user_relation, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileFragmentUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentUserRelationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_fragment_user_relation, null, false, component);
    }
    @NonNull
    public static ProfileFragmentUserRelationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentUserRelationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileFragmentUserRelationBinding)bind(component, view, R.layout.profile_fragment_user_relation);
    }
}
