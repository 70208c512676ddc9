/*
 * Holds the typed view references for R.layout.wallet_activity_token_enter: the enter TextView,
 * the info ImageView and the binding of the included title layout, all fixed once at construction.
 * Its static factories either inflate that layout or attach to a root that is already inflated.
 * The factories that take no component pass DataBindingUtil's default component to their
 * deprecated twins, so every instance comes from ViewDataBinding.inflateInternal or the protected
 * bind.
 */
package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.wallet.R;

public abstract class WalletActivityTokenEnterBinding extends ViewDataBinding {
  @NonNull
  public final TextView enter;

  @NonNull
  public final ImageView info;

  /**
   * title is a nested binding for the included layout, not a View, so its views are reached
   * through its own fields or getRoot().
   */
  @NonNull
  public final ViewTitleBinding title;

  /**
   * Only subclasses call this; _localFieldCount tells the base class how many observable
   * local-field slots to reserve, and the views must already have been found in the inflated tree.
   */
  protected WalletActivityTokenEnterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView enter, ImageView info, ViewTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enter = enter;
    this.info = info;
    this.title = title;
  }

  @NonNull
  public static WalletActivityTokenEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletActivityTokenEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletActivityTokenEnterBinding>inflateInternal(inflater, R.layout.wallet_activity_token_enter, root, attachToRoot, component);
  }

  @NonNull
  public static WalletActivityTokenEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result comes back detached, and the layout parameters of its XML root
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WalletActivityTokenEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletActivityTokenEnterBinding>inflateInternal(inflater, R.layout.wallet_activity_token_enter, null, false, component);
  }

  public static WalletActivityTokenEnterBinding bind(@NonNull View view) {
    // view must already be the root of an inflated wallet_activity_token_enter layout; nothing is
    // inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WalletActivityTokenEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding found for this layout id, and the cast narrows it to
    // this type.
    return (WalletActivityTokenEnterBinding)bind(component, view, R.layout.wallet_activity_token_enter);
  }
}
