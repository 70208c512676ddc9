/*
 * Declares the typed view holder for the activity_mate layout: a PAG animation view, a state view,
 * a tip text, the root layout and the included title binding. Its static inflate and bind
 * factories resolve through ViewDataBinding with R.layout.activity_mate. The concrete subclass
 * supplies the views through the protected constructor.
 */
package com.altarel.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.space.R;

import org.libpag.PAGView;

public abstract class ActivityMateBinding extends ViewDataBinding {
    public final PAGView pagview;
    public final ConstraintLayout root;
    public final StateView stateView;
    public final TextView tip;
    /**
     * The binding of the included title layout rather than a View; the title's views are reached
     * through it.
     */
    public final ViewTitleBinding viewTitle;

    protected ActivityMateBinding(Object _bindingComponent, View _root, int _localFieldCount, PAGView pagview, ConstraintLayout root, StateView stateView, TextView tip, ViewTitleBinding viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagview = pagview;
        this.root = root;
        this.stateView = stateView;
        this.tip = tip;
        this.viewTitle = viewTitle;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters.
     */
    public static ActivityMateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mate, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the caller must add the returned root to a hierarchy.
     */
    public static ActivityMateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMateBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mate, null, false, component);
    }

    /**
     * Wraps an existing tree whose root must come from activity_mate, since the lookup is keyed by
     * that layout id.
     */
    public static ActivityMateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMateBinding bind(View view, Object component) {
        return (ActivityMateBinding) ViewDataBinding.bind(component, view, R.layout.activity_mate);
    }
}
