package com.altarel.android.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.android.task.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.CustomByRecyclerView;

/**
 * Typed holder for the activity_tasks layout; fields: recyclerView, rvTop, title.
 */
public abstract class ActivityTasksBinding extends ViewDataBinding {
    @NonNull
    public final CustomByRecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvTop;

    @NonNull
    public final ViewTitleBinding title;

    protected ActivityTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomByRecyclerView recyclerView, RecyclerView rvTop, ViewTitleBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rvTop = rvTop;
        this.title = title;
    }
    @NonNull
    public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tasks, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tasks, null, false, component);
    }
    @NonNull
    public static ActivityTasksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTasksBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTasksBinding)bind(component, view, R.layout.activity_tasks);
    }
}
