package com.altarel.android.nft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.nft.R;

/**
 * Typed holder for R.layout.nft_item_token: a token's image above its name.
 */
public abstract class NftItemTokenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nftIcon;

  @NonNull
  public final TextView nftName;

  protected NftItemTokenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView nftIcon, TextView nftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nftIcon = nftIcon;
    this.nftName = nftName;
  }

  @NonNull
  public static NftItemTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftItemTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NftItemTokenBinding>inflateInternal(inflater, R.layout.nft_item_token, root, attachToRoot, component);
  }

  @NonNull
  public static NftItemTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftItemTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NftItemTokenBinding>inflateInternal(inflater, R.layout.nft_item_token, null, false, component);
  }

  @NonNull
  public static NftItemTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftItemTokenBinding bind(@NonNull View view, @Nullable Object component) {
    return (NftItemTokenBinding)bind(component, view, R.layout.nft_item_token);
  }
}
