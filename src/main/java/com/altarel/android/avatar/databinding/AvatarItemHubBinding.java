package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.R;

/**
 * Typed holder for the avatar_item_hub layout; fields: hubIcon, name, videoView.
 */
public abstract class AvatarItemHubBinding extends ViewDataBinding {
    @NonNull
    public final ImageView hubIcon;
    @NonNull
    public final TextView name;
    @NonNull
    public final VideoView videoView;

    protected AvatarItemHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView hubIcon,
        TextView name,
        VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hubIcon = hubIcon;
        this.name = name;
        this.videoView = videoView;
    }
    @NonNull
    public static AvatarItemHubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarItemHubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_item_hub, root, attachToRoot, component);
    }
    @NonNull
    public static AvatarItemHubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarItemHubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_item_hub, null, false, component);
    }
    @NonNull
    public static AvatarItemHubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarItemHubBinding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarItemHubBinding)bind(component, view, R.layout.avatar_item_hub);
    }
}
