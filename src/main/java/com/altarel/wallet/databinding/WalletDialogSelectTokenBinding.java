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
 * View references for R.layout.wallet_dialog_select_token: the tokens one can withdraw and the confirm button.
 */
public abstract class WalletDialogSelectTokenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView confirm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tokenList;

    protected WalletDialogSelectTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView confirm,
        androidx.recyclerview.widget.RecyclerView tokenList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.tokenList = tokenList;
    }
    @NonNull
    public static WalletDialogSelectTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogSelectTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_select_token, root, attachToRoot, component);
    }
    @NonNull
    public static WalletDialogSelectTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogSelectTokenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_dialog_select_token, null, false, component);
    }
    @NonNull
    public static WalletDialogSelectTokenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletDialogSelectTokenBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletDialogSelectTokenBinding)bind(component, view, R.layout.wallet_dialog_select_token);
    }
}
