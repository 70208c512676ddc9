/*
 * Gives typed access to the 14 views of the nft_dialog_payment layout. Apart from a back image and
 * a title, they form two parallel groups, one with spark and one with heart in their names. Each
 * group has a container, a coin icon, a price row with discount and original price texts, and a
 * selection image. The static inflate and bind methods pass R.layout.nft_dialog_payment to
 * ViewDataBinding, with the default component unless one is given.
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

public abstract class NftDialogPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coinHeartIcon;

  /**
   * Unlike coinHeartIcon, this name carries no group, though in the layout table it sits among the
   * spark views.
   */
  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView dialogBack;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Both group containers are ConstraintLayouts, while their price rows are LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutHeart;

  @NonNull
  public final LinearLayout layoutHeartPrice;

  @NonNull
  public final ConstraintLayout layoutSpark;

  @NonNull
  public final LinearLayout layoutSparkPrice;

  @NonNull
  public final TextView nftHeartPriceDiscount;

  @NonNull
  public final TextView nftHeartPriceOri;

  @NonNull
  public final ImageView nftHeartSelection;

  @NonNull
  public final TextView nftSparkPriceDiscount;

  @NonNull
  public final TextView nftSparkPriceOri;

  @NonNull
  public final ImageView nftSparkSelection;

  /**
   * Parameters are in alphabetical field order, and many share ImageView or TextView. Swapping a
   * heart argument with its spark twin would compile and bind the wrong view.
   */
  protected NftDialogPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinHeartIcon, ImageView coinIcon, ImageView dialogBack, TextView dialogTitle,
      ConstraintLayout layoutHeart, LinearLayout layoutHeartPrice, ConstraintLayout layoutSpark,
      LinearLayout layoutSparkPrice, TextView nftHeartPriceDiscount, TextView nftHeartPriceOri,
      ImageView nftHeartSelection, TextView nftSparkPriceDiscount, TextView nftSparkPriceOri,
      ImageView nftSparkSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinHeartIcon = coinHeartIcon;
    this.coinIcon = coinIcon;
    this.dialogBack = dialogBack;
    this.dialogTitle = dialogTitle;
    this.layoutHeart = layoutHeart;
    this.layoutHeartPrice = layoutHeartPrice;
    this.layoutSpark = layoutSpark;
    this.layoutSparkPrice = layoutSparkPrice;
    this.nftHeartPriceDiscount = nftHeartPriceDiscount;
    this.nftHeartPriceOri = nftHeartPriceOri;
    this.nftHeartSelection = nftHeartSelection;
    this.nftSparkPriceDiscount = nftSparkPriceDiscount;
    this.nftSparkPriceOri = nftSparkPriceOri;
    this.nftSparkSelection = nftSparkSelection;
  }

  @NonNull
  public static NftDialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftDialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, and the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<NftDialogPaymentBinding>inflateInternal(inflater, R.layout.nft_dialog_payment, root, attachToRoot, component);
  }

  @NonNull
  public static NftDialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftDialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, so it is not attached and takes no parent layout parameters.
    return ViewDataBinding.<NftDialogPaymentBinding>inflateInternal(inflater, R.layout.nft_dialog_payment, null, false, component);
  }

  @NonNull
  public static NftDialogPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NftDialogPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated nft_dialog_payment layout.
    return (NftDialogPaymentBinding)bind(component, view, R.layout.nft_dialog_payment);
  }
}
