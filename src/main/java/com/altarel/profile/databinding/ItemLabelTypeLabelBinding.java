package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.profile.R;

/**
 * Typed holder for the item_label_type_label layout; fields: labelIcon, labelName, layout.
 */
public abstract class ItemLabelTypeLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView labelIcon;
    @NonNull
    public final TextView labelName;
    @NonNull
    public final LinearLayout layout;

    protected ItemLabelTypeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView labelIcon,
        TextView labelName,
        LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelIcon = labelIcon;
        this.labelName = labelName;
        this.layout = layout;
    }
    @NonNull
    public static ItemLabelTypeLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_label_type_label, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelTypeLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_label_type_label, null, false, component);
    }
    @NonNull
    public static ItemLabelTypeLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelTypeLabelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLabelTypeLabelBinding)bind(component, view, R.layout.item_label_type_label);
    }
}
