package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.R;

/**
 * Typed holder for the avatar_fragment_wearables layout; fields: mintNow, videoView, wearable, wearables1, wearables1Selected, wearables2, wearables2Selected, wearables3, wearables3Selected, wearablesLayout.
 */
public abstract class AvatarFragmentWearablesBinding extends ViewDataBinding {
    @NonNull
    public final TextView mintNow;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ImageView wearable;
    @NonNull
    public final FrameLayout wearables1;
    @NonNull
    public final View wearables1Selected;
    @NonNull
    public final FrameLayout wearables2;
    @NonNull
    public final View wearables2Selected;
    @NonNull
    public final FrameLayout wearables3;
    @NonNull
    public final View wearables3Selected;
    @NonNull
    public final FrameLayout wearablesLayout;

    protected AvatarFragmentWearablesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView mintNow,
        VideoView videoView,
        ImageView wearable,
        FrameLayout wearables1,
        View wearables1Selected,
        FrameLayout wearables2,
        View wearables2Selected,
        FrameLayout wearables3,
        View wearables3Selected,
        FrameLayout wearablesLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mintNow = mintNow;
        this.videoView = videoView;
        this.wearable = wearable;
        this.wearables1 = wearables1;
        this.wearables1Selected = wearables1Selected;
        this.wearables2 = wearables2;
        this.wearables2Selected = wearables2Selected;
        this.wearables3 = wearables3;
        this.wearables3Selected = wearables3Selected;
        this.wearablesLayout = wearablesLayout;
    }
    @NonNull
    public static AvatarFragmentWearablesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentWearablesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_fragment_wearables, root, attachToRoot, component);
    }
    @NonNull
    public static AvatarFragmentWearablesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentWearablesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avatar_fragment_wearables, null, false, component);
    }
    @NonNull
    public static AvatarFragmentWearablesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvatarFragmentWearablesBinding bind(@NonNull View view, @Nullable Object component) {
        return (AvatarFragmentWearablesBinding)bind(component, view, R.layout.avatar_fragment_wearables);
    }
}
