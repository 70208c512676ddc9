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

/**
 * Typed holder for the item_selection_location layout; fields: countryName.
 */
public abstract class ItemSelectionLocationBinding extends ViewDataBinding {
    @NonNull
    public final TextView countryName;

    protected ItemSelectionLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView countryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryName = countryName;
    }
    @NonNull
    public static ItemSelectionLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectionLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_selection_location, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSelectionLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectionLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_selection_location, null, false, component);
    }
    @NonNull
    public static ItemSelectionLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectionLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectionLocationBinding)bind(component, view, R.layout.item_selection_location);
    }
}
