package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.R;

/**
 * View references for R.layout.fragment_dialog_swap: both sides of the swap and the switch between them, fee, rate and the refresh countdown.
 */
public abstract class FragmentDialogSwapBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSwap;
    @NonNull
    public final android.widget.TextView outFromDefaultValue;
    @NonNull
    public final android.widget.TextView outFromMax;
    @NonNull
    public final android.widget.ImageView outFromTypeIcon;
    @NonNull
    public final android.widget.TextView outFromTypeName;
    @NonNull
    public final android.widget.EditText outFromValue;
    @NonNull
    public final android.widget.TextView outToDefaultValue;
    @NonNull
    public final android.widget.ImageView outToTypeIcon;
    @NonNull
    public final android.widget.TextView outToTypeName;
    @NonNull
    public final android.widget.TextView outToValue;
    @NonNull
    public final android.widget.TextView swapFeeValue;
    @NonNull
    public final android.widget.TextView swapRateValue;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView walletSwapBg;
    @NonNull
    public final android.widget.TextView walletSwapError;

    protected FragmentDialogSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnSwap,
        android.widget.TextView outFromDefaultValue,
        android.widget.TextView outFromMax,
        android.widget.ImageView outFromTypeIcon,
        android.widget.TextView outFromTypeName,
        android.widget.EditText outFromValue,
        android.widget.TextView outToDefaultValue,
        android.widget.ImageView outToTypeIcon,
        android.widget.TextView outToTypeName,
        android.widget.TextView outToValue,
        android.widget.TextView swapFeeValue,
        android.widget.TextView swapRateValue,
        android.widget.TextView time,
        android.widget.TextView walletSwapBg,
        android.widget.TextView walletSwapError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwap = btnSwap;
        this.outFromDefaultValue = outFromDefaultValue;
        this.outFromMax = outFromMax;
        this.outFromTypeIcon = outFromTypeIcon;
        this.outFromTypeName = outFromTypeName;
        this.outFromValue = outFromValue;
        this.outToDefaultValue = outToDefaultValue;
        this.outToTypeIcon = outToTypeIcon;
        this.outToTypeName = outToTypeName;
        this.outToValue = outToValue;
        this.swapFeeValue = swapFeeValue;
        this.swapRateValue = swapRateValue;
        this.time = time;
        this.walletSwapBg = walletSwapBg;
        this.walletSwapError = walletSwapError;
    }
    @NonNull
    public static FragmentDialogSwapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogSwapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_swap, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogSwapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogSwapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_swap, null, false, component);
    }
    @NonNull
    public static FragmentDialogSwapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogSwapBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogSwapBinding)bind(component, view, R.layout.fragment_dialog_swap);
    }
}
