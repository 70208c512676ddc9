/*
 * Gives typed access to the views of the activity_sbt_detail layout, and holds the static methods
 * that create that access. All inflate overloads end in inflateInternal with
 * R.layout.activity_sbt_detail. The bind overloads wrap a view tree that already exists. Either
 * way the caller gets an instance whose concrete subclass fills the final fields through the
 * protected constructor. The non-deprecated entry points pass the default component from
 * DataBindingUtil. The include field is a nested LayoutSbtCardBinding rather than a view, so the
 * card's own views are reached through it.
 */
package com.altarel.sbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.widgets.stateView.StateView;
import com.altarel.customtitleview.StatusBarHeightView;
import com.altarel.sbt.R;
import com.altarel.sbt.widgets.SBTTabButton;

import org.libpag.PAGView;

/**
 * Abstract so that a concrete subclass decides how the views are found; each field is final and
 * set once in the constructor, so a view cannot be swapped after the binding is built.
 */
public abstract class ActivitySbtDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView boosterRecyclerView;

  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final NestedScrollView bottomSheetView;

  /**
   * A nested binding, not a view: the card's views are read through it, and the concrete subclass
   * runs its pending bindings along with this one's.
   */
  @NonNull
  public final LayoutSbtCardBinding include;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final TextView levelPoint;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final PAGView pagLevel;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final LinearLayout rule;

  @NonNull
  public final ConstraintLayout sbtCardContainer;

  @NonNull
  public final ImageView share;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final SBTTabButton tabBooster;

  @NonNull
  public final SBTTabButton tabTask;

  @NonNull
  public final SBTTabButton tabTime;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final TextView timeContent;

  @NonNull
  public final ConstraintLayout timeTaskContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayEarnText;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, so a subclass must pass each view in its matching slot; _localFieldCount tells the
   * base class how many observable fields it will track.
   */
  protected ActivitySbtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView boosterRecyclerView, TextView bottomButton,
      LinearLayout bottomContainer, NestedScrollView bottomSheetView,
      LayoutSbtCardBinding include, ImageView ivLogo, ConstraintLayout levelContainer,
      TextView levelPoint, ProgressBar levelProgress, TextView levelText, PAGView pagLevel,
      ConstraintLayout parentContainer, LinearLayout rule, ConstraintLayout sbtCardContainer,
      ImageView share, StateView stateView, StatusBarHeightView statusBar, SBTTabButton tabBooster,
      SBTTabButton tabTask, SBTTabButton tabTime, RecyclerView taskRecyclerView,
      TextView timeContent, ConstraintLayout timeTaskContainer, TextView title,
      TextView todayEarnText, ConstraintLayout toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.boosterRecyclerView = boosterRecyclerView;
    this.bottomButton = bottomButton;
    this.bottomContainer = bottomContainer;
    this.bottomSheetView = bottomSheetView;
    this.include = include;
    this.ivLogo = ivLogo;
    this.levelContainer = levelContainer;
    this.levelPoint = levelPoint;
    this.levelProgress = levelProgress;
    this.levelText = levelText;
    this.pagLevel = pagLevel;
    this.parentContainer = parentContainer;
    this.rule = rule;
    this.sbtCardContainer = sbtCardContainer;
    this.share = share;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.tabBooster = tabBooster;
    this.tabTask = tabTask;
    this.tabTime = tabTime;
    this.taskRecyclerView = taskRecyclerView;
    this.timeContent = timeContent;
    this.timeTaskContainer = timeTaskContainer;
    this.title = title;
    this.todayEarnText = todayEarnText;
    this.toolBar = toolBar;
  }

  /**
   * Passes the default component so binding adapters set through DataBindingUtil apply; with
   * attachToRoot false, root only supplies layout parameters and the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ActivitySbtDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySbtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; the cast holds because
    // the layout id passed is this class's own layout.
    return (ActivitySbtDetailBinding)inflateInternal(inflater, R.layout.activity_sbt_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere until the caller adds it.
   */
  @NonNull
  public static ActivitySbtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivitySbtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag match the parentless inflate above.
    return (ActivitySbtDetailBinding)inflateInternal(inflater, R.layout.activity_sbt_detail, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of making a new one; the view passed should
   * be the root of activity_sbt_detail.
   */
  public static ActivitySbtDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivitySbtDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick and build the binding that belongs to this layout for
    // the given view, and the result is cast to this type.
    return (ActivitySbtDetailBinding)bind(component, view, R.layout.activity_sbt_detail);
  }
}
