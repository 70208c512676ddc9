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
 * View references for R.layout.wallet_item_transaction_withdraw: one withdrawal and its status.
 */
public abstract class WalletItemTransactionWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.ImageView right;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.TextView time;

    protected WalletItemTransactionWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView amount,
        android.widget.ImageView coinIcon,
        android.widget.ImageView right,
        android.widget.TextView status,
        android.widget.TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.coinIcon = coinIcon;
        this.right = right;
        this.status = status;
        this.time = time;
    }
    @NonNull
    public static WalletItemTransactionWithdrawBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemTransactionWithdrawBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_transaction_withdraw, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemTransactionWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemTransactionWithdrawBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_transaction_withdraw, null, false, component);
    }
    @NonNull
    public static WalletItemTransactionWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemTransactionWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemTransactionWithdrawBinding)bind(component, view, R.layout.wallet_item_transaction_withdraw);
    }
}
