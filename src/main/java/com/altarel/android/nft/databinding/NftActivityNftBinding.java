/*
 * Holds typed references to views of the nft_activity_nft layout: a refresh layout, a
 * RecyclerView, a StateView, and the binding of an included title layout. The static inflate and
 * bind methods all pass R.layout.nft_activity_nft to ViewDataBinding, with the default component
 * from DataBindingUtil unless one is given. A concrete subclass fills the final fields in its
 * constructor.
 */
package com.altarel.android.nft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.muheda.customrefreshlayout.MRefreshLayout;
import com.altarel.android.nft.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;

public abstract class NftActivityNftBinding extends ViewDataBinding {
  @NonNull
  public final MRefreshLayout crRefreshView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * This is the included title layout's own binding, not a View, so the title's views are reached
   * through its fields.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  /**
   * Subclasses pass views already found in the inflated tree, and _localFieldCount sets how many
   * observed slots ViewDataBinding keeps.
   */
  protected NftActivityNftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MRefreshLayout crRefreshView, RecyclerView recyclerView, StateView stateView,
      ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crRefreshView = crRefreshView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static NftActivityNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftActivityNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<NftActivityNftBinding>inflateInternal(inflater, R.layout.nft_activity_nft, root, attachToRoot, component);
  }

  @NonNull
  public static NftActivityNftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftActivityNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false build the tree with no parent, so no parent layout parameters apply to
    // its root.
    return ViewDataBinding.<NftActivityNftBinding>inflateInternal(inflater, R.layout.nft_activity_nft, null, false, component);
  }

  @NonNull
  public static NftActivityNftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftActivityNftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated nft_activity_nft layout, and the result is cast to
    // this type.
    return (NftActivityNftBinding)bind(component, view, R.layout.nft_activity_nft);
  }
}
