package com.altarel.android.nft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.nft.R;

/**
 * Typed holder for R.layout.nft_view_no_data; the layout has no views with ids.
 */
public abstract class NftViewNoDataBinding extends ViewDataBinding {
  protected NftViewNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NftViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NftViewNoDataBinding>inflateInternal(inflater, R.layout.nft_view_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static NftViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NftViewNoDataBinding>inflateInternal(inflater, R.layout.nft_view_no_data, null, false, component);
  }

  @NonNull
  public static NftViewNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftViewNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (NftViewNoDataBinding)bind(component, view, R.layout.nft_view_no_data);
  }
}
