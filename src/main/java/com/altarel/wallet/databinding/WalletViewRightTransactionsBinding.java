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
 * View references for R.layout.wallet_view_right_transactions: the swap screen's link to its transactions.
 */
public abstract class WalletViewRightTransactionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView rightTransactions;

    protected WalletViewRightTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView rightTransactions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightTransactions = rightTransactions;
    }
    @NonNull
    public static WalletViewRightTransactionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletViewRightTransactionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_view_right_transactions, root, attachToRoot, component);
    }
    @NonNull
    public static WalletViewRightTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletViewRightTransactionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_view_right_transactions, null, false, component);
    }
    @NonNull
    public static WalletViewRightTransactionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletViewRightTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletViewRightTransactionsBinding)bind(component, view, R.layout.wallet_view_right_transactions);
    }
}
