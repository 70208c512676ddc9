package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.profile.R;

/**
 * Typed holder for the profile_dialog_unfollow layout; fields: nickName.
 */
public abstract class ProfileDialogUnfollowBinding extends ViewDataBinding {
    @NonNull
    public final TextView nickName;

    protected ProfileDialogUnfollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nickName = nickName;
    }
    @NonNull
    public static ProfileDialogUnfollowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDialogUnfollowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_dialog_unfollow, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileDialogUnfollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDialogUnfollowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_dialog_unfollow, null, false, component);
    }
    @NonNull
    public static ProfileDialogUnfollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDialogUnfollowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileDialogUnfollowBinding)bind(component, view, R.layout.profile_dialog_unfollow);
    }
}
