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
 * View references for R.layout.wallet_item_withdraw_token: one exchange to withdraw through.
 */
public abstract class WalletItemWithdrawTokenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.TextView download;

    protected WalletItemWithdrawTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView coinIcon,
        android.widget.TextView download) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinIcon = coinIcon;
        this.download = download;
    }
    @NonNull
    public static WalletItemWithdrawTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemWithdrawTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_withdraw_token, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemWithdrawTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemWithdrawTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_withdraw_token, null, false, component);
    }
    @NonNull
    public static WalletItemWithdrawTokenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemWithdrawTokenBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemWithdrawTokenBinding)bind(component, view, R.layout.wallet_item_withdraw_token);
    }
}
