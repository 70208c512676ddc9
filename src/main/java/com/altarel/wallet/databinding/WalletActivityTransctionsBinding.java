/*
 * Exposes the views of R.layout.wallet_activity_transctions as public final fields: two
 * LinearLayouts, two plain Views, a StatusBarHeightView, two TextViews, an ImageView and a
 * ViewPager2. Static factories either inflate that layout or bind a root that is already inflated.
 * The factories that take no component pass DataBindingUtil's default component to deprecated
 * overloads, which reach ViewDataBinding.inflateInternal or the protected bind to produce the
 * instance. None of the fields is an included binding, and each one is a direct view reference.
 */
package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.customtitleview.StatusBarHeightView;
import com.altarel.wallet.R;

public abstract class WalletActivityTransctionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * line is typed as a plain View, so it offers only View methods unless it is cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView swap;

  /**
   * Like line, tabLine is a plain View reference.
   */
  @NonNull
  public final View tabLine;

  @NonNull
  public final ImageView titleImgLeft;

  /**
   * The field holds the ViewPager2 itself; it shows no pages until the caller sets an adapter.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final TextView withdraw;

  /**
   * The parameters follow the field names in alphabetical order (layoutBack, layoutTitle, line and
   * so on), not their order in the layout. A subclass must pass them in exactly this order,
   * because neighbours of the same type would still compile if swapped.
   */
  protected WalletActivityTransctionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutBack, LinearLayout layoutTitle, View line,
      StatusBarHeightView statusBar, TextView swap, View tabLine, ImageView titleImgLeft,
      ViewPager2 viewPager2, TextView withdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBack = layoutBack;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.statusBar = statusBar;
    this.swap = swap;
    this.tabLine = tabLine;
    this.titleImgLeft = titleImgLeft;
    this.viewPager2 = viewPager2;
    this.withdraw = withdraw;
  }

  @NonNull
  public static WalletActivityTransctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletActivityTransctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletActivityTransctionsBinding>inflateInternal(inflater, R.layout.wallet_activity_transctions, root, attachToRoot, component);
  }

  @NonNull
  public static WalletActivityTransctionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletActivityTransctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletActivityTransctionsBinding>inflateInternal(inflater, R.layout.wallet_activity_transctions, null, false, component);
  }

  public static WalletActivityTransctionsBinding bind(@NonNull View view) {
    // view must already be the root of this layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WalletActivityTransctionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this type.
    return (WalletActivityTransctionsBinding)bind(component, view, R.layout.wallet_activity_transctions);
  }
}
