package com.altarel.android.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.android.task.R;

/**
 * Typed holder for the task_activity_chat_recharge layout; fields: balanceNum, giftPrice, parentContainer, recharge, recyclerView.
 */
public abstract class TaskActivityChatRechargeBinding extends ViewDataBinding {
    @NonNull
    public final TextView balanceNum;

    @NonNull
    public final TextView giftPrice;

    @NonNull
    public final FrameLayout parentContainer;

    @NonNull
    public final TextView recharge;

    @NonNull
    public final RecyclerView recyclerView;

    protected TaskActivityChatRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView balanceNum, TextView giftPrice, FrameLayout parentContainer, TextView recharge, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceNum = balanceNum;
        this.giftPrice = giftPrice;
        this.parentContainer = parentContainer;
        this.recharge = recharge;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static TaskActivityChatRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskActivityChatRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_activity_chat_recharge, root, attachToRoot, component);
    }
    @NonNull
    public static TaskActivityChatRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskActivityChatRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_activity_chat_recharge, null, false, component);
    }
    @NonNull
    public static TaskActivityChatRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskActivityChatRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        return (TaskActivityChatRechargeBinding)bind(component, view, R.layout.task_activity_chat_recharge);
    }
}
