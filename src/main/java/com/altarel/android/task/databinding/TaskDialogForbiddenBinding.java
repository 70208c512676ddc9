package com.altarel.android.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.task.R;

/**
 * Typed holder for the task_dialog_forbidden layout; fields: desc, yes.
 */
public abstract class TaskDialogForbiddenBinding extends ViewDataBinding {
    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView yes;

    protected TaskDialogForbiddenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView desc, TextView yes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.yes = yes;
    }
    @NonNull
    public static TaskDialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskDialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_dialog_forbidden, root, attachToRoot, component);
    }
    @NonNull
    public static TaskDialogForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskDialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_dialog_forbidden, null, false, component);
    }
    @NonNull
    public static TaskDialogForbiddenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskDialogForbiddenBinding bind(@NonNull View view, @Nullable Object component) {
        return (TaskDialogForbiddenBinding)bind(component, view, R.layout.task_dialog_forbidden);
    }
}
