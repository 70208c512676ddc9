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
 * View references for R.layout.wallet_dialog_withdraw_comfirm: address, amount and fee to confirm, and its loading view.
 */
public abstract class WalletDialogWithdrawComfirmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addressValue;
    @NonNull
    public final android.widget.TextView amountValue;
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView confirm;
    @NonNull
    public final android.widget.TextView feeValue;
    @NonNull
    public final com.altarel.base.widgets.stateView.StateView stateView;

    protected WalletDialogWithdrawComfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView addressValue,
        android.widget.TextView amountValue,
        android.widget.TextView cancel,
        android.widget.TextView confirm,
        android.widget.TextView feeValue,
        com.altarel.base.widgets.stateView.StateView stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressValue = addressValue;
        this.amountValue = amountValue;
        this.cancel = cancel;
        this.confirm = confirm;
        this.feeValue = feeValue;
        this.stateView = stateView;
    }
    @NonNull
    public static WalletDialogWithdrawComfirmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogWithdrawComfirmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_withdraw_comfirm, root, attachToRoot, component);
    }
    @NonNull
    public static WalletDialogWithdrawComfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogWithdrawComfirmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_withdraw_comfirm, null, false, component);
    }
    @NonNull
    public static WalletDialogWithdrawComfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogWithdrawComfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletDialogWithdrawComfirmBinding)bind(component, view, R.layout.wallet_dialog_withdraw_comfirm);
    }
}
