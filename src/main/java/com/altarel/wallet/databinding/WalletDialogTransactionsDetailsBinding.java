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
 * View references for R.layout.wallet_dialog_transactions_details: one withdrawal's status, amounts, dates and its link.
 */
public abstract class WalletDialogTransactionsDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView detailsAccount;
    @NonNull
    public final android.widget.TextView detailsAccountType;
    @NonNull
    public final android.widget.TextView detailsAmount;
    @NonNull
    public final android.widget.TextView detailsData;
    @NonNull
    public final android.widget.TextView detailsDataStart;
    @NonNull
    public final android.widget.TextView detailsFee;
    @NonNull
    public final android.widget.TextView detailsTypeState;
    @NonNull
    public final android.widget.LinearLayout layoutDate;

    protected WalletDialogTransactionsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView detailsAccount,
        android.widget.TextView detailsAccountType,
        android.widget.TextView detailsAmount,
        android.widget.TextView detailsData,
        android.widget.TextView detailsDataStart,
        android.widget.TextView detailsFee,
        android.widget.TextView detailsTypeState,
        android.widget.LinearLayout layoutDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsAccount = detailsAccount;
        this.detailsAccountType = detailsAccountType;
        this.detailsAmount = detailsAmount;
        this.detailsData = detailsData;
        this.detailsDataStart = detailsDataStart;
        this.detailsFee = detailsFee;
        this.detailsTypeState = detailsTypeState;
        this.layoutDate = layoutDate;
    }
    @NonNull
    public static WalletDialogTransactionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogTransactionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_transactions_details, root, attachToRoot, component);
    }
    @NonNull
    public static WalletDialogTransactionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogTransactionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_transactions_details, null, false, component);
    }
    @NonNull
    public static WalletDialogTransactionsDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogTransactionsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletDialogTransactionsDetailsBinding)bind(component, view, R.layout.wallet_dialog_transactions_details);
    }
}
