/*
 * Gives typed access to the view_right_save layout through its rightSave TextView. The class
 * offers static inflate and bind entry points. Each overload without a component fills in
 * DataBindingUtil's default component. It then forwards to the deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.view_right_save. The returned object is
 * whichever concrete binding the framework creates for that layout.
 */
package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.profile.R;

public abstract class ViewRightSaveBinding extends ViewDataBinding {
    @NonNull
    public final TextView rightSave;

    protected ViewRightSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rightSave) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once by the subclass from its mapped views, so callers reach the TextView without a
        // findViewById lookup.
        this.rightSave = rightSave;
    }
    @NonNull
    public static ViewRightSaveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightSaveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_right_save, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRightSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightSaveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and false, so the view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_right_save, null, false, component);
    }
    @NonNull
    public static ViewRightSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRightSaveBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under R.layout.view_right_save and casts it to this type.
        return (ViewRightSaveBinding)bind(component, view, R.layout.view_right_save);
    }
}
