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
 * View references for R.layout.wallet_fragment_swap_withdraw_transaction: swaps or withdrawals, paged.
 */
public abstract class WalletFragmentSwapWithdrawTransactionBinding extends ViewDataBinding {
    @NonNull
    public final com.muheda.customrefreshlayout.MRefreshLayout refreshLayout;
    @NonNull
    public final com.altarel.base.widgets.stateView.StateView stateView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView transactionList;

    protected WalletFragmentSwapWithdrawTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.muheda.customrefreshlayout.MRefreshLayout refreshLayout,
        com.altarel.base.widgets.stateView.StateView stateView,
        androidx.recyclerview.widget.RecyclerView transactionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.transactionList = transactionList;
    }
    @NonNull
    public static WalletFragmentSwapWithdrawTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFragmentSwapWithdrawTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_fragment_swap_withdraw_transaction, root, attachToRoot, component);
    }
    @NonNull
    public static WalletFragmentSwapWithdrawTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFragmentSwapWithdrawTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_fragment_swap_withdraw_transaction, null, false, component);
    }
    @NonNull
    public static WalletFragmentSwapWithdrawTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFragmentSwapWithdrawTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletFragmentSwapWithdrawTransactionBinding)bind(component, view, R.layout.wallet_fragment_swap_withdraw_transaction);
    }
}
