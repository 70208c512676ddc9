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
 * View references for R.layout.wallet_item_withdraw_list: one coin one can withdraw, with its balance.
 */
public abstract class WalletItemWithdrawListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView coinBalance;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.TextView coinType;
    @NonNull
    public final android.widget.TextView withdraw;

    protected WalletItemWithdrawListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView coinBalance,
        android.widget.ImageView coinIcon,
        android.widget.TextView coinType,
        android.widget.TextView withdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinBalance = coinBalance;
        this.coinIcon = coinIcon;
        this.coinType = coinType;
        this.withdraw = withdraw;
    }
    @NonNull
    public static WalletItemWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_withdraw_list, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_withdraw_list, null, false, component);
    }
    @NonNull
    public static WalletItemWithdrawListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemWithdrawListBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemWithdrawListBinding)bind(component, view, R.layout.wallet_item_withdraw_list);
    }
}
