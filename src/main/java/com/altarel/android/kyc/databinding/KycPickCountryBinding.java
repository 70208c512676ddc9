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
import com.contrarywind.view.WheelView;

/**
 * Typed holder for the kyc_pick_country layout; fields: cancel, countryWheel, ok.
 */
public abstract class KycPickCountryBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;

    @NonNull
    public final WheelView countryWheel;

    @NonNull
    public final TextView ok;

    protected KycPickCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel, WheelView countryWheel, TextView ok) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.countryWheel = countryWheel;
        this.ok = ok;
    }
    @NonNull
    public static KycPickCountryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycPickCountryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_pick_country, root, attachToRoot, component);
    }
    @NonNull
    public static KycPickCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycPickCountryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_pick_country, null, false, component);
    }
    @NonNull
    public static KycPickCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycPickCountryBinding bind(@NonNull View view, @Nullable Object component) {
        return (KycPickCountryBinding)bind(component, view, R.layout.kyc_pick_country);
    }
}
