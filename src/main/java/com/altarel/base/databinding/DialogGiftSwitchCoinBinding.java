package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_gift_switch_coin layout: the coin to switch to, its balance, cancel and send.
 */
public abstract class DialogGiftSwitchCoinBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView coinBalance;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final TextView coinValue;
    @NonNull
    public final TextView send;
    @NonNull
    public final TextView switchTitle;

    protected DialogGiftSwitchCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel, TextView coinBalance, ImageView coinIcon, TextView coinValue, TextView send, TextView switchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.coinBalance = coinBalance;
        this.coinIcon = coinIcon;
        this.coinValue = coinValue;
        this.send = send;
        this.switchTitle = switchTitle;
    }
    @NonNull
    public static DialogGiftSwitchCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiftSwitchCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_switch_coin, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGiftSwitchCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiftSwitchCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_switch_coin, null, false, component);
    }
    @NonNull
    public static DialogGiftSwitchCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiftSwitchCoinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_gift_switch_coin.
        return (DialogGiftSwitchCoinBinding)bind(component, view, R.layout.dialog_gift_switch_coin);
    }
}
