/*
 * Turns an inflated Android view into the matching data-binding object for one of 29 layouts, by
 * extending the androidx.databinding DataBinderMapper. Two tables work together: a SparseIntArray
 * turns an R.layout resource id into a small local number, and a HashMap turns a view's tag string
 * back into the resource id. getDataBinder uses the first table to choose a switch case, then
 * checks the view's tag before building the binding class. getLayoutId uses the second table,
 * convertBrIdToString reads a one-entry id-to-name table, and collectDependencies returns one
 * further mapper from the base adapters package.
 */
package com.altarel.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.databinding.ActivityFeedbackBindingImpl;
import com.altarel.base.databinding.ActivityReferralDetailBindingImpl;
import com.altarel.base.databinding.DialogCahtGifPlayerBindingImpl;
import com.altarel.base.databinding.DialogCameraBindingImpl;
import com.altarel.base.databinding.DialogChatGiftBindingImpl;
import com.altarel.base.databinding.DialogCommonErrorBindingImpl;
import com.altarel.base.databinding.DialogCommonHintBindingImpl;
import com.altarel.base.databinding.DialogCurrentChanceBindingImpl;
import com.altarel.base.databinding.DialogDeleteSessionBindingImpl;
import com.altarel.base.databinding.DialogEditGenderBindingImpl;
import com.altarel.base.databinding.DialogFreeMintNowBindingImpl;
import com.altarel.base.databinding.DialogGiftSendErrorBindingImpl;
import com.altarel.base.databinding.DialogGiftSwitchCoinBindingImpl;
import com.altarel.base.databinding.DialogLikeCrusheBindingImpl;
import com.altarel.base.databinding.DialogMoreOptionsBindingImpl;
import com.altarel.base.databinding.DialogRewardBindingImpl;
import com.altarel.base.databinding.DialogSbtBindingImpl;
import com.altarel.base.databinding.FragmentMainSessionBindingImpl;
import com.altarel.base.databinding.GeneralDlgBaseBindingImpl;
import com.altarel.base.databinding.GeneralDlgEmptyBindingImpl;
import com.altarel.base.databinding.ItemChatGiftBindingImpl;
import com.altarel.base.databinding.ItemFeedbackImageBindingImpl;
import com.altarel.base.databinding.NetDialogLoadingBindingImpl;
import com.altarel.base.databinding.NetErrorBindingImpl;
import com.altarel.base.databinding.NetLoadingBindingImpl;
import com.altarel.base.databinding.NetNoDataBindingImpl;
import com.altarel.base.databinding.ProfileSearchNetLoadingBindingImpl;
import com.altarel.base.databinding.ViewRightSubmitBindingImpl;
import com.altarel.base.databinding.ViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables filled once, when the class or its
 * nested holder classes are first initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 29 with none at 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder takes 0 to mean "not one of this mapper's layouts".
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYREFERRALDETAIL = 2;

  private static final int LAYOUT_DIALOGCAHTGIFPLAYER = 3;

  private static final int LAYOUT_DIALOGCAMERA = 4;

  private static final int LAYOUT_DIALOGCHATGIFT = 5;

  private static final int LAYOUT_DIALOGCOMMONERROR = 6;

  private static final int LAYOUT_DIALOGCOMMONHINT = 7;

  private static final int LAYOUT_DIALOGCURRENTCHANCE = 8;

  private static final int LAYOUT_DIALOGDELETESESSION = 9;

  private static final int LAYOUT_DIALOGEDITGENDER = 10;

  private static final int LAYOUT_DIALOGFREEMINTNOW = 11;

  private static final int LAYOUT_DIALOGGIFTSENDERROR = 12;

  private static final int LAYOUT_DIALOGGIFTSWITCHCOIN = 13;

  private static final int LAYOUT_DIALOGLIKECRUSHE = 14;

  private static final int LAYOUT_DIALOGMOREOPTIONS = 15;

  private static final int LAYOUT_DIALOGREWARD = 16;

  private static final int LAYOUT_DIALOGSBT = 17;

  private static final int LAYOUT_FRAGMENTMAINSESSION = 18;

  private static final int LAYOUT_GENERALDLGBASE = 19;

  private static final int LAYOUT_GENERALDLGEMPTY = 20;

  private static final int LAYOUT_ITEMCHATGIFT = 21;

  private static final int LAYOUT_ITEMFEEDBACKIMAGE = 22;

  private static final int LAYOUT_NETDIALOGLOADING = 23;

  private static final int LAYOUT_NETERROR = 24;

  private static final int LAYOUT_NETLOADING = 25;

  private static final int LAYOUT_NETNODATA = 26;

  private static final int LAYOUT_PROFILESEARCHNETLOADING = 27;

  private static final int LAYOUT_VIEWRIGHTSUBMIT = 28;

  private static final int LAYOUT_VIEWTITLE = 29;

  /**
   * Sized for the 29 entries put in the static block below. Keys are resource ids and values are
   * the local numbers declared above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put links one resource id to its local number, and the order of the puts does not
    // matter. Adding a layout needs a new constant, a put here, a switch case in getDataBinder and
    // a tag entry in InnerLayoutIdLookup, all kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral_detail, LAYOUT_ACTIVITYREFERRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_caht_gif_player, LAYOUT_DIALOGCAHTGIFPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_camera, LAYOUT_DIALOGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_gift, LAYOUT_DIALOGCHATGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_error, LAYOUT_DIALOGCOMMONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_hint, LAYOUT_DIALOGCOMMONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_current_chance, LAYOUT_DIALOGCURRENTCHANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_session, LAYOUT_DIALOGDELETESESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_gender, LAYOUT_DIALOGEDITGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free_mint_now, LAYOUT_DIALOGFREEMINTNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_send_error, LAYOUT_DIALOGGIFTSENDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_switch_coin, LAYOUT_DIALOGGIFTSWITCHCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_like_crushe, LAYOUT_DIALOGLIKECRUSHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_options, LAYOUT_DIALOGMOREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward, LAYOUT_DIALOGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sbt, LAYOUT_DIALOGSBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_session, LAYOUT_FRAGMENTMAINSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_dlg_base, LAYOUT_GENERALDLGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_dlg_empty, LAYOUT_GENERALDLGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_gift, LAYOUT_ITEMCHATGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_image, LAYOUT_ITEMFEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_dialog_loading, LAYOUT_NETDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error, LAYOUT_NETERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_loading, LAYOUT_NETLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_no_data, LAYOUT_NETNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_search_net_loading, LAYOUT_PROFILESEARCHNETLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_right_submit, LAYOUT_VIEWRIGHTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table, get returns 0, so the test below skips the switch and
    // the method ends by returning null. For example, R.layout.view_title gives 29 and goes on to
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // never reach the null-tag exception.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding class, so
      // this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 29 local numbers has its own case, and each case either returns a new
      // binding or throws, so control leaves the switch only for a value outside 1 to 29.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // The tag must equal this exact string under String.equals. For example, a view tagged
          // "layout/activity_feedback_0" yields an ActivityFeedbackBindingImpl built from the same
          // component and view, while any other non-null tag falls through to the exception.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a layout whose root carries an
          // unexpected tag can be traced from the exception text alone.
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRALDETAIL: {
          if ("layout/activity_referral_detail_0".equals(tag)) {
            return new ActivityReferralDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral_detail is invalid. Received: " + tag);
        }
        // Each case follows the same pattern as the one above. The resource name, the tag string
        // and the binding class all keep the spelling "caht" as written, so the three must change
        // together or the lookup breaks.
        case  LAYOUT_DIALOGCAHTGIFPLAYER: {
          if ("layout/dialog_caht_gif_player_0".equals(tag)) {
            return new DialogCahtGifPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_caht_gif_player is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMERA: {
          if ("layout/dialog_camera_0".equals(tag)) {
            return new DialogCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATGIFT: {
          if ("layout/dialog_chat_gift_0".equals(tag)) {
            return new DialogChatGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONERROR: {
          if ("layout/dialog_common_error_0".equals(tag)) {
            return new DialogCommonErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONHINT: {
          if ("layout/dialog_common_hint_0".equals(tag)) {
            return new DialogCommonHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCURRENTCHANCE: {
          if ("layout/dialog_current_chance_0".equals(tag)) {
            return new DialogCurrentChanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_current_chance is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESESSION: {
          if ("layout/dialog_delete_session_0".equals(tag)) {
            return new DialogDeleteSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_session is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITGENDER: {
          if ("layout/dialog_edit_gender_0".equals(tag)) {
            return new DialogEditGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFREEMINTNOW: {
          if ("layout/dialog_free_mint_now_0".equals(tag)) {
            return new DialogFreeMintNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free_mint_now is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTSENDERROR: {
          if ("layout/dialog_gift_send_error_0".equals(tag)) {
            return new DialogGiftSendErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_send_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTSWITCHCOIN: {
          if ("layout/dialog_gift_switch_coin_0".equals(tag)) {
            return new DialogGiftSwitchCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_switch_coin is invalid. Received: " + tag);
        }
        // Here too the tag string and the class name keep the spelling "crushe" used by the
        // resource name.
        case  LAYOUT_DIALOGLIKECRUSHE: {
          if ("layout/dialog_like_crushe_0".equals(tag)) {
            return new DialogLikeCrusheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_like_crushe is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREOPTIONS: {
          if ("layout/dialog_more_options_0".equals(tag)) {
            return new DialogMoreOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARD: {
          if ("layout/dialog_reward_0".equals(tag)) {
            return new DialogRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSBT: {
          if ("layout/dialog_sbt_0".equals(tag)) {
            return new DialogSbtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sbt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSESSION: {
          if ("layout/fragment_main_session_0".equals(tag)) {
            return new FragmentMainSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_session is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALDLGBASE: {
          if ("layout/general_dlg_base_0".equals(tag)) {
            return new GeneralDlgBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_dlg_base is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALDLGEMPTY: {
          if ("layout/general_dlg_empty_0".equals(tag)) {
            return new GeneralDlgEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_dlg_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATGIFT: {
          if ("layout/item_chat_gift_0".equals(tag)) {
            return new ItemChatGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKIMAGE: {
          if ("layout/item_feedback_image_0".equals(tag)) {
            return new ItemFeedbackImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_image is invalid. Received: " + tag);
        }
        case  LAYOUT_NETDIALOGLOADING: {
          if ("layout/net_dialog_loading_0".equals(tag)) {
            return new NetDialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_NETERROR: {
          if ("layout/net_error_0".equals(tag)) {
            return new NetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_error is invalid. Received: " + tag);
        }
        case  LAYOUT_NETLOADING: {
          if ("layout/net_loading_0".equals(tag)) {
            return new NetLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_NETNODATA: {
          if ("layout/net_no_data_0".equals(tag)) {
            return new NetNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILESEARCHNETLOADING: {
          if ("layout/profile_search_net_loading_0".equals(tag)) {
            return new ProfileSearchNetLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_search_net_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRIGHTSUBMIT: {
          if ("layout/view_right_submit_0".equals(tag)) {
            return new ViewRightSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_right_submit is invalid. Received: " + tag);
        }
        // Last case in the switch. A new layout's case must test the same tag string that
        // InnerLayoutIdLookup stores for it, or getLayoutId and getDataBinder will disagree about
        // that layout.
        case  LAYOUT_VIEWTITLE: {
          if ("layout/view_title_0".equals(tag)) {
            return new ViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. The null result tells
    // the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so the method returns null
    // before touching the lookup table.
    if(views == null || views.length == 0) {
      return null;
    }
      // Same resource-id lookup as in the single-view overload, with 0 again meaning the layout is
      // not handled here.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout with a tagged first view the method
      // reaches the final return. As a result this overload either throws on a missing tag or
      // returns null, and never returns a binding.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers need to check for only
    // one "not found" value.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag test in getDataBinder: "layout/net_error_0" gives
    // R.layout.net_error, while an unknown string leaves tmpVal null and the method returns 0
    // instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has an entry, giving "_all". SparseArray.get returns null for any other id, and
    // that null is passed back to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below, and a new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from androidx.databinding.library.baseAdapters, so that a caller combining
    // mappers can also reach the bindings that one provides.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. Its static table is built only when convertBrIdToString first reads
   * sKeys, because Java initializes a nested class on its first use, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for one entry. Keys are integer ids and values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested holder class read only by getLayoutId, so its 29-entry map is built on the first call
   * to that method.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder, and values are R.layout resource
     * ids. A key missing here makes getLayoutId return 0 for that tag even when getDataBinder
     * accepts it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each entry uses the fully qualified com.altarel.base.R, which is the same class as the
      // plain R used in the outer static block. Both tables therefore hold the same resource ids.
      sKeys.put("layout/activity_feedback_0", com.altarel.base.R.layout.activity_feedback);
      sKeys.put("layout/activity_referral_detail_0", com.altarel.base.R.layout.activity_referral_detail);
      sKeys.put("layout/dialog_caht_gif_player_0", com.altarel.base.R.layout.dialog_caht_gif_player);
      sKeys.put("layout/dialog_camera_0", com.altarel.base.R.layout.dialog_camera);
      sKeys.put("layout/dialog_chat_gift_0", com.altarel.base.R.layout.dialog_chat_gift);
      sKeys.put("layout/dialog_common_error_0", com.altarel.base.R.layout.dialog_common_error);
      sKeys.put("layout/dialog_common_hint_0", com.altarel.base.R.layout.dialog_common_hint);
      sKeys.put("layout/dialog_current_chance_0", com.altarel.base.R.layout.dialog_current_chance);
      sKeys.put("layout/dialog_delete_session_0", com.altarel.base.R.layout.dialog_delete_session);
      sKeys.put("layout/dialog_edit_gender_0", com.altarel.base.R.layout.dialog_edit_gender);
      sKeys.put("layout/dialog_free_mint_now_0", com.altarel.base.R.layout.dialog_free_mint_now);
      sKeys.put("layout/dialog_gift_send_error_0", com.altarel.base.R.layout.dialog_gift_send_error);
      sKeys.put("layout/dialog_gift_switch_coin_0", com.altarel.base.R.layout.dialog_gift_switch_coin);
      sKeys.put("layout/dialog_like_crushe_0", com.altarel.base.R.layout.dialog_like_crushe);
      sKeys.put("layout/dialog_more_options_0", com.altarel.base.R.layout.dialog_more_options);
      sKeys.put("layout/dialog_reward_0", com.altarel.base.R.layout.dialog_reward);
      sKeys.put("layout/dialog_sbt_0", com.altarel.base.R.layout.dialog_sbt);
      sKeys.put("layout/fragment_main_session_0", com.altarel.base.R.layout.fragment_main_session);
      sKeys.put("layout/general_dlg_base_0", com.altarel.base.R.layout.general_dlg_base);
      sKeys.put("layout/general_dlg_empty_0", com.altarel.base.R.layout.general_dlg_empty);
      sKeys.put("layout/item_chat_gift_0", com.altarel.base.R.layout.item_chat_gift);
      sKeys.put("layout/item_feedback_image_0", com.altarel.base.R.layout.item_feedback_image);
      sKeys.put("layout/net_dialog_loading_0", com.altarel.base.R.layout.net_dialog_loading);
      sKeys.put("layout/net_error_0", com.altarel.base.R.layout.net_error);
      sKeys.put("layout/net_loading_0", com.altarel.base.R.layout.net_loading);
      sKeys.put("layout/net_no_data_0", com.altarel.base.R.layout.net_no_data);
      sKeys.put("layout/profile_search_net_loading_0", com.altarel.base.R.layout.profile_search_net_loading);
      sKeys.put("layout/view_right_submit_0", com.altarel.base.R.layout.view_right_submit);
      // Last of the 29 entries, matching the last switch case in getDataBinder and the last put in
      // INTERNAL_LAYOUT_ID_LOOKUP. All three must be kept in step when layouts are added or
      // removed.
      sKeys.put("layout/view_title_0", com.altarel.base.R.layout.view_title);
    }
  }
}
