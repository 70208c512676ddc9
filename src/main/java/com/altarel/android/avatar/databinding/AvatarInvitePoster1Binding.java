package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.R;

/**
 * Typed holder for the avatar_invite_poster1 layout; fields: qrCode, sharePoster1.
 */
public abstract class AvatarInvitePoster1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final LinearLayout sharePoster1;

    protected AvatarInvitePoster1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView qrCode,
        LinearLayout sharePoster1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCode = qrCode;
        this.sharePoster1 = sharePoster1;
    }
    @NonNull
    public static AvatarInvitePoster1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarInvitePoster1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_invite_poster1, root, attachToRoot, component);
    }
    @NonNull
    public static AvatarInvitePoster1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarInvitePoster1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_invite_poster1, null, false, component);
    }
    @NonNull
    public static AvatarInvitePoster1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarInvitePoster1Binding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarInvitePoster1Binding)bind(component, view, R.layout.avatar_invite_poster1);
    }
}
