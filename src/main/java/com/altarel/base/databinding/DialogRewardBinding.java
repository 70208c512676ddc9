package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;

/**
 * Typed holder for the dialog_reward layout: the reward title, content and confirm button.
 */
public abstract class DialogRewardBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView rewardContent;
    @NonNull
    public final TextView rewardTitle;

    protected DialogRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView confirm, TextView rewardContent, TextView rewardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.rewardContent = rewardContent;
        this.rewardTitle = rewardTitle;
    }
    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward, null, false, component);
    }
    @NonNull
    public static DialogRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_reward.
        return (DialogRewardBinding)bind(component, view, R.layout.dialog_reward);
    }
}
