package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.altarel.base.R;

/**
 * Typed holder for the profile_search_net_loading layout; fields: lottieView.
 */
public abstract class ProfileSearchNetLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;

    protected ProfileSearchNetLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView lottieView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
    }
    @NonNull
    public static ProfileSearchNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileSearchNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_search_net_loading, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileSearchNetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileSearchNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_search_net_loading, null, false, component);
    }
    @NonNull
    public static ProfileSearchNetLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileSearchNetLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileSearchNetLoadingBinding)bind(component, view, R.layout.profile_search_net_loading);
    }
}
