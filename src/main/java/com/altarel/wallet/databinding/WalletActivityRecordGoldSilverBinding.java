/*
 * Gives typed access to nine views of the wallet_activity_record_gold_silver layout. These are a
 * status bar spacer, a title row with a back area and a left image, gold and silver token labels,
 * two plain View elements named line and tabLine, and a ViewPager2. The static inflate overloads
 * all end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind; the short forms fill in DataBindingUtil.getDefaultComponent(). A subclass
 * maps the inflated views and passes them to the protected constructor, which stores them in final
 * fields.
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

public abstract class WalletActivityRecordGoldSilverBinding extends ViewDataBinding {
  @NonNull
  public final TextView goldToken;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView silverToken;

  /**
   * StatusBarHeightView comes from the custom title view library rather than the platform.
   */
  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final View tabLine;

  @NonNull
  public final ImageView titleImgLeft;

  /**
   * The ViewPager2 needs an adapter set by the caller before it shows pages; nothing here sets
   * one.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters run in alphabetical order of field name, not layout order, so a subclass must pass
   * the views in this sequence.
   */
  protected WalletActivityRecordGoldSilverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goldToken, LinearLayout layoutBack, LinearLayout layoutTitle,
      View line, TextView silverToken, StatusBarHeightView statusBar, View tabLine,
      ImageView titleImgLeft, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldToken = goldToken;
    this.layoutBack = layoutBack;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.silverToken = silverToken;
    this.statusBar = statusBar;
    this.tabLine = tabLine;
    this.titleImgLeft = titleImgLeft;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static WalletActivityRecordGoldSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletActivityRecordGoldSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; either way, root (when given)
    // supplies the layout params.
    return ViewDataBinding.<WalletActivityRecordGoldSilverBinding>inflateInternal(inflater, R.layout.wallet_activity_record_gold_silver, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WalletActivityRecordGoldSilverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletActivityRecordGoldSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<WalletActivityRecordGoldSilverBinding>inflateInternal(inflater, R.layout.wallet_activity_record_gold_silver, null, false, bindingComponent);
  }

  public static WalletActivityRecordGoldSilverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletActivityRecordGoldSilverBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (WalletActivityRecordGoldSilverBinding)bind(bindingComponent, view, R.layout.wallet_activity_record_gold_silver);
  }
}
