package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_free_mint_now layout: the free-mint bubble text.
 */
public abstract class DialogFreeMintNowBinding extends ViewDataBinding {
    @NonNull
    public final TextView freeMintNow;

    protected DialogFreeMintNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView freeMintNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeMintNow = freeMintNow;
    }
    @NonNull
    public static DialogFreeMintNowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFreeMintNowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_free_mint_now, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFreeMintNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFreeMintNowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_free_mint_now, null, false, component);
    }
    @NonNull
    public static DialogFreeMintNowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFreeMintNowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_free_mint_now.
        return (DialogFreeMintNowBinding)bind(component, view, R.layout.dialog_free_mint_now);
    }
}
