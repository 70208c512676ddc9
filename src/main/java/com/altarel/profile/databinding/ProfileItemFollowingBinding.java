package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.AvatarCircleView;
import com.altarel.profile.R;

/**
 * Typed holder for the profile_item_following layout; fields: action, avatar, layoutName, nickName, userName.
 */
public abstract class ProfileItemFollowingBinding extends ViewDataBinding {
    @NonNull
    public final TextView action;
    @NonNull
    public final AvatarCircleView avatar;
    @NonNull
    public final LinearLayout layoutName;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final TextView userName;

    protected ProfileItemFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView action,
        AvatarCircleView avatar,
        LinearLayout layoutName,
        TextView nickName,
        TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.avatar = avatar;
        this.layoutName = layoutName;
        this.nickName = nickName;
        this.userName = userName;
    }
    @NonNull
    public static ProfileItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_item_following, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileItemFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_item_following, null, false, component);
    }
    @NonNull
    public static ProfileItemFollowingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileItemFollowingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileItemFollowingBinding)bind(component, view, R.layout.profile_item_following);
    }
}
