/*
 * Maps Android layout resource ids and layout tag strings to the binding classes for this module's
 * twenty-six layouts. A static table turns each R.layout id into a local number from 1 to 26.
 * getDataBinder switches on that number, checks that the root view's tag equals the expected
 * string, and constructs the matching binding with the given component and view. getLayoutId goes
 * the other way, from tag string back to R.layout id, through a second table that is filled only
 * on first use. Binding variable ids resolve through a one-entry table, and collectDependencies
 * supplies two further mappers.
 */
package com.altarel.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.databinding.ActivityCashOutSubmittedBindingImpl;
import com.altarel.wallet.databinding.ActivityTestBindingImpl;
import com.altarel.wallet.databinding.FragmentDialogSwapBindingImpl;
import com.altarel.wallet.databinding.ViewRightCloseBindingImpl;
import com.altarel.wallet.databinding.ViewRightRefreshAndCloseBindingImpl;
import com.altarel.wallet.databinding.WalletActivityRecordGoldSilverBindingImpl;
import com.altarel.wallet.databinding.WalletActivitySwapBindingImpl;
import com.altarel.wallet.databinding.WalletActivityTokenEnterBindingImpl;
import com.altarel.wallet.databinding.WalletActivityTransctionsBindingImpl;
import com.altarel.wallet.databinding.WalletActivityWithdrawBindingImpl;
import com.altarel.wallet.databinding.WalletDialogAddressErrorBindingImpl;
import com.altarel.wallet.databinding.WalletDialogCoinSelectBindingImpl;
import com.altarel.wallet.databinding.WalletDialogSelectTokenBindingImpl;
import com.altarel.wallet.databinding.WalletDialogTransactionsDetailsBindingImpl;
import com.altarel.wallet.databinding.WalletDialogWithdrawComfirmBindingImpl;
import com.altarel.wallet.databinding.WalletFragmentRecordGoldTransactionBindingImpl;
import com.altarel.wallet.databinding.WalletFragmentSwapWithdrawTransactionBindingImpl;
import com.altarel.wallet.databinding.WalletItemCoinSelectBindingImpl;
import com.altarel.wallet.databinding.WalletItemRecordBindingImpl;
import com.altarel.wallet.databinding.WalletItemSelectTokenBindingImpl;
import com.altarel.wallet.databinding.WalletItemTransactionSwapBindingImpl;
import com.altarel.wallet.databinding.WalletItemTransactionWithdrawBindingImpl;
import com.altarel.wallet.databinding.WalletItemWithdrawListBindingImpl;
import com.altarel.wallet.databinding.WalletItemWithdrawTokenBindingImpl;
import com.altarel.wallet.databinding.WalletViewRecordNoDataBindingImpl;
import com.altarel.wallet.databinding.WalletViewRightTransactionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three places must agree for each layout: the local constant, its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, and its tag string in both the switch and InnerLayoutIdLookup. A
 * layout added to only some of them is either unreachable in getDataBinder or unresolvable by
 * getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, so 0 is kept to mean that a layout id does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYCASHOUTSUBMITTED = 1;

  private static final int LAYOUT_ACTIVITYTEST = 2;

  private static final int LAYOUT_FRAGMENTDIALOGSWAP = 3;

  private static final int LAYOUT_VIEWRIGHTCLOSE = 4;

  private static final int LAYOUT_VIEWRIGHTREFRESHANDCLOSE = 5;

  private static final int LAYOUT_WALLETACTIVITYRECORDGOLDSILVER = 6;

  private static final int LAYOUT_WALLETACTIVITYSWAP = 7;

  private static final int LAYOUT_WALLETACTIVITYTOKENENTER = 8;

  private static final int LAYOUT_WALLETACTIVITYTRANSCTIONS = 9;

  private static final int LAYOUT_WALLETACTIVITYWITHDRAW = 10;

  private static final int LAYOUT_WALLETDIALOGADDRESSERROR = 11;

  private static final int LAYOUT_WALLETDIALOGCOINSELECT = 12;

  private static final int LAYOUT_WALLETDIALOGSELECTTOKEN = 13;

  private static final int LAYOUT_WALLETDIALOGTRANSACTIONSDETAILS = 14;

  private static final int LAYOUT_WALLETDIALOGWITHDRAWCOMFIRM = 15;

  private static final int LAYOUT_WALLETFRAGMENTRECORDGOLDTRANSACTION = 16;

  private static final int LAYOUT_WALLETFRAGMENTSWAPWITHDRAWTRANSACTION = 17;

  private static final int LAYOUT_WALLETITEMCOINSELECT = 18;

  private static final int LAYOUT_WALLETITEMRECORD = 19;

  private static final int LAYOUT_WALLETITEMSELECTTOKEN = 20;

  private static final int LAYOUT_WALLETITEMTRANSACTIONSWAP = 21;

  private static final int LAYOUT_WALLETITEMTRANSACTIONWITHDRAW = 22;

  private static final int LAYOUT_WALLETITEMWITHDRAWLIST = 23;

  private static final int LAYOUT_WALLETITEMWITHDRAWTOKEN = 24;

  private static final int LAYOUT_WALLETVIEWRECORDNODATA = 25;

  private static final int LAYOUT_WALLETVIEWRIGHTTRANSACTIONS = 26;

  /**
   * Capacity 26 matches the number of put calls below, one per local constant, so the array does
   * not need to grow while the static block fills it. Keys are R.layout resource ids and values
   * are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Runs once when the class is initialized, before any method can read the table. Example: a
    // lookup of R.layout.wallet_activity_swap yields 7, which selects the
    // LAYOUT_WALLETACTIVITYSWAP case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_out_submitted, LAYOUT_ACTIVITYCASHOUTSUBMITTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_swap, LAYOUT_FRAGMENTDIALOGSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_right_close, LAYOUT_VIEWRIGHTCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_right_refresh_and_close, LAYOUT_VIEWRIGHTREFRESHANDCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity_record_gold_silver, LAYOUT_WALLETACTIVITYRECORDGOLDSILVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity_swap, LAYOUT_WALLETACTIVITYSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity_token_enter, LAYOUT_WALLETACTIVITYTOKENENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity_transctions, LAYOUT_WALLETACTIVITYTRANSCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity_withdraw, LAYOUT_WALLETACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_dialog_address_error, LAYOUT_WALLETDIALOGADDRESSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_dialog_coin_select, LAYOUT_WALLETDIALOGCOINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_dialog_select_token, LAYOUT_WALLETDIALOGSELECTTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_dialog_transactions_details, LAYOUT_WALLETDIALOGTRANSACTIONSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_dialog_withdraw_comfirm, LAYOUT_WALLETDIALOGWITHDRAWCOMFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_fragment_record_gold_transaction, LAYOUT_WALLETFRAGMENTRECORDGOLDTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_fragment_swap_withdraw_transaction, LAYOUT_WALLETFRAGMENTSWAPWITHDRAWTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_coin_select, LAYOUT_WALLETITEMCOINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_record, LAYOUT_WALLETITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_select_token, LAYOUT_WALLETITEMSELECTTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_transaction_swap, LAYOUT_WALLETITEMTRANSACTIONSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_transaction_withdraw, LAYOUT_WALLETITEMTRANSACTIONWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_withdraw_list, LAYOUT_WALLETITEMWITHDRAWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item_withdraw_token, LAYOUT_WALLETITEMWITHDRAWTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_view_record_no_data, LAYOUT_WALLETVIEWRECORDNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_view_right_transactions, LAYOUT_WALLETVIEWRIGHTTRANSACTIONS);
  }

  /**
   * Builds the binding for a single root view. Returns null when layoutId is not one of this
   * module's layouts. Otherwise the view must carry a non-null tag equal to the exact string
   * listed for that layout, or an exception is thrown instead of a value being returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0 here, which skips the whole block and ends at the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local, so an unrelated view with no
      // tag yields null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case puts the string literal on the left of equals, so a tag of a non-String type
      // simply fails the comparison and reaches the IllegalArgumentException instead of causing a
      // ClassCastException or NullPointerException. Every case either returns or throws, so none
      // falls through to the next.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_cash_out_submitted maps to 1. With tag
        // "layout/activity_cash_out_submitted_0" a new ActivityCashOutSubmittedBindingImpl is
        // returned; any other tag throws, with the received value in the message.
        case  LAYOUT_ACTIVITYCASHOUTSUBMITTED: {
          if ("layout/activity_cash_out_submitted_0".equals(tag)) {
            return new ActivityCashOutSubmittedBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever the view
          // actually carried, which helps locate the mismatched layout file.
          throw new IllegalArgumentException("The tag for activity_cash_out_submitted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSWAP: {
          if ("layout/fragment_dialog_swap_0".equals(tag)) {
            return new FragmentDialogSwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_swap is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRIGHTCLOSE: {
          if ("layout/view_right_close_0".equals(tag)) {
            return new ViewRightCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_right_close is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRIGHTREFRESHANDCLOSE: {
          if ("layout/view_right_refresh_and_close_0".equals(tag)) {
            return new ViewRightRefreshAndCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_right_refresh_and_close is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETACTIVITYRECORDGOLDSILVER: {
          if ("layout/wallet_activity_record_gold_silver_0".equals(tag)) {
            return new WalletActivityRecordGoldSilverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_activity_record_gold_silver is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETACTIVITYSWAP: {
          if ("layout/wallet_activity_swap_0".equals(tag)) {
            return new WalletActivitySwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_activity_swap is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETACTIVITYTOKENENTER: {
          if ("layout/wallet_activity_token_enter_0".equals(tag)) {
            return new WalletActivityTokenEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_activity_token_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETACTIVITYTRANSCTIONS: {
          if ("layout/wallet_activity_transctions_0".equals(tag)) {
            return new WalletActivityTransctionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_activity_transctions is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETACTIVITYWITHDRAW: {
          if ("layout/wallet_activity_withdraw_0".equals(tag)) {
            return new WalletActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDIALOGADDRESSERROR: {
          if ("layout/wallet_dialog_address_error_0".equals(tag)) {
            return new WalletDialogAddressErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_dialog_address_error is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDIALOGCOINSELECT: {
          if ("layout/wallet_dialog_coin_select_0".equals(tag)) {
            return new WalletDialogCoinSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_dialog_coin_select is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDIALOGSELECTTOKEN: {
          if ("layout/wallet_dialog_select_token_0".equals(tag)) {
            return new WalletDialogSelectTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_dialog_select_token is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDIALOGTRANSACTIONSDETAILS: {
          if ("layout/wallet_dialog_transactions_details_0".equals(tag)) {
            return new WalletDialogTransactionsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_dialog_transactions_details is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDIALOGWITHDRAWCOMFIRM: {
          if ("layout/wallet_dialog_withdraw_comfirm_0".equals(tag)) {
            return new WalletDialogWithdrawComfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_dialog_withdraw_comfirm is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETFRAGMENTRECORDGOLDTRANSACTION: {
          if ("layout/wallet_fragment_record_gold_transaction_0".equals(tag)) {
            return new WalletFragmentRecordGoldTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_fragment_record_gold_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETFRAGMENTSWAPWITHDRAWTRANSACTION: {
          if ("layout/wallet_fragment_swap_withdraw_transaction_0".equals(tag)) {
            return new WalletFragmentSwapWithdrawTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_fragment_swap_withdraw_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMCOINSELECT: {
          if ("layout/wallet_item_coin_select_0".equals(tag)) {
            return new WalletItemCoinSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_coin_select is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMRECORD: {
          if ("layout/wallet_item_record_0".equals(tag)) {
            return new WalletItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMSELECTTOKEN: {
          if ("layout/wallet_item_select_token_0".equals(tag)) {
            return new WalletItemSelectTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_select_token is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMTRANSACTIONSWAP: {
          if ("layout/wallet_item_transaction_swap_0".equals(tag)) {
            return new WalletItemTransactionSwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_transaction_swap is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMTRANSACTIONWITHDRAW: {
          if ("layout/wallet_item_transaction_withdraw_0".equals(tag)) {
            return new WalletItemTransactionWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_transaction_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMWITHDRAWLIST: {
          if ("layout/wallet_item_withdraw_list_0".equals(tag)) {
            return new WalletItemWithdrawListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_withdraw_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETITEMWITHDRAWTOKEN: {
          if ("layout/wallet_item_withdraw_token_0".equals(tag)) {
            return new WalletItemWithdrawTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_withdraw_token is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETVIEWRECORDNODATA: {
          if ("layout/wallet_view_record_no_data_0".equals(tag)) {
            return new WalletViewRecordNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_view_record_no_data is invalid. Received: " + tag);
        }
        // Last of the 26 cases. Since the lookup only yields values 1 through 26, every positive
        // localizedLayoutId matches one of the cases above.
        case  LAYOUT_WALLETVIEWRIGHTTRANSACTIONS: {
          if ("layout/wallet_view_right_transactions_0".equals(tag)) {
            return new WalletViewRightTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_view_right_transactions is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every switch
    // case returns or throws.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. A null or empty array gives null at once.
   * For a local layoutId whose first view has no tag it throws a RuntimeException; in every other
   * case it ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against a NullPointerException on a null array and an
    // ArrayIndexOutOfBoundsException on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, so an unknown layoutId again maps to 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: converts a layout tag string into its R.layout id,
   * returning 0 for a null tag or for a tag that is not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also avoids touching InnerLayoutIdLookup, so its table is not built for a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer, so the map is built
    // on the first non-null call rather than when this class loads. Example:
    // "layout/wallet_item_record_0" yields R.layout.wallet_item_record.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing the null returned for a
    // missing entry would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id, or null for any id other than 0, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. Each call builds a new list holding new
   * mapper instances, so callers do not share one list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.altarel.base package, added second, after the library mapper.
    result.add(new com.altarel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the binding variable id table in a nested class, so under the JVM's class initialization
   * rules it is built on the first convertBrIdToString call rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all". It is the only entry, so the capacity of 1 given above is exact.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested so that the 26-entry map is built lazily, on the first getLayoutId call with a non-null
   * tag. Class initialization runs this block once, even when several threads make that first call
   * together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are R.layout
     * ids. It maps in the opposite direction to INTERNAL_LAYOUT_ID_LOOKUP combined with the
     * switch; capacity 26 matches the entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key must match the string in the corresponding getDataBinder case exactly, or a tag
      // accepted by one method would be rejected by the other.
      sKeys.put("layout/activity_cash_out_submitted_0", R.layout.activity_cash_out_submitted);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/fragment_dialog_swap_0", R.layout.fragment_dialog_swap);
      sKeys.put("layout/view_right_close_0", R.layout.view_right_close);
      sKeys.put("layout/view_right_refresh_and_close_0", R.layout.view_right_refresh_and_close);
      sKeys.put("layout/wallet_activity_record_gold_silver_0", R.layout.wallet_activity_record_gold_silver);
      sKeys.put("layout/wallet_activity_swap_0", R.layout.wallet_activity_swap);
      sKeys.put("layout/wallet_activity_token_enter_0", R.layout.wallet_activity_token_enter);
      sKeys.put("layout/wallet_activity_transctions_0", R.layout.wallet_activity_transctions);
      sKeys.put("layout/wallet_activity_withdraw_0", R.layout.wallet_activity_withdraw);
      sKeys.put("layout/wallet_dialog_address_error_0", R.layout.wallet_dialog_address_error);
      sKeys.put("layout/wallet_dialog_coin_select_0", R.layout.wallet_dialog_coin_select);
      sKeys.put("layout/wallet_dialog_select_token_0", R.layout.wallet_dialog_select_token);
      sKeys.put("layout/wallet_dialog_transactions_details_0", R.layout.wallet_dialog_transactions_details);
      sKeys.put("layout/wallet_dialog_withdraw_comfirm_0", R.layout.wallet_dialog_withdraw_comfirm);
      sKeys.put("layout/wallet_fragment_record_gold_transaction_0", R.layout.wallet_fragment_record_gold_transaction);
      sKeys.put("layout/wallet_fragment_swap_withdraw_transaction_0", R.layout.wallet_fragment_swap_withdraw_transaction);
      sKeys.put("layout/wallet_item_coin_select_0", R.layout.wallet_item_coin_select);
      sKeys.put("layout/wallet_item_record_0", R.layout.wallet_item_record);
      sKeys.put("layout/wallet_item_select_token_0", R.layout.wallet_item_select_token);
      sKeys.put("layout/wallet_item_transaction_swap_0", R.layout.wallet_item_transaction_swap);
      sKeys.put("layout/wallet_item_transaction_withdraw_0", R.layout.wallet_item_transaction_withdraw);
      sKeys.put("layout/wallet_item_withdraw_list_0", R.layout.wallet_item_withdraw_list);
      sKeys.put("layout/wallet_item_withdraw_token_0", R.layout.wallet_item_withdraw_token);
      sKeys.put("layout/wallet_view_record_no_data_0", R.layout.wallet_view_record_no_data);
      sKeys.put("layout/wallet_view_right_transactions_0", R.layout.wallet_view_right_transactions);
    }
  }
}
