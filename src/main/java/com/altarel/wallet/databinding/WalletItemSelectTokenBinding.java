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
 * View references for R.layout.wallet_item_select_token: one token of the withdraw screen's token sheet.
 */
public abstract class WalletItemSelectTokenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.TextView balanceValue;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.TextView coinName;

    protected WalletItemSelectTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView balance,
        android.widget.TextView balanceValue,
        android.widget.ImageView coinIcon,
        android.widget.TextView coinName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.balanceValue = balanceValue;
        this.coinIcon = coinIcon;
        this.coinName = coinName;
    }
    @NonNull
    public static WalletItemSelectTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemSelectTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_select_token, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemSelectTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemSelectTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_select_token, null, false, component);
    }
    @NonNull
    public static WalletItemSelectTokenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemSelectTokenBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemSelectTokenBinding)bind(component, view, R.layout.wallet_item_select_token);
    }
}
