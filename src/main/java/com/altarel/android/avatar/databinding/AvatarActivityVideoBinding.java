/*
 * Holds the views of avatar_activity_video as public final fields: the VideoView, Lottie
 * animation, control layouts and the included view_title binding. A subclass fills them once
 * through the protected constructor, and the static inflate and bind overloads call
 * inflateInternal or bind with this layout id and the default DataBindingComponent unless one is
 * passed.
 */
package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.altarel.android.avatar.R;

public abstract class AvatarActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutExit;

  @NonNull
  public final LinearLayout layoutShake;

  @NonNull
  public final LinearLayout layoutTouch;

  @NonNull
  public final LinearLayout layoutVolume;

  /**
   * lottieTouch is typed as a plain View, unlike lottieView, so only View methods are reachable
   * through this field.
   */
  @NonNull
  public final View lottieTouch;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final VideoView videoView;

  /**
   * An included layout is exposed as its binding, not a View; its root comes from
   * viewTitle.getRoot().
   */
  @NonNull
  public final com.altarel.base.databinding.ViewTitleBinding viewTitle;

  /**
   * Views must be passed in this parameter order.
   */
  protected AvatarActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutExit, LinearLayout layoutShake, LinearLayout layoutTouch,
      LinearLayout layoutVolume, View lottieTouch, LottieAnimationView lottieView,
      VideoView videoView, com.altarel.base.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutExit = layoutExit;
    this.layoutShake = layoutShake;
    this.layoutTouch = layoutTouch;
    this.layoutVolume = layoutVolume;
    this.lottieTouch = lottieTouch;
    this.lottieView = lottieView;
    this.videoView = videoView;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static AvatarActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvatarActivityVideoBinding>inflateInternal(inflater, R.layout.avatar_activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the view is inflated with no parent.
    return ViewDataBinding.<AvatarActivityVideoBinding>inflateInternal(inflater, R.layout.avatar_activity_video, null, false, component);
  }

  public static AvatarActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from avatar_activity_video.
    return (AvatarActivityVideoBinding)bind(component, view, R.layout.avatar_activity_video);
  }
}
