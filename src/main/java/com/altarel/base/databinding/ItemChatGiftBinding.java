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

import com.altarel.base.R;

/**
 * Typed holder for the item_chat_gift layout: the unselected and selected states of one gift cell.
 */
public abstract class ItemChatGiftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView giftCoinType;
    @NonNull
    public final ImageView giftCoinTypeSelected;
    @NonNull
    public final TextView giftCoinValue;
    @NonNull
    public final TextView giftCoinValueSelected;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final ImageView giftIconSelected;
    @NonNull
    public final TextView giftName;
    @NonNull
    public final LinearLayout giftSelected;
    @NonNull
    public final LinearLayout giftUnselected;

    protected ItemChatGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView giftCoinType, ImageView giftCoinTypeSelected, TextView giftCoinValue, TextView giftCoinValueSelected, ImageView giftIcon, ImageView giftIconSelected, TextView giftName, LinearLayout giftSelected, LinearLayout giftUnselected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftCoinType = giftCoinType;
        this.giftCoinTypeSelected = giftCoinTypeSelected;
        this.giftCoinValue = giftCoinValue;
        this.giftCoinValueSelected = giftCoinValueSelected;
        this.giftIcon = giftIcon;
        this.giftIconSelected = giftIconSelected;
        this.giftName = giftName;
        this.giftSelected = giftSelected;
        this.giftUnselected = giftUnselected;
    }
    @NonNull
    public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_gift, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_gift, null, false, component);
    }
    @NonNull
    public static ItemChatGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_chat_gift.
        return (ItemChatGiftBinding)bind(component, view, R.layout.item_chat_gift);
    }
}
