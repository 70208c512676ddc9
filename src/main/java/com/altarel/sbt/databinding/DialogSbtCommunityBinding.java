package com.altarel.sbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.sbt.R;

/**
 * Typed holder for the dialog_sbt_community layout: the community rules and their accept button.
 */
public abstract class DialogSbtCommunityBinding extends ViewDataBinding {
    @NonNull
    public final TextView sbtAccept;
    @NonNull
    public final LinearLayout topContainer;

    protected DialogSbtCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView sbtAccept, LinearLayout topContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbtAccept = sbtAccept;
        this.topContainer = topContainer;
    }
    @NonNull
    public static DialogSbtCommunityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtCommunityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sbt_community, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSbtCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtCommunityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sbt_community, null, false, component);
    }
    @NonNull
    public static DialogSbtCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSbtCommunityBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSbtCommunityBinding)bind(component, view, R.layout.dialog_sbt_community);
    }
}
