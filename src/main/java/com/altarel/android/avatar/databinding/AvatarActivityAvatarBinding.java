/*
 * Holds the views of the avatar_activity_avatar layout as public final fields so callers reach
 * each one without findViewById. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, using the default DataBindingComponent unless one
 * is passed. The fields are filled once through the protected constructor by
 * AvatarActivityAvatarBindingImpl, which does the view lookup.
 */
package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.altarel.android.avatar.R;

public abstract class AvatarActivityAvatarBinding extends ViewDataBinding {
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final View dot4;

  @NonNull
  public final View dot5;

  @NonNull
  public final View dot6;

  /**
   * layout_2 keeps the underscore of its XML id; the Impl fills it from slot 0, the root of the
   * layout.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LinearLayout layoutDot;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutVideoPlay;

  @NonNull
  public final LottieAnimationView lottieScroll;

  @NonNull
  public final TextView mintNow;

  @NonNull
  public final ImageView socialDiscord;

  @NonNull
  public final ImageView socialTwitter;

  @NonNull
  public final LinearLayout titleCenter;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments must come in the order the Impl passes its casts; it gives _localFieldCount as 0, as
   * this layout has no observed fields.
   */
  protected AvatarActivityAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dot1, View dot2, View dot3, View dot4, View dot5, View dot6,
      ConstraintLayout layout_2, LinearLayout layoutDot, LinearLayout layoutShare,
      LinearLayout layoutVideoPlay, LottieAnimationView lottieScroll, TextView mintNow,
      ImageView socialDiscord, ImageView socialTwitter, LinearLayout titleCenter,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.layout_2 = layout_2;
    this.layoutDot = layoutDot;
    this.layoutShare = layoutShare;
    this.layoutVideoPlay = layoutVideoPlay;
    this.lottieScroll = lottieScroll;
    this.mintNow = mintNow;
    this.socialDiscord = socialDiscord;
    this.socialTwitter = socialTwitter;
    this.titleCenter = titleCenter;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AvatarActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and adds it to root only when attachToRoot is
    // true; the result is the Impl instance typed as this class.
    return ViewDataBinding.<AvatarActivityAvatarBinding>inflateInternal(inflater, R.layout.avatar_activity_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated without a parent.
    return ViewDataBinding.<AvatarActivityAvatarBinding>inflateInternal(inflater, R.layout.avatar_activity_avatar, null, false, component);
  }

  public static AvatarActivityAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarActivityAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; it has to come from avatar_activity_avatar for the
    // layout id to match.
    return (AvatarActivityAvatarBinding)bind(component, view, R.layout.avatar_activity_avatar);
  }
}
