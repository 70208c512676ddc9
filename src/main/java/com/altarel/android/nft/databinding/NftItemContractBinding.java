/*
 * Holds typed references to three views of the nft_item_contract layout: a TextView, an ImageView
 * named nftUnfold, and a nested RecyclerView. The static inflate and bind methods pass
 * R.layout.nft_item_contract to ViewDataBinding, using DataBindingUtil's default component unless
 * one is supplied.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.android.nft.R;

public abstract class NftItemContractBinding extends ViewDataBinding {
  @NonNull
  public final TextView contractName;

  @NonNull
  public final ImageView nftUnfold;

  /**
   * Spelled recycleView here but recyclerView in the activity binding, so code touching both must
   * use each class's own field name.
   */
  @NonNull
  public final RecyclerView recycleView;

  protected NftItemContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractName, ImageView nftUnfold, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractName = contractName;
    this.nftUnfold = nftUnfold;
    this.recycleView = recycleView;
  }

  @NonNull
  public static NftItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When inflating for a RecyclerView, pass the parent as root with attachToRoot false, because
    // RecyclerView adds item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NftItemContractBinding>inflateInternal(inflater, R.layout.nft_item_contract, root, attachToRoot, component);
  }

  @NonNull
  public static NftItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters on the root.
    return ViewDataBinding.<NftItemContractBinding>inflateInternal(inflater, R.layout.nft_item_contract, null, false, component);
  }

  @NonNull
  public static NftItemContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftItemContractBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated nft_item_contract layout, and the result is cast to
    // this type.
    return (NftItemContractBinding)bind(component, view, R.layout.nft_item_contract);
  }
}
