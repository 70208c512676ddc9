package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.profile.R;

/**
 * Typed holder for the activity_login_edit_profilelabel layout; fields: labelHint, labelLike, labels, stateView, viewTitle.
 */
public abstract class ActivityLoginEditProfilelabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelHint;
    @NonNull
    public final TextView labelLike;
    @NonNull
    public final RecyclerView labels;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final ViewTitleBinding viewTitle;

    protected ActivityLoginEditProfilelabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelHint,
        TextView labelLike,
        RecyclerView labels,
        StateView stateView,
        ViewTitleBinding viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelHint = labelHint;
        this.labelLike = labelLike;
        this.labels = labels;
        this.stateView = stateView;
        this.viewTitle = viewTitle;
    }
    @NonNull
    public static ActivityLoginEditProfilelabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditProfilelabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_profilelabel, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginEditProfilelabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditProfilelabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_profilelabel, null, false, component);
    }
    @NonNull
    public static ActivityLoginEditProfilelabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditProfilelabelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginEditProfilelabelBinding)bind(component, view, R.layout.activity_login_edit_profilelabel);
    }
}
