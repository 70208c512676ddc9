package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_edit_gender layout; fields: female, male.
 */
public abstract class DialogEditGenderBinding extends ViewDataBinding {
    @NonNull
    public final TextView female;
    @NonNull
    public final TextView male;

    protected DialogEditGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView female,
        TextView male) {
        super(_bindingComponent, _root, _localFieldCount);
        this.female = female;
        this.male = male;
    }
    @NonNull
    public static DialogEditGenderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditGenderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_gender, root, attachToRoot, component);
    }
    @NonNull
    public static DialogEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditGenderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_gender, null, false, component);
    }
    @NonNull
    public static DialogEditGenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditGenderBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogEditGenderBinding)bind(component, view, R.layout.dialog_edit_gender);
    }
}
