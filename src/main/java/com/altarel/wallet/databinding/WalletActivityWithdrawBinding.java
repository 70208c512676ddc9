/*
 * Exposes the 23 views of R.layout.wallet_activity_withdraw as public final fields, fixed once at
 * construction. There are eleven TextViews, four LinearLayouts, two ConstraintLayouts, two
 * EditTexts (outEtAddress and outEtValue), one ImageView, the RecyclerView tokenList, the
 * StateView loading, and the viewTitle binding of an included layout. Static factories either
 * inflate the layout or bind a root that is already inflated. The factories that take no component
 * pass DataBindingUtil's default component to deprecated overloads, which reach
 * ViewDataBinding.inflateInternal or the protected bind.
 */
package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.wallet.R;

public abstract class WalletActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView gasFee;

  @NonNull
  public final TextView insufficientBalance;

  @NonNull
  public final LinearLayout layoutCoinSelect;

  @NonNull
  public final LinearLayout layoutGasFee;

  @NonNull
  public final ConstraintLayout layoutWithdraw;

  /**
   * loading is a custom StateView from the base module, and this class only holds the reference to
   * it.
   */
  @NonNull
  public final StateView loading;

  @NonNull
  public final LinearLayout outAmount;

  @NonNull
  public final TextView outAvailable;

  /**
   * This class holds only the view and copies its text nowhere, so callers read getText()
   * themselves, and the result can be empty.
   */
  @NonNull
  public final EditText outEtAddress;

  /**
   * The same holds for the amount field; any parsing of its text is left to the caller.
   */
  @NonNull
  public final EditText outEtValue;

  @NonNull
  public final LinearLayout outLlAddress;

  @NonNull
  public final TextView outPaste;

  @NonNull
  public final TextView outRequest;

  @NonNull
  public final TextView standard;

  @NonNull
  public final TextView textToken;

  /**
   * The RecyclerView shows nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView tokenList;

  /**
   * viewTitle is a nested binding for the included title layout, not a View; its root is reached
   * through getRoot().
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  @NonNull
  public final TextView withdrawAll;

  @NonNull
  public final TextView withdrawAmount;

  @NonNull
  public final ImageView withdrawIcon;

  @NonNull
  public final TextView withdrawTo;

  @NonNull
  public final ConstraintLayout withdrawToken;

  /**
   * The 23 parameters follow the field names in alphabetical order, not the slot order in which
   * the views are found. A subclass must match this order exactly: many neighbours share a type,
   * so a swap would still compile and leave a field pointing at the wrong view.
   */
  protected WalletActivityWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView coinName, TextView gasFee, TextView insufficientBalance,
      LinearLayout layoutCoinSelect, LinearLayout layoutGasFee, ConstraintLayout layoutWithdraw,
      StateView loading, LinearLayout outAmount, TextView outAvailable, EditText outEtAddress,
      EditText outEtValue, LinearLayout outLlAddress, TextView outPaste, TextView outRequest,
      TextView standard, TextView textToken, RecyclerView tokenList, ViewTitleBinding viewTitle,
      TextView withdrawAll, TextView withdrawAmount, ImageView withdrawIcon, TextView withdrawTo,
      ConstraintLayout withdrawToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinName = coinName;
    this.gasFee = gasFee;
    this.insufficientBalance = insufficientBalance;
    this.layoutCoinSelect = layoutCoinSelect;
    this.layoutGasFee = layoutGasFee;
    this.layoutWithdraw = layoutWithdraw;
    this.loading = loading;
    this.outAmount = outAmount;
    this.outAvailable = outAvailable;
    this.outEtAddress = outEtAddress;
    this.outEtValue = outEtValue;
    this.outLlAddress = outLlAddress;
    this.outPaste = outPaste;
    this.outRequest = outRequest;
    this.standard = standard;
    this.textToken = textToken;
    this.tokenList = tokenList;
    this.viewTitle = viewTitle;
    this.withdrawAll = withdrawAll;
    this.withdrawAmount = withdrawAmount;
    this.withdrawIcon = withdrawIcon;
    this.withdrawTo = withdrawTo;
    this.withdrawToken = withdrawToken;
  }

  @NonNull
  public static WalletActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with false, root only supplies layout parameters
    // and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletActivityWithdrawBinding>inflateInternal(inflater, R.layout.wallet_activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static WalletActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletActivityWithdrawBinding>inflateInternal(inflater, R.layout.wallet_activity_withdraw, null, false, component);
  }

  public static WalletActivityWithdrawBinding bind(@NonNull View view) {
    // view must already be the root of an inflated wallet_activity_withdraw layout; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WalletActivityWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this type.
    return (WalletActivityWithdrawBinding)bind(component, view, R.layout.wallet_activity_withdraw);
  }
}
