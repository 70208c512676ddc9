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
 * Typed holder for the item_label_type layout; fields: typeLabels, typeName.
 */
public abstract class ItemLabelTypeBinding extends ViewDataBinding {
    @NonNull
    public final LabelsView typeLabels;
    @NonNull
    public final TextView typeName;

    protected ItemLabelTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LabelsView typeLabels,
        TextView typeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeLabels = typeLabels;
        this.typeName = typeName;
    }
    @NonNull
    public static ItemLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_label_type, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_label_type, null, false, component);
    }
    @NonNull
    public static ItemLabelTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLabelTypeBinding)bind(component, view, R.layout.item_label_type);
    }
}
