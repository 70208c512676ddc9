package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.R;

/**
 * Typed holder for the avatar_item_genesis layout; fields: genesisIcon, info, name.
 */
public abstract class AvatarItemGenesisBinding extends ViewDataBinding {
    @NonNull
    public final ImageView genesisIcon;
    @NonNull
    public final TextView info;
    @NonNull
    public final TextView name;

    protected AvatarItemGenesisBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView genesisIcon,
        TextView info,
        TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genesisIcon = genesisIcon;
        this.info = info;
        this.name = name;
    }
    @NonNull
    public static AvatarItemGenesisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarItemGenesisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_item_genesis, root, attachToRoot, component);
    }
    @NonNull
    public static AvatarItemGenesisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarItemGenesisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_item_genesis, null, false, component);
    }
    @NonNull
    public static AvatarItemGenesisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarItemGenesisBinding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarItemGenesisBinding)bind(component, view, R.layout.avatar_item_genesis);
    }
}
