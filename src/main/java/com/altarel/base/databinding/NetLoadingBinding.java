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
 * Typed holder for the net_loading layout; fields: lottieView.
 */
public abstract class NetLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;

    protected NetLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView lottieView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
    }
    @NonNull
    public static NetLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.net_loading, root, attachToRoot, component);
    }
    @NonNull
    public static NetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.net_loading, null, false, component);
    }
    @NonNull
    public static NetLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (NetLoadingBinding)bind(component, view, R.layout.net_loading);
    }
}
