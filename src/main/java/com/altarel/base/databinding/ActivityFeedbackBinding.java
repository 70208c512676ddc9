package com.altarel.base.databinding;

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

import com.altarel.base.R;

/**
 * Typed holder for the activity_feedback layout; fields: feedbackImageCount, limit, rvImages, textEdit, viewTitle.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView feedbackImageCount;
    @NonNull
    public final TextView limit;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final EditText textEdit;
    @NonNull
    public final ViewTitleBinding viewTitle;

    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView feedbackImageCount,
        TextView limit,
        RecyclerView rvImages,
        EditText textEdit,
        ViewTitleBinding viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackImageCount = feedbackImageCount;
        this.limit = limit;
        this.rvImages = rvImages;
        this.textEdit = textEdit;
        this.viewTitle = viewTitle;
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
    }
}
