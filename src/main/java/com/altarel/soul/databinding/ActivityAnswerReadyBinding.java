package com.altarel.soul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.LoadingImageView;

import com.altarel.soul.R;

/**
 * Typed holder for the activity_answer_ready layout; fields: next.
 */
public abstract class ActivityAnswerReadyBinding extends ViewDataBinding {
    @NonNull
    public final LoadingImageView next;

    protected ActivityAnswerReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingImageView next) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
    }
    @NonNull
    public static ActivityAnswerReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_ready, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnswerReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_ready, null, false, component);
    }
    @NonNull
    public static ActivityAnswerReadyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerReadyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAnswerReadyBinding)bind(component, view, R.layout.activity_answer_ready);
    }
}
