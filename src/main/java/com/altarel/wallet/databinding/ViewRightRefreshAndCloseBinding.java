/*
 * Gives typed access to the two image views of the view_right_refresh_and_close layout, and static
 * ways to get such a binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and each bind overload ends in ViewDataBinding.bind. The shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component. A subclass supplies the views through
 * the protected constructor, which stores them in final fields.
 */
package com.altarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.R;

public abstract class ViewRightRefreshAndCloseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rightClose;

  @NonNull
  public final ImageView rightRefresh;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks, and it goes
   * straight to ViewDataBinding.
   */
  protected ViewRightRefreshAndCloseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rightClose, ImageView rightRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightClose = rightClose;
    this.rightRefresh = rightRefresh;
  }

  @NonNull
  public static ViewRightRefreshAndCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRightRefreshAndCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewRightRefreshAndCloseBinding>inflateInternal(inflater, R.layout.view_right_refresh_and_close, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewRightRefreshAndCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRightRefreshAndCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent and no attach, so the inflated root is returned on its own and layout
    // params that need a parent are not applied.
    return ViewDataBinding.<ViewRightRefreshAndCloseBinding>inflateInternal(inflater, R.layout.view_right_refresh_and_close, null, false, bindingComponent);
  }

  public static ViewRightRefreshAndCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRightRefreshAndCloseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the layout id selecting this binding type for the view.
    return (ViewRightRefreshAndCloseBinding)bind(bindingComponent, view, R.layout.view_right_refresh_and_close);
  }
}
