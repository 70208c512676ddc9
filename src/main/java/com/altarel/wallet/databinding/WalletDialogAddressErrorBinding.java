/*
 * Holds the three TextViews of R.layout.wallet_dialog_address_error, namely retry, subTitle and
 * title, fixed once at construction. Static factories either inflate that layout or bind a root
 * that is already inflated. The overloads that take no component pass DataBindingUtil's default
 * component to deprecated ones, which call ViewDataBinding.inflateInternal or the protected bind.
 */
package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.R;

public abstract class WalletDialogAddressErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * All three arguments are TextViews, so a subclass that swaps their order would still compile;
   * the required order is retry, subTitle, title.
   */
  protected WalletDialogAddressErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView retry, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retry = retry;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static WalletDialogAddressErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletDialogAddressErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletDialogAddressErrorBinding>inflateInternal(inflater, R.layout.wallet_dialog_address_error, root, attachToRoot, component);
  }

  @NonNull
  public static WalletDialogAddressErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletDialogAddressErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletDialogAddressErrorBinding>inflateInternal(inflater, R.layout.wallet_dialog_address_error, null, false, component);
  }

  public static WalletDialogAddressErrorBinding bind(@NonNull View view) {
    // view must already be the root of an inflated wallet_dialog_address_error layout; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WalletDialogAddressErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this type.
    return (WalletDialogAddressErrorBinding)bind(component, view, R.layout.wallet_dialog_address_error);
  }
}
