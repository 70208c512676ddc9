package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.LabelsView;
import com.altarel.profile.R;

/**
 * Typed holder for the item_label_type_test layout; fields: typeLabels, typeName.
 */
public abstract class ItemLabelTypeTestBinding extends ViewDataBinding {
    @NonNull
    public final LabelsView typeLabels;
    @NonNull
    public final TextView typeName;

    protected ItemLabelTypeTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LabelsView typeLabels,
        TextView typeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeLabels = typeLabels;
        this.typeName = typeName;
    }
    @NonNull
    public static ItemLabelTypeTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_label_type_test, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelTypeTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_label_type_test, null, false, component);
    }
    @NonNull
    public static ItemLabelTypeTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeTestBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLabelTypeTestBinding)bind(component, view, R.layout.item_label_type_test);
    }
}
