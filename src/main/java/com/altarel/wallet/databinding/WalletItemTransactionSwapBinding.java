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
 * View references for R.layout.wallet_item_transaction_swap: one swap.
 */
public abstract class WalletItemTransactionSwapBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView coin;
    @NonNull
    public final android.widget.TextView time;

    protected WalletItemTransactionSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView amount,
        android.widget.TextView coin,
        android.widget.TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.coin = coin;
        this.time = time;
    }
    @NonNull
    public static WalletItemTransactionSwapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemTransactionSwapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_transaction_swap, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemTransactionSwapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemTransactionSwapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_transaction_swap, null, false, component);
    }
    @NonNull
    public static WalletItemTransactionSwapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemTransactionSwapBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemTransactionSwapBinding)bind(component, view, R.layout.wallet_item_transaction_swap);
    }
}
