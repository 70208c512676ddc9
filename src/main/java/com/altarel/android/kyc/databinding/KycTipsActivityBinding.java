package com.altarel.android.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.kyc.R;
import com.altarel.base.databinding.ViewTitleBinding;

/**
 * Typed holder for the kyc_tips_activity layout; fields: authTipsBtn, kycTipsBottom, title.
 */
public abstract class KycTipsActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView authTipsBtn;

    @NonNull
    public final TextView kycTipsBottom;

    @NonNull
    public final ViewTitleBinding title;

    protected KycTipsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView authTipsBtn, TextView kycTipsBottom, ViewTitleBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authTipsBtn = authTipsBtn;
        this.kycTipsBottom = kycTipsBottom;
        this.title = title;
    }
    @NonNull
    public static KycTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_tips_activity, root, attachToRoot, component);
    }
    @NonNull
    public static KycTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_tips_activity, null, false, component);
    }
    @NonNull
    public static KycTipsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycTipsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (KycTipsActivityBinding)bind(component, view, R.layout.kyc_tips_activity);
    }
}
