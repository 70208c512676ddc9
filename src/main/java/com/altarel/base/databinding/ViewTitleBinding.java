package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;
import com.altarel.customtitleview.CustomTitleView;

/**
 * Typed holder for the view_title layout; fields: baseTitle, titleLine.
 */
public abstract class ViewTitleBinding extends ViewDataBinding {
    @NonNull
    public final CustomTitleView baseTitle;
    @NonNull
    public final View titleLine;

    protected ViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTitleView baseTitle,
        View titleLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseTitle = baseTitle;
        this.titleLine = titleLine;
    }
    @NonNull
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_title, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_title, null, false, component);
    }
    @NonNull
    public static ViewTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTitleBinding)bind(component, view, R.layout.view_title);
    }
}
