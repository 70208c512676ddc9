package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_camera layout: the photo, video and album choices and their container.
 */
public abstract class DialogCameraBinding extends ViewDataBinding {
    @NonNull
    public final TextView album;
    @NonNull
    public final TextView close;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView photo;
    @NonNull
    public final TextView video;

    protected DialogCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView album, TextView close, LinearLayout container, TextView photo, TextView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.album = album;
        this.close = close;
        this.container = container;
        this.photo = photo;
        this.video = video;
    }
    @NonNull
    public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_camera, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_camera, null, false, component);
    }
    @NonNull
    public static DialogCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_camera.
        return (DialogCameraBinding)bind(component, view, R.layout.dialog_camera);
    }
}
