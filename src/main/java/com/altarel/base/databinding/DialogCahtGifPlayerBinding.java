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
import org.libpag.PAGView;

/**
 * Typed holder for the dialog_caht_gif_player layout: the PAG player view and close.
 */
public abstract class DialogCahtGifPlayerBinding extends ViewDataBinding {
    @NonNull
    public final TextView close;
    @NonNull
    public final PAGView pagview;

    protected DialogCahtGifPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView close, PAGView pagview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.pagview = pagview;
    }
    @NonNull
    public static DialogCahtGifPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCahtGifPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_caht_gif_player, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCahtGifPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCahtGifPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_caht_gif_player, null, false, component);
    }
    @NonNull
    public static DialogCahtGifPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCahtGifPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_caht_gif_player.
        return (DialogCahtGifPlayerBinding)bind(component, view, R.layout.dialog_caht_gif_player);
    }
}
