/*
 * Maps this module's layout resource ids and root-view tags to their generated binding classes for
 * the data binding framework. A static SparseIntArray turns each resource id into a small local
 * constant. The switch in getDataBinder checks the root tag expected for that layout and
 * constructs the matching binding, while getLayoutId does the reverse lookup from tag to resource
 * id. Unknown ids and tags yield null or 0, and collectDependencies supplies mappers for layouts
 * outside this module.
 */
package com.altarel.android.nft;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.nft.databinding.NftActivityNftBindingImpl;
import com.altarel.android.nft.databinding.NftDialogBuyNftBindingImpl;
import com.altarel.android.nft.databinding.NftDialogPaymentBindingImpl;
import com.altarel.android.nft.databinding.NftItemContractBindingImpl;
import com.altarel.android.nft.databinding.NftItemTokenBindingImpl;
import com.altarel.android.nft.databinding.NftPurchaseSuccessfulBindingImpl;
import com.altarel.android.nft.databinding.NftViewNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_NFTACTIVITYNFT = 1;

  private static final int LAYOUT_NFTDIALOGBUYNFT = 2;

  private static final int LAYOUT_NFTDIALOGPAYMENT = 3;

  private static final int LAYOUT_NFTITEMCONTRACT = 4;

  private static final int LAYOUT_NFTITEMTOKEN = 5;

  private static final int LAYOUT_NFTPURCHASESUCCESSFUL = 6;

  private static final int LAYOUT_NFTVIEWNODATA = 7;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants, sized for the seven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_activity_nft, LAYOUT_NFTACTIVITYNFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_dialog_buy_nft, LAYOUT_NFTDIALOGBUYNFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_dialog_payment, LAYOUT_NFTDIALOGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_item_contract, LAYOUT_NFTITEMCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_item_token, LAYOUT_NFTITEMTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_purchase_successful, LAYOUT_NFTPURCHASESUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nft_view_no_data, LAYOUT_NFTVIEWNODATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
    // means the layout is not this module's and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.nft_item_token looks up to 5, and only the exact tag
      // "layout/nft_item_token_0" builds NftItemTokenBindingImpl; any other tag throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_NFTACTIVITYNFT: {
          if ("layout/nft_activity_nft_0".equals(tag)) {
            return new NftActivityNftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_activity_nft is invalid. Received: " + tag);
        }
        case  LAYOUT_NFTDIALOGBUYNFT: {
          if ("layout/nft_dialog_buy_nft_0".equals(tag)) {
            return new NftDialogBuyNftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_dialog_buy_nft is invalid. Received: " + tag);
        }
        case  LAYOUT_NFTDIALOGPAYMENT: {
          if ("layout/nft_dialog_payment_0".equals(tag)) {
            return new NftDialogPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_dialog_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_NFTITEMCONTRACT: {
          if ("layout/nft_item_contract_0".equals(tag)) {
            return new NftItemContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_item_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_NFTITEMTOKEN: {
          if ("layout/nft_item_token_0".equals(tag)) {
            return new NftItemTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_item_token is invalid. Received: " + tag);
        }
        case  LAYOUT_NFTPURCHASESUCCESSFUL: {
          if ("layout/nft_purchase_successful_0".equals(tag)) {
            return new NftPurchaseSuccessfulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_purchase_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_NFTVIEWNODATA: {
          if ("layout/nft_view_no_data_0".equals(tag)) {
            return new NftViewNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nft_view_no_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known id only the first view's tag is checked, and this overload returns null on every
    // path.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/nft_view_no_data_0" gives R.layout.nft_view_no_data; any string outside
    // the seven keys gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, giving "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * These are consulted for layouts this mapper does not know, such as view_title from
   * com.altarel.base.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the library base-adapters mapper and the
    // com.altarel.base mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.altarel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first access, so these tables are built only when
   * first queried.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same root-view tag strings that getDataBinder compares against, and values are
     * their R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/nft_activity_nft_0", R.layout.nft_activity_nft);
      sKeys.put("layout/nft_dialog_buy_nft_0", R.layout.nft_dialog_buy_nft);
      sKeys.put("layout/nft_dialog_payment_0", R.layout.nft_dialog_payment);
      sKeys.put("layout/nft_item_contract_0", R.layout.nft_item_contract);
      sKeys.put("layout/nft_item_token_0", R.layout.nft_item_token);
      sKeys.put("layout/nft_purchase_successful_0", R.layout.nft_purchase_successful);
      sKeys.put("layout/nft_view_no_data_0", R.layout.nft_view_no_data);
    }
  }
}
