package com.altarel.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.space.R;

/**
 * Typed holder for the dialog_filter layout; fields: gender, genderAll, genderFemale, genderMale.
 */
public abstract class DialogFilterBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup gender;
    @NonNull
    public final RadioButton genderAll;
    @NonNull
    public final RadioButton genderFemale;
    @NonNull
    public final RadioButton genderMale;

    protected DialogFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioGroup gender,
        RadioButton genderAll,
        RadioButton genderFemale,
        RadioButton genderMale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gender = gender;
        this.genderAll = genderAll;
        this.genderFemale = genderFemale;
        this.genderMale = genderMale;
    }
    @NonNull
    public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_filter, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_filter, null, false, component);
    }
    @NonNull
    public static DialogFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFilterBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFilterBinding)bind(component, view, R.layout.dialog_filter);
    }
}
