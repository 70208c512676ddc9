package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.android.avatar.R;

/**
 * Typed holder for the avatar_fragment_hub layout; fields: mintNow, viewPager.
 */
public abstract class AvatarFragmentHubBinding extends ViewDataBinding {
    @NonNull
    public final TextView mintNow;
    @NonNull
    public final ViewPager2 viewPager;

    protected AvatarFragmentHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView mintNow,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mintNow = mintNow;
        this.viewPager = viewPager;
    }
    @NonNull
    public static AvatarFragmentHubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentHubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_fragment_hub, root, attachToRoot, component);
    }
    @NonNull
    public static AvatarFragmentHubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentHubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_fragment_hub, null, false, component);
    }
    @NonNull
    public static AvatarFragmentHubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentHubBinding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarFragmentHubBinding)bind(component, view, R.layout.avatar_fragment_hub);
    }
}
