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
 * View references for R.layout.wallet_item_coin_select: one coin of the swap's drop-down.
 */
public abstract class WalletItemCoinSelectBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.TextView coinType;
    @NonNull
    public final android.widget.TextView standard;

    protected WalletItemCoinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView coinIcon,
        android.widget.TextView coinType,
        android.widget.TextView standard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinIcon = coinIcon;
        this.coinType = coinType;
        this.standard = standard;
    }
    @NonNull
    public static WalletItemCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_coin_select, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemCoinSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_coin_select, null, false, component);
    }
    @NonNull
    public static WalletItemCoinSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemCoinSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemCoinSelectBinding)bind(component, view, R.layout.wallet_item_coin_select);
    }
}
