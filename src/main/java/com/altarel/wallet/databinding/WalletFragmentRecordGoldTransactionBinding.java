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
 * View references for R.layout.wallet_fragment_record_gold_transaction: a token's records, paged.
 */
public abstract class WalletFragmentRecordGoldTransactionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recordList;
    @NonNull
    public final com.muheda.customrefreshlayout.MRefreshLayout refreshLayout;
    @NonNull
    public final com.altarel.base.widgets.stateView.StateView stateView;

    protected WalletFragmentRecordGoldTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recordList,
        com.muheda.customrefreshlayout.MRefreshLayout refreshLayout,
        com.altarel.base.widgets.stateView.StateView stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordList = recordList;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }
    @NonNull
    public static WalletFragmentRecordGoldTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFragmentRecordGoldTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_fragment_record_gold_transaction, root, attachToRoot, component);
    }
    @NonNull
    public static WalletFragmentRecordGoldTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFragmentRecordGoldTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_fragment_record_gold_transaction, null, false, component);
    }
    @NonNull
    public static WalletFragmentRecordGoldTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFragmentRecordGoldTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletFragmentRecordGoldTransactionBinding)bind(component, view, R.layout.wallet_fragment_record_gold_transaction);
    }
}
