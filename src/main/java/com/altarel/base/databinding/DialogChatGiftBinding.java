package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_chat_gift layout: the gift grid, coin info, top-up and hint.
 */
public abstract class DialogChatGiftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coinType;
    @NonNull
    public final TextView coinValue;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    public final TextView hint;
    @NonNull
    public final LinearLayout layoutPriceInfo;
    @NonNull
    public final FrameLayout layoutTop;
    @NonNull
    public final TextView topUp;

    protected DialogChatGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView coinType, TextView coinValue, RecyclerView giftList, TextView hint, LinearLayout layoutPriceInfo, FrameLayout layoutTop, TextView topUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinType = coinType;
        this.coinValue = coinValue;
        this.giftList = giftList;
        this.hint = hint;
        this.layoutPriceInfo = layoutPriceInfo;
        this.layoutTop = layoutTop;
        this.topUp = topUp;
    }
    @NonNull
    public static DialogChatGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChatGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_gift, root, attachToRoot, component);
    }
    @NonNull
    public static DialogChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChatGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_gift, null, false, component);
    }
    @NonNull
    public static DialogChatGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChatGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_chat_gift.
        return (DialogChatGiftBinding)bind(component, view, R.layout.dialog_chat_gift);
    }
}
