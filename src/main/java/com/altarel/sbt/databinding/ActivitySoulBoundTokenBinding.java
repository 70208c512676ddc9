/*
 * Holds the views of the activity_soul_bound_token layout as final typed fields and supplies the
 * static inflate and bind methods that build the binding. Inflation goes through inflateInternal
 * with that layout id, with or without a parent, while bind adapts a tree already inflated from
 * it. A concrete subclass fills the fields through the protected constructor.
 */
package com.altarel.sbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.sbt.R;

import org.libpag.PAGView;

/**
 * pagCard and prePag are two distinct PAGView fields; each field here is assigned once and cannot
 * change afterwards.
 */
public abstract class ActivitySoulBoundTokenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNuwa;

  @NonNull
  public final PAGView pagCard;

  @NonNull
  public final PAGView prePag;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final FrameLayout qrcodeContainer;

  @NonNull
  public final ConstraintLayout sbtCard;

  @NonNull
  public final ConstraintLayout sbtContainer;

  @NonNull
  public final TextView sbtId;

  @NonNull
  public final TextView sbtMint;

  @NonNull
  public final TextView sbtTime;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  /**
   * Views are taken in alphabetical order of field name, so a subclass must match each argument to
   * its slot; _localFieldCount is passed to the base class unchanged.
   */
  protected ActivitySoulBoundTokenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNuwa, PAGView pagCard, PAGView prePag, ImageView qrcode,
      FrameLayout qrcodeContainer, ConstraintLayout sbtCard, ConstraintLayout sbtContainer,
      TextView sbtId, TextView sbtMint, TextView sbtTime, StateView stateView, TextView tip,
      TextView title, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNuwa = ivNuwa;
    this.pagCard = pagCard;
    this.prePag = prePag;
    this.qrcode = qrcode;
    this.qrcodeContainer = qrcodeContainer;
    this.sbtCard = sbtCard;
    this.sbtContainer = sbtContainer;
    this.sbtId = sbtId;
    this.sbtMint = sbtMint;
    this.sbtTime = sbtTime;
    this.stateView = stateView;
    this.tip = tip;
    this.title = title;
    this.username = username;
  }

  /**
   * attachToRoot decides whether the new view is added to root now or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivitySoulBoundTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivitySoulBoundTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is given this class's own layout id, which makes the cast hold.
    return (ActivitySoulBoundTokenBinding)inflateInternal(inflater, R.layout.activity_soul_bound_token, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root view is neither attached nor given container layout parameters.
   */
  @NonNull
  public static ActivitySoulBoundTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivitySoulBoundTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySoulBoundTokenBinding)inflateInternal(inflater, R.layout.activity_soul_bound_token, null, false, component);
  }

  /**
   * Binds an existing tree instead of inflating; the view passed should be the root of
   * activity_soul_bound_token.
   */
  public static ActivitySoulBoundTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivitySoulBoundTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view before it is cast to this type.
    return (ActivitySoulBoundTokenBinding)bind(component, view, R.layout.activity_soul_bound_token);
  }
}
