package com.altarel.android.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.task.R;

/**
 * Typed holder for the task_heart_cashout_sheet layout; fields: cashoutCard, cashoutRadio, cashoutSwap, yes.
 */
public abstract class TaskHeartCashoutSheetBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton cashoutCard;

    @NonNull
    public final RadioGroup cashoutRadio;

    @NonNull
    public final RadioButton cashoutSwap;

    @NonNull
    public final TextView yes;

    protected TaskHeartCashoutSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton cashoutCard, RadioGroup cashoutRadio, RadioButton cashoutSwap, TextView yes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashoutCard = cashoutCard;
        this.cashoutRadio = cashoutRadio;
        this.cashoutSwap = cashoutSwap;
        this.yes = yes;
    }
    @NonNull
    public static TaskHeartCashoutSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskHeartCashoutSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_heart_cashout_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static TaskHeartCashoutSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskHeartCashoutSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_heart_cashout_sheet, null, false, component);
    }
    @NonNull
    public static TaskHeartCashoutSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaskHeartCashoutSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (TaskHeartCashoutSheetBinding)bind(component, view, R.layout.task_heart_cashout_sheet);
    }
}
