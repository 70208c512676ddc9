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
 * View references for R.layout.wallet_item_record: one gold or silver token record.
 */
public abstract class WalletItemRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView title;

    protected WalletItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView amount,
        android.widget.TextView time,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.time = time;
        this.title = title;
    }
    @NonNull
    public static WalletItemRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_record, root, attachToRoot, component);
    }
    @NonNull
    public static WalletItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_item_record, null, false, component);
    }
    @NonNull
    public static WalletItemRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletItemRecordBinding)bind(component, view, R.layout.wallet_item_record);
    }
}
