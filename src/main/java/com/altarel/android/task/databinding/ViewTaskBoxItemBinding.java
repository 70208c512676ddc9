package com.altarel.android.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.android.task.R;

/**
 * Typed holder for the view_task_box_item layout; fields: boxTaskDescription, boxTaskRecycler, boxTaskReward, boxTaskRewardIcon, claimReward.
 */
public abstract class ViewTaskBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView boxTaskDescription;

    @NonNull
    public final RecyclerView boxTaskRecycler;

    @NonNull
    public final TextView boxTaskReward;

    @NonNull
    public final ImageView boxTaskRewardIcon;

    @NonNull
    public final TextView claimReward;

    protected ViewTaskBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView boxTaskDescription, RecyclerView boxTaskRecycler, TextView boxTaskReward, ImageView boxTaskRewardIcon, TextView claimReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxTaskDescription = boxTaskDescription;
        this.boxTaskRecycler = boxTaskRecycler;
        this.boxTaskReward = boxTaskReward;
        this.boxTaskRewardIcon = boxTaskRewardIcon;
        this.claimReward = claimReward;
    }
    @NonNull
    public static ViewTaskBoxItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTaskBoxItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_task_box_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTaskBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTaskBoxItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_task_box_item, null, false, component);
    }
    @NonNull
    public static ViewTaskBoxItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTaskBoxItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTaskBoxItemBinding)bind(component, view, R.layout.view_task_box_item);
    }
}
