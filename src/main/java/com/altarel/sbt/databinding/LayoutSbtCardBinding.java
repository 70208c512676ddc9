/*
 * Declares the typed view holder for the layout_sbt_card layout: nine final view references plus
 * static factories that either inflate that layout or attach to an already inflated root. Each
 * public factory without a component argument fetches DataBindingUtil's default component and
 * passes it to its deprecated twin. That twin calls into ViewDataBinding with
 * R.layout.layout_sbt_card. The fields are filled only through the protected constructor, which a
 * concrete subclass calls once it has located the views in the inflated tree.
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

import com.altarel.sbt.R;

import org.libpag.PAGView;

public abstract class LayoutSbtCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNuwa;

  @NonNull
  public final TextView level;

  @NonNull
  public final PAGView pagCard;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final FrameLayout qrcodeContainer;

  /**
   * Root of the card layout; the concrete subclass passes the view from slot 0 of its mapped views
   * here, which is the slot that holds the inflated root.
   */
  @NonNull
  public final ConstraintLayout sbtCard;

  @NonNull
  public final TextView sbtId;

  @NonNull
  public final TextView sbtTime;

  @NonNull
  public final TextView username;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0 because this layout observes none.
   */
  protected LayoutSbtCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNuwa, TextView level, PAGView pagCard, ImageView qrcode,
      FrameLayout qrcodeContainer, ConstraintLayout sbtCard, TextView sbtId, TextView sbtTime,
      TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNuwa = ivNuwa;
    this.level = level;
    this.pagCard = pagCard;
    this.qrcode = qrcode;
    this.qrcodeContainer = qrcodeContainer;
    this.sbtCard = sbtCard;
    this.sbtId = sbtId;
    this.sbtTime = sbtTime;
    this.username = username;
  }

  @NonNull
  public static LayoutSbtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSbtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated card is added to root; otherwise root only supplies
    // layout parameters for the new views.
    return ViewDataBinding.<LayoutSbtCardBinding>inflateInternal(inflater, R.layout.layout_sbt_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSbtCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSbtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card is inflated detached and the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<LayoutSbtCardBinding>inflateInternal(inflater, R.layout.layout_sbt_card, null, false, component);
  }

  public static LayoutSbtCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSbtCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating one; view must be the root of an inflated
    // layout_sbt_card, and the generic result is cast to this type.
    return (LayoutSbtCardBinding)bind(component, view, R.layout.layout_sbt_card);
  }
}
