/*
 * Holds typed references to the gender layout: the what and gender texts, a RadioGroup with male
 * and female RadioButtons, a LoadingImageView next button and a PAGView. Static factories create
 * the binding. Each inflate overload ends in inflateInternal with
 * R.layout.activity_login_edit_gender, and bind wraps a view that is already inflated. The forms
 * without a component argument fill in DataBindingUtil's default component.
 * ActivityLoginEditGenderBindingImpl finds the views and passes them through the protected
 * constructor.
 */
package com.altarel.profile.databinding;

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

import com.altarel.base.widgets.LoadingImageView;
import com.altarel.profile.R;

import org.libpag.PAGView;

/**
 * gender页面
 */
public abstract class ActivityLoginEditGenderBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton female;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final LoadingImageView next;

  @NonNull
  public final PAGView pagview;

  /**
   * Group holding the choice. Callers read which button is checked through it or through the male
   * and female fields.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView what;

  /**
   * Fields are final and assigned once here from views found by the subclass. _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  protected ActivityLoginEditGenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton female, TextView gender, RadioButton male,
      LoadingImageView next, PAGView pagview, RadioGroup radioGroup, TextView what) {
    super(_bindingComponent, _root, _localFieldCount);
    this.female = female;
    this.gender = gender;
    this.male = male;
    this.next = next;
    this.pagview = pagview;
    this.radioGroup = radioGroup;
    this.what = what;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root at once.
   */
  @NonNull
  public static ActivityLoginEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_gender, root, attachToRoot, component)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login_edit_gender through ViewDataBinding and casts the binding
    // to this type.
    return ViewDataBinding.<ActivityLoginEditGenderBinding>inflateInternal(inflater, R.layout.activity_login_edit_gender, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityLoginEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_gender, null, false, component)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEditGenderBinding>inflateInternal(inflater, R.layout.activity_login_edit_gender, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityLoginEditGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBindingComponent.
   * @deprecated use {@link #bind(View)
   * DataBindingUtil.inflate(inflater, R.layout.activity_login_edit_gender, root, attachToRoot, component)}
   */
  @Deprecated
  public static ActivityLoginEditGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, view and layout id to ViewDataBinding.bind and casts the result.
    return (ActivityLoginEditGenderBinding)bind(component, view, R.layout.activity_login_edit_gender);
  }
}
