/*
 * Maps this module's layouts to their data-binding classes. A layout resource id is first turned
 * into a local number from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then
 * match that layout's expected string before the matching binding class is built. getLayoutId runs
 * the other way, from tag string to resource id, and convertBrIdToString names binding-variable
 * ids. Lookups that miss return null or 0 rather than throwing.
 */
package com.altarel.sbt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.sbt.databinding.ActivitySbtDetailBindingImpl;
import com.altarel.sbt.databinding.ActivitySbtVerifyBindingImpl;
import com.altarel.sbt.databinding.ActivitySoulBoundTokenBindingImpl;
import com.altarel.sbt.databinding.DialogSbtCommunityBindingImpl;
import com.altarel.sbt.databinding.DialogSbtLevelUpBindingImpl;
import com.altarel.sbt.databinding.DialogSbtRuleBindingImpl;
import com.altarel.sbt.databinding.FragmentSbtTabBindingImpl;
import com.altarel.sbt.databinding.FragmentSbtTabTimeBindingImpl;
import com.altarel.sbt.databinding.LayoutSbtCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYSBTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYSBTVERIFY = 2;

  private static final int LAYOUT_ACTIVITYSOULBOUNDTOKEN = 3;

  private static final int LAYOUT_DIALOGSBTCOMMUNITY = 4;

  private static final int LAYOUT_DIALOGSBTLEVELUP = 5;

  private static final int LAYOUT_DIALOGSBTRULE = 6;

  private static final int LAYOUT_FRAGMENTSBTTAB = 7;

  private static final int LAYOUT_FRAGMENTSBTTABTIME = 8;

  private static final int LAYOUT_LAYOUTSBTCARD = 9;

  /**
   * Maps resource id to local number, filled once when the class loads and sized for the nine
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sbt_detail, LAYOUT_ACTIVITYSBTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sbt_verify, LAYOUT_ACTIVITYSBTVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soul_bound_token, LAYOUT_ACTIVITYSOULBOUNDTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sbt_community, LAYOUT_DIALOGSBTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sbt_level_up, LAYOUT_DIALOGSBTLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sbt_rule, LAYOUT_DIALOGSBTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sbt_tab, LAYOUT_FRAGMENTSBTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sbt_tab_time, LAYOUT_FRAGMENTSBTTABTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sbt_card, LAYOUT_LAYOUTSBTCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_sbt_rule gives 6, while a layout id from another module gives the
    // default 0 and skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of other layouts need no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout: for dialog_sbt_rule, the tag
      // "layout/dialog_sbt_rule_0" builds a DialogSbtRuleBindingImpl, while any other tag, such as
      // one from a different layout, throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSBTDETAIL: {
          if ("layout/activity_sbt_detail_0".equals(tag)) {
            return new ActivitySbtDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sbt_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSBTVERIFY: {
          if ("layout/activity_sbt_verify_0".equals(tag)) {
            return new ActivitySbtVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sbt_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOULBOUNDTOKEN: {
          if ("layout/activity_soul_bound_token_0".equals(tag)) {
            return new ActivitySoulBoundTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soul_bound_token is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSBTCOMMUNITY: {
          if ("layout/dialog_sbt_community_0".equals(tag)) {
            return new DialogSbtCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sbt_community is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSBTLEVELUP: {
          if ("layout/dialog_sbt_level_up_0".equals(tag)) {
            return new DialogSbtLevelUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sbt_level_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSBTRULE: {
          if ("layout/dialog_sbt_rule_0".equals(tag)) {
            return new DialogSbtRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sbt_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSBTTAB: {
          if ("layout/fragment_sbt_tab_0".equals(tag)) {
            return new FragmentSbtTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sbt_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSBTTABTIME: {
          if ("layout/fragment_sbt_tab_time_0".equals(tag)) {
            return new FragmentSbtTabTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sbt_tab_time is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSBTCARD: {
          if ("layout/layout_sbt_card_0".equals(tag)) {
            return new LayoutSbtCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sbt_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, since every case above either
    // returns or throws.
    return null;
  }

  /**
   * For every input this multi-view overload returns null. It throws only when the layout is one
   * of the nine known here and the first view has no tag. A null or empty array returns null
   * before the lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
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
    // Example: "layout/fragment_sbt_tab_0" yields R.layout.fragment_sbt_tab, while a tag without
    // the _0 suffix is absent and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null when the key is absent, so only id 0 resolves, to "_all", and
    // every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers for the base adapters library and com.altarel.base. They cover layouts and binding ids
    // not listed here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.altarel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-variable id to name. It is loaded on the first use of convertBrIdToString,
   * because a nested class is initialised only when it is first touched.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Matches BR._all, the one id BR declares.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag string to layout resource id, the inverse of the tags checked in getDataBinder, and
   * is likewise initialised only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_sbt_detail_0", R.layout.activity_sbt_detail);
      sKeys.put("layout/activity_sbt_verify_0", R.layout.activity_sbt_verify);
      sKeys.put("layout/activity_soul_bound_token_0", R.layout.activity_soul_bound_token);
      sKeys.put("layout/dialog_sbt_community_0", R.layout.dialog_sbt_community);
      sKeys.put("layout/dialog_sbt_level_up_0", R.layout.dialog_sbt_level_up);
      sKeys.put("layout/dialog_sbt_rule_0", R.layout.dialog_sbt_rule);
      sKeys.put("layout/fragment_sbt_tab_0", R.layout.fragment_sbt_tab);
      sKeys.put("layout/fragment_sbt_tab_time_0", R.layout.fragment_sbt_tab_time);
      sKeys.put("layout/layout_sbt_card_0", R.layout.layout_sbt_card);
    }
  }
}
