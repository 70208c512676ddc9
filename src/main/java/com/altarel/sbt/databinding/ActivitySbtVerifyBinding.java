/*
 * Exposes the views of the activity_sbt_verify layout as final typed fields and provides the
 * static methods that create this binding. Each inflate overload ends in inflateInternal with
 * R.layout.activity_sbt_verify, with or without a parent ViewGroup. bind instead wraps a view tree
 * already inflated from that layout. The concrete subclass supplies the views in the order the
 * protected constructor lists them. Unlike the detail binding, it holds no nested binding, and
 * every field is a plain view.
 */
package com.altarel.sbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.customtitleview.StatusBarHeightView;
import com.altarel.sbt.R;

import org.libpag.PAGView;

/**
 * Each field is assigned once in the constructor, so callers can read the views directly after
 * creation but can never reassign them.
 */
public abstract class ActivitySbtVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView activitiesTip;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout btnTweetToClaim;

  @NonNull
  public final LinearLayout btnVerified;

  @NonNull
  public final TextView btnVerifyTweet;

  @NonNull
  public final FrameLayout discord;

  /**
   * ivCoin1 to ivCoin5 are five separate fields, not an array, so code that treats the coins alike
   * must name each one.
   */
  @NonNull
  public final ImageView ivCoin1;

  @NonNull
  public final ImageView ivCoin2;

  @NonNull
  public final ImageView ivCoin3;

  @NonNull
  public final ImageView ivCoin4;

  @NonNull
  public final ImageView ivCoin5;

  @NonNull
  public final ImageView ivNuwa;

  @NonNull
  public final TextView level;

  @NonNull
  public final PAGView pagCard;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final FrameLayout qrcodeContainer;

  @NonNull
  public final ConstraintLayout sbtCard;

  @NonNull
  public final TextView sbtId;

  @NonNull
  public final TextView sbtTime;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvVerifiedTxt;

  @NonNull
  public final FrameLayout twitter;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout verifiedContainer;

  @NonNull
  public final LinearLayout verifyContainer;

  @NonNull
  public final TextView verifyTip;

  /**
   * Views arrive in alphabetical order of field name, so each argument must land in its matching
   * slot; _localFieldCount is the number of observable fields the base class tracks, which the
   * concrete subclass passes as 0.
   */
  protected ActivitySbtVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activitiesTip, ImageView back, LinearLayout btnTweetToClaim,
      LinearLayout btnVerified, TextView btnVerifyTweet, FrameLayout discord, ImageView ivCoin1,
      ImageView ivCoin2, ImageView ivCoin3, ImageView ivCoin4, ImageView ivCoin5, ImageView ivNuwa,
      TextView level, PAGView pagCard, ConstraintLayout parentContainer, ImageView qrcode,
      FrameLayout qrcodeContainer, ConstraintLayout sbtCard, TextView sbtId, TextView sbtTime,
      StateView stateView, StatusBarHeightView statusBar, TextView title, ConstraintLayout toolbar,
      TextView tvVerifiedTxt, FrameLayout twitter, TextView username,
      LinearLayout verifiedContainer, LinearLayout verifyContainer, TextView verifyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesTip = activitiesTip;
    this.back = back;
    this.btnTweetToClaim = btnTweetToClaim;
    this.btnVerified = btnVerified;
    this.btnVerifyTweet = btnVerifyTweet;
    this.discord = discord;
    this.ivCoin1 = ivCoin1;
    this.ivCoin2 = ivCoin2;
    this.ivCoin3 = ivCoin3;
    this.ivCoin4 = ivCoin4;
    this.ivCoin5 = ivCoin5;
    this.ivNuwa = ivNuwa;
    this.level = level;
    this.pagCard = pagCard;
    this.parentContainer = parentContainer;
    this.qrcode = qrcode;
    this.qrcodeContainer = qrcodeContainer;
    this.sbtCard = sbtCard;
    this.sbtId = sbtId;
    this.sbtTime = sbtTime;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvVerifiedTxt = tvVerifiedTxt;
    this.twitter = twitter;
    this.username = username;
    this.verifiedContainer = verifiedContainer;
    this.verifyContainer = verifyContainer;
    this.verifyTip = verifyTip;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view; with true, the view is added to root at once.
   */
  @NonNull
  public static ActivitySbtVerifyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySbtVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id is fixed to this class's own layout.
    return (ActivitySbtVerifyBinding)inflateInternal(inflater, R.layout.activity_sbt_verify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * to one.
   */
  @NonNull
  public static ActivitySbtVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivitySbtVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag match the parentless inflate above.
    return (ActivitySbtVerifyBinding)inflateInternal(inflater, R.layout.activity_sbt_verify, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating; the view passed should be the root of
   * activity_sbt_verify.
   */
  public static ActivitySbtVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivitySbtVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // then cast to this type.
    return (ActivitySbtVerifyBinding)bind(component, view, R.layout.activity_sbt_verify);
  }
}
