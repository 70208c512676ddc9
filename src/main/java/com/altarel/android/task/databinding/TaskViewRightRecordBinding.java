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
 * Typed holder for the task_view_right_record layout; fields: rightRecord.
 */
public abstract class TaskViewRightRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView rightRecord;

    protected TaskViewRightRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rightRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightRecord = rightRecord;
    }
    @NonNull
    public static TaskViewRightRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskViewRightRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_view_right_record, root, attachToRoot, component);
    }
    @NonNull
    public static TaskViewRightRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskViewRightRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_view_right_record, null, false, component);
    }
    @NonNull
    public static TaskViewRightRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskViewRightRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (TaskViewRightRecordBinding)bind(component, view, R.layout.task_view_right_record);
    }
}
