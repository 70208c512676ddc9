/*
 * Declares the icon, ok and refreshLayout views of the avatar_dialog_got_draw layout, along with
 * static methods that inflate or bind it. Every overload ends in ViewDataBinding.inflateInternal
 * or bind with that same layout id, and the non-deprecated forms pass DataBindingUtil's default
 * component. A subclass supplies the three final views through the protected constructor.
 */
package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarDialogGotDrawBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView ok;
    @NonNull
    public final LinearLayout refreshLayout;

    /**
     * The views are final and set once here; _localFieldCount goes to the base class as the number
     * of fields the subclass observes.
     */
    protected AvatarDialogGotDrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView ok
        , LinearLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.ok = ok;
        this.refreshLayout = refreshLayout;
    }


    @NonNull
    public static AvatarDialogGotDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarDialogGotDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AvatarDialogGotDrawBinding>inflateInternal(inflater, com.altarel.android.avatar.R.layout.avatar_dialog_got_draw, root, attachToRoot, component);
    }

    @NonNull
    public static AvatarDialogGotDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarDialogGotDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached, with no layout
        // parameters from a parent.
        return ViewDataBinding.<AvatarDialogGotDrawBinding>inflateInternal(inflater, com.altarel.android.avatar.R.layout.avatar_dialog_got_draw, null, false, component);
    }

    @NonNull
    public static AvatarDialogGotDrawBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarDialogGotDrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an inflated avatar_dialog_got_draw layout.
        return (AvatarDialogGotDrawBinding)bind(component, view, com.altarel.android.avatar.R.layout.avatar_dialog_got_draw);
    }
}
