package com.altarel.soul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import com.altarel.soul.R;

/**
 * Typed holder for the activity_answer_commit layout; fields: pagview.
 */
public abstract class ActivityAnswerCommitBinding extends ViewDataBinding {
    @NonNull
    public final PAGView pagview;

    protected ActivityAnswerCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PAGView pagview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagview = pagview;
    }
    @NonNull
    public static ActivityAnswerCommitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerCommitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_commit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnswerCommitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerCommitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_commit, null, false, component);
    }
    @NonNull
    public static ActivityAnswerCommitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerCommitBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAnswerCommitBinding)bind(component, view, R.layout.activity_answer_commit);
    }
}
