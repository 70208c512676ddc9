package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.R;

/**
 * View references for R.layout.activity_cash_out_submitted: the title and the button back to the swap screen.
 */
public abstract class ActivityCashOutSubmittedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView successfullyGotoHome;
    @NonNull
    public final com.altarel.base.databinding.ViewTitleBinding viewTitle;

    protected ActivityCashOutSubmittedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView successfullyGotoHome,
        com.altarel.base.databinding.ViewTitleBinding viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.successfullyGotoHome = successfullyGotoHome;
        this.viewTitle = viewTitle;
    }
    @NonNull
    public static ActivityCashOutSubmittedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCashOutSubmittedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cash_out_submitted, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCashOutSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCashOutSubmittedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cash_out_submitted, null, false, component);
    }
    @NonNull
    public static ActivityCashOutSubmittedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCashOutSubmittedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCashOutSubmittedBinding)bind(component, view, R.layout.activity_cash_out_submitted);
    }
}
