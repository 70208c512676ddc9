/*
 * Holds typed references to the label screen: a StatusBarHeightView, the labelLike and labelHint
 * texts, a RecyclerView of labels, a next TextView and a StateView. Static factories create the
 * binding. Every inflate overload ends in inflateInternal with R.layout.activity_login_edit_label,
 * and bind wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component. ActivityLoginEditLabelBindingImpl supplies the views
 * through the protected constructor.
 */
package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.customtitleview.StatusBarHeightView;
import com.altarel.profile.R;

/**
 * label页面
 */
public abstract class ActivityLoginEditLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelHint;

  @NonNull
  public final TextView labelLike;

  /**
   * List of labels. Its adapter and layout manager are not set here and must be set by the caller.
   */
  @NonNull
  public final RecyclerView labels;

  /**
   * Unlike the birthday and gender bindings, next here is a plain TextView.
   */
  @NonNull
  public final TextView next;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final StatusBarHeightView statusBar;

  /**
   * Views arrive already looked up. _localFieldCount goes to ViewDataBinding, and the subclass
   * passes 0.
   */
  protected ActivityLoginEditLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelHint, TextView labelLike, RecyclerView labels,
      TextView next, StateView stateView, StatusBarHeightView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelHint = labelHint;
    this.labelLike = labelLike;
    this.labels = labels;
    this.next = next;
    this.stateView = stateView;
    this.statusBar = statusBar;
  }

  /**
   * With attachToRoot false, root gives layout params only and the root view is returned
   * unattached.
   */
  @NonNull
  public static ActivityLoginEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_label, root, attachToRoot, component)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the label layout id and returns the binding created for it, cast to this type.
    return ViewDataBinding.<ActivityLoginEditLabelBinding>inflateInternal(inflater, R.layout.activity_login_edit_label, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root view has no layout params until it is added to one.
   */
  @NonNull
  public static ActivityLoginEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_label, null, false, component)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEditLabelBinding>inflateInternal(inflater, R.layout.activity_login_edit_label, null, false, component);
  }

  /**
   * Wraps a view already inflated from the label layout, using the default component.
   */
  public static ActivityLoginEditLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #bind(View)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_label, root, attachToRoot, component)}
   */
  @Deprecated
  public static ActivityLoginEditLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Forwards the component, view and layout id to ViewDataBinding.bind and casts the returned
    // binding.
    return (ActivityLoginEditLabelBinding)bind(component, view, R.layout.activity_login_edit_label);
  }
}
