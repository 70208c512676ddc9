/*
 * Gives typed access to the views of the wallet_activity_swap layout. These include a
 * NestedScrollView, from and to rows with type icons, names and amounts, an editable source
 * amount, a swap button and error text, a withdraw list, a state view, and a nested binding for an
 * included title layout. The static inflate overloads end in ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads end in ViewDataBinding.bind; the short forms pass
 * DataBindingUtil.getDefaultComponent(). A subclass maps the views and passes all twenty-seven
 * into the protected constructor, which stores them in final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.wallet.R;

public abstract class WalletActivitySwapBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSwap;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final TextView from;

  @NonNull
  public final ConstraintLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutOutTo;

  @NonNull
  public final ConstraintLayout layoutSwap;

  @NonNull
  public final ConstraintLayout layoutTo;

  @NonNull
  public final LinearLayout layoutWithdraw;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView outFromDefaultValue;

  @NonNull
  public final TextView outFromMax;

  @NonNull
  public final ImageView outFromTypeIcon;

  @NonNull
  public final TextView outFromTypeName;

  /**
   * outFromValue is the only EditText among the fields, so it is the only one that takes typed
   * input; the to side shows its amount in a plain TextView.
   */
  @NonNull
  public final EditText outFromValue;

  @NonNull
  public final ImageView outToTypeIcon;

  @NonNull
  public final TextView outToTypeName;

  @NonNull
  public final TextView outToValue;

  /**
   * StateView is a widget from the base module, not the platform.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final ImageView swapSucceed;

  @NonNull
  public final TextView swapToken;

  @NonNull
  public final TextView to;

  /**
   * viewTitle is not a view but the binding of the included title layout; its own views are
   * reached through it, and its root sits inside this layout.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  @NonNull
  public final TextView walletExchange;

  @NonNull
  public final TextView walletSwapError;

  @NonNull
  public final ImageView walletSwapIcon;

  /**
   * The RecyclerView gets no adapter or layout manager in this class, so the caller must set both
   * before rows appear.
   */
  @NonNull
  public final RecyclerView withdrawList;

  /**
   * Parameters follow alphabetical field order, and viewTitle arrives already bound, so the
   * subclass must build the included binding before calling this.
   */
  protected WalletActivitySwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSwap, ImageView feedback, TextView from, ConstraintLayout layoutFrom,
      LinearLayout layoutOutTo, ConstraintLayout layoutSwap, ConstraintLayout layoutTo,
      LinearLayout layoutWithdraw, View line, NestedScrollView nsv, TextView outFromDefaultValue,
      TextView outFromMax, ImageView outFromTypeIcon, TextView outFromTypeName,
      EditText outFromValue, ImageView outToTypeIcon, TextView outToTypeName, TextView outToValue,
      StateView stateView, ImageView swapSucceed, TextView swapToken, TextView to,
      ViewTitleBinding viewTitle, TextView walletExchange, TextView walletSwapError,
      ImageView walletSwapIcon, RecyclerView withdrawList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwap = btnSwap;
    this.feedback = feedback;
    this.from = from;
    this.layoutFrom = layoutFrom;
    this.layoutOutTo = layoutOutTo;
    this.layoutSwap = layoutSwap;
    this.layoutTo = layoutTo;
    this.layoutWithdraw = layoutWithdraw;
    this.line = line;
    this.nsv = nsv;
    this.outFromDefaultValue = outFromDefaultValue;
    this.outFromMax = outFromMax;
    this.outFromTypeIcon = outFromTypeIcon;
    this.outFromTypeName = outFromTypeName;
    this.outFromValue = outFromValue;
    this.outToTypeIcon = outToTypeIcon;
    this.outToTypeName = outToTypeName;
    this.outToValue = outToValue;
    this.stateView = stateView;
    this.swapSucceed = swapSucceed;
    this.swapToken = swapToken;
    this.to = to;
    this.viewTitle = viewTitle;
    this.walletExchange = walletExchange;
    this.walletSwapError = walletSwapError;
    this.walletSwapIcon = walletSwapIcon;
    this.withdrawList = withdrawList;
  }

  @NonNull
  public static WalletActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<WalletActivitySwapBinding>inflateInternal(inflater, R.layout.wallet_activity_swap, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WalletActivitySwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent, so the inflated root carries no parent-derived layout params.
    return ViewDataBinding.<WalletActivitySwapBinding>inflateInternal(inflater, R.layout.wallet_activity_swap, null, false, bindingComponent);
  }

  public static WalletActivitySwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletActivitySwapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the layout id picking this binding type for the given view.
    return (WalletActivitySwapBinding)bind(bindingComponent, view, R.layout.wallet_activity_swap);
  }
}
