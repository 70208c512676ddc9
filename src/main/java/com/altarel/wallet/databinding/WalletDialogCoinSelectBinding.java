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
 * View references for R.layout.wallet_dialog_coin_select: the coins the swap can go to.
 */
public abstract class WalletDialogCoinSelectBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView coinList;

    protected WalletDialogCoinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView coinList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinList = coinList;
    }
    @NonNull
    public static WalletDialogCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_coin_select, root, attachToRoot, component);
    }
    @NonNull
    public static WalletDialogCoinSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_coin_select, null, false, component);
    }
    @NonNull
    public static WalletDialogCoinSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogCoinSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletDialogCoinSelectBinding)bind(component, view, R.layout.wallet_dialog_coin_select);
    }
}
