/*
 * Holds typed references to the seven views of the birthday layout: the name, when, birthday and
 * hint texts, a tappable birthday frame, a LoadingImageView next button and a PAGView animation.
 * Static factories create the binding. Each inflate overload ends in inflateInternal with
 * R.layout.activity_login_edit_birthday, and bind wraps a view that is already inflated. The forms
 * without a component argument pass DataBindingUtil's default component.
 * ActivityLoginEditBirthdayBindingImpl looks the views up and hands them to the protected
 * constructor.
 */
package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.LoadingImageView;
import com.altarel.profile.R;

import org.libpag.PAGView;

/**
 * birthday页面
 */
public abstract class ActivityLoginEditBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView name;

  /**
   * Typed as LoadingImageView from the shared base widgets, not a plain button, so callers can use
   * that widget's own API here.
   */
  @NonNull
  public final LoadingImageView next;

  @NonNull
  public final PAGView pagview;

  @NonNull
  public final FrameLayout selectBirthday;

  @NonNull
  public final TextView when;

  /**
   * Receives views already found by id. _localFieldCount goes straight to ViewDataBinding as the
   * number of observable fields the subclass watches.
   */
  protected ActivityLoginEditBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView birthday, TextView hint, TextView name,
      LoadingImageView next, PAGView pagview, FrameLayout selectBirthday, TextView when) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.hint = hint;
    this.name = name;
    this.next = next;
    this.pagview = pagview;
    this.selectBirthday = selectBirthday;
    this.when = when;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned root view stays
   * detached.
   */
  @NonNull
  public static ActivityLoginEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_birthday, root, attachToRoot, component)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns the binding built for it, cast to this type.
    return ViewDataBinding.<ActivityLoginEditBirthdayBinding>inflateInternal(inflater, R.layout.activity_login_edit_birthday, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityLoginEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_birthday, null, false, component)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEditBirthdayBinding>inflateInternal(inflater, R.layout.activity_login_edit_birthday, null, false, component);
  }

  /**
   * Uses the default component, as the inflate overloads do.
   */
  public static ActivityLoginEditBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #bind(View)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_birthday, root, attachToRoot, component)}
   */
  @Deprecated
  public static ActivityLoginEditBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along with the view to ViewDataBinding.bind and casts what comes back.
    return (ActivityLoginEditBirthdayBinding)bind(component, view, R.layout.activity_login_edit_birthday);
  }
}
