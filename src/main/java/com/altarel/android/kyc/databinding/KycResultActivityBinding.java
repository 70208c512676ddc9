package com.altarel.android.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.kyc.R;
import com.altarel.base.databinding.ViewTitleBinding;

/**
 * Typed holder for the kyc_result_activity layout; fields: kycRsButton, kycRsDesc, kycRsIcon, kycRsTitle, title.
 */
public abstract class KycResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView kycRsButton;

    @NonNull
    public final TextView kycRsDesc;

    @NonNull
    public final ImageView kycRsIcon;

    @NonNull
    public final TextView kycRsTitle;

    @NonNull
    public final ViewTitleBinding title;

    protected KycResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView kycRsButton, TextView kycRsDesc, ImageView kycRsIcon, TextView kycRsTitle, ViewTitleBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kycRsButton = kycRsButton;
        this.kycRsDesc = kycRsDesc;
        this.kycRsIcon = kycRsIcon;
        this.kycRsTitle = kycRsTitle;
        this.title = title;
    }
    @NonNull
    public static KycResultActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycResultActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_result_activity, root, attachToRoot, component);
    }
    @NonNull
    public static KycResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycResultActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_result_activity, null, false, component);
    }
    @NonNull
    public static KycResultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycResultActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (KycResultActivityBinding)bind(component, view, R.layout.kyc_result_activity);
    }
}
