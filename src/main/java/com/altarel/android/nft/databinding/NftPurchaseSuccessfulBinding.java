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
 * Typed holder for R.layout.nft_purchase_successful: close, the bought NFT's image and the button that goes on.
 */
public abstract class NftPurchaseSuccessfulBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView nftIcon;

  protected NftPurchaseSuccessfulBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btn, ImageView close, ImageView nftIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.close = close;
    this.nftIcon = nftIcon;
  }

  @NonNull
  public static NftPurchaseSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftPurchaseSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NftPurchaseSuccessfulBinding>inflateInternal(inflater, R.layout.nft_purchase_successful, root, attachToRoot, component);
  }

  @NonNull
  public static NftPurchaseSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftPurchaseSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NftPurchaseSuccessfulBinding>inflateInternal(inflater, R.layout.nft_purchase_successful, null, false, component);
  }

  @NonNull
  public static NftPurchaseSuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftPurchaseSuccessfulBinding bind(@NonNull View view, @Nullable Object component) {
    return (NftPurchaseSuccessfulBinding)bind(component, view, R.layout.nft_purchase_successful);
  }
}
