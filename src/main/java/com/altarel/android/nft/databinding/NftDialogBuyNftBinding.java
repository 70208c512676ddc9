/*
 * Exposes typed references to the 22 views of the nft_dialog_buy_nft layout: icons, a close image,
 * a title, several row layouts with their text views, and a StateView. The class declares no
 * layout variables, so callers set each view directly. The static inflate and bind methods pass
 * R.layout.nft_dialog_buy_nft to ViewDataBinding, with the default component unless one is
 * supplied. A concrete subclass assigns every final field in its constructor.
 */
package com.altarel.android.nft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.nft.R;
import com.altarel.base.widgets.stateView.StateView;

public abstract class NftDialogBuyNftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Despite its name, this is a StateView and not the dialog's root; the root ConstraintLayout has
   * no field here and is reached through getRoot.
   */
  @NonNull
  public final StateView dialogView;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutBlockChain;

  /**
   * layoutCoin is the only row typed as ConstraintLayout; the other layout fields are
   * LinearLayouts, which matters when casting or setting layout parameters.
   */
  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final LinearLayout layoutOwn;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutToken;

  @NonNull
  public final TextView nftBlockChain;

  @NonNull
  public final TextView nftContractAddress;

  @NonNull
  public final TextView nftContractName;

  @NonNull
  public final ImageView nftIcon;

  @NonNull
  public final TextView nftName;

  @NonNull
  public final TextView nftOwn;

  @NonNull
  public final TextView nftPriceDiscount;

  @NonNull
  public final TextView nftPriceOri;

  @NonNull
  public final TextView nftPurchase;

  @NonNull
  public final ImageView nftRight;

  @NonNull
  public final ImageView nftSupported;

  @NonNull
  public final TextView nftTokenStandard;

  /**
   * Arguments follow field order, alphabetical by name, not the order of views in the layout. Most
   * share ImageView or TextView, so two swapped arguments would still compile and put the wrong
   * view in a field.
   */
  protected NftDialogBuyNftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinIcon, ImageView dialogClose, TextView dialogTitle, StateView dialogView,
      LinearLayout layoutAddress, LinearLayout layoutBlockChain, ConstraintLayout layoutCoin,
      LinearLayout layoutOwn, LinearLayout layoutPrice, LinearLayout layoutToken,
      TextView nftBlockChain, TextView nftContractAddress, TextView nftContractName,
      ImageView nftIcon, TextView nftName, TextView nftOwn, TextView nftPriceDiscount,
      TextView nftPriceOri, TextView nftPurchase, ImageView nftRight, ImageView nftSupported,
      TextView nftTokenStandard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
    this.layoutAddress = layoutAddress;
    this.layoutBlockChain = layoutBlockChain;
    this.layoutCoin = layoutCoin;
    this.layoutOwn = layoutOwn;
    this.layoutPrice = layoutPrice;
    this.layoutToken = layoutToken;
    this.nftBlockChain = nftBlockChain;
    this.nftContractAddress = nftContractAddress;
    this.nftContractName = nftContractName;
    this.nftIcon = nftIcon;
    this.nftName = nftName;
    this.nftOwn = nftOwn;
    this.nftPriceDiscount = nftPriceDiscount;
    this.nftPriceOri = nftPriceOri;
    this.nftPurchase = nftPurchase;
    this.nftRight = nftRight;
    this.nftSupported = nftSupported;
    this.nftTokenStandard = nftTokenStandard;
  }

  @NonNull
  public static NftDialogBuyNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftDialogBuyNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<NftDialogBuyNftBinding>inflateInternal(inflater, R.layout.nft_dialog_buy_nft, root, attachToRoot, component);
  }

  @NonNull
  public static NftDialogBuyNftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftDialogBuyNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no layout parameters from a parent.
    return ViewDataBinding.<NftDialogBuyNftBinding>inflateInternal(inflater, R.layout.nft_dialog_buy_nft, null, false, component);
  }

  @NonNull
  public static NftDialogBuyNftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftDialogBuyNftBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an inflated nft_dialog_buy_nft layout, and the result is cast to
    // this type.
    return (NftDialogBuyNftBinding)bind(component, view, R.layout.nft_dialog_buy_nft);
  }
}
