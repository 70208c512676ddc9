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
 * Typed holder for the avatar_fragment_reward layout; fields: mintNow, systemIcon.
 */
public abstract class AvatarFragmentRewardBinding extends ViewDataBinding {
    @NonNull
    public final TextView mintNow;
    @NonNull
    public final ImageView systemIcon;

    protected AvatarFragmentRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView mintNow,
        ImageView systemIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mintNow = mintNow;
        this.systemIcon = systemIcon;
    }
    @NonNull
    public static AvatarFragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_fragment_reward, root, attachToRoot, component);
    }
    @NonNull
    public static AvatarFragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_fragment_reward, null, false, component);
    }
    @NonNull
    public static AvatarFragmentRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentRewardBinding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarFragmentRewardBinding)bind(component, view, R.layout.avatar_fragment_reward);
    }
}
