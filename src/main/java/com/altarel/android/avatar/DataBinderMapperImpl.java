package com.altarel.android.avatar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.avatar.databinding.AvatarActivityAvatarBindingImpl;
import com.altarel.android.avatar.databinding.AvatarActivityInviteBindingImpl;
import com.altarel.android.avatar.databinding.AvatarActivityVideoBindingImpl;
import com.altarel.android.avatar.databinding.AvatarDialogGotDrawBindingImpl;
import com.altarel.android.avatar.databinding.AvatarDialogProbabilityBindingImpl;
import com.altarel.android.avatar.databinding.AvatarFragmentDataBindingImpl;
import com.altarel.android.avatar.databinding.AvatarFragmentGenesisBindingImpl;
import com.altarel.android.avatar.databinding.AvatarFragmentHubBindingImpl;
import com.altarel.android.avatar.databinding.AvatarFragmentRewardBindingImpl;
import com.altarel.android.avatar.databinding.AvatarFragmentSystemBindingImpl;
import com.altarel.android.avatar.databinding.AvatarFragmentWearablesBindingImpl;
import com.altarel.android.avatar.databinding.AvatarInvitePoster1BindingImpl;
import com.altarel.android.avatar.databinding.AvatarInvitePoster2BindingImpl;
import com.altarel.android.avatar.databinding.AvatarItemGenesisBindingImpl;
import com.altarel.android.avatar.databinding.AvatarItemHubBindingImpl;
import com.altarel.android.avatar.databinding.AvatarNetErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's sixteen layout resource ids to their binding classes. Tags and layouts from
 * other modules are left to the mappers listed by collectDependencies. Adding a layout means
 * updating its constant, both lookups and the switch in getDataBinder together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. 0 must therefore
   * never be used as a local id, or an unknown layout would be taken for a known one.
   */
  private static final int LAYOUT_AVATARACTIVITYAVATAR = 1;

  private static final int LAYOUT_AVATARACTIVITYINVITE = 2;

  private static final int LAYOUT_AVATARACTIVITYVIDEO = 3;

  private static final int LAYOUT_AVATARDIALOGGOTDRAW = 4;

  private static final int LAYOUT_AVATARDIALOGPROBABILITY = 5;

  private static final int LAYOUT_AVATARFRAGMENTDATA = 6;

  private static final int LAYOUT_AVATARFRAGMENTGENESIS = 7;

  private static final int LAYOUT_AVATARFRAGMENTHUB = 8;

  private static final int LAYOUT_AVATARFRAGMENTREWARD = 9;

  private static final int LAYOUT_AVATARFRAGMENTSYSTEM = 10;

  private static final int LAYOUT_AVATARFRAGMENTWEARABLES = 11;

  private static final int LAYOUT_AVATARINVITEPOSTER1 = 12;

  private static final int LAYOUT_AVATARINVITEPOSTER2 = 13;

  private static final int LAYOUT_AVATARITEMGENESIS = 14;

  private static final int LAYOUT_AVATARITEMHUB = 15;

  private static final int LAYOUT_AVATARNETERROR = 16;

  /**
   * Translates R.layout ids into the local ids 1 to 16. The capacity of 16 matches the number of
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_activity_avatar, LAYOUT_AVATARACTIVITYAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_activity_invite, LAYOUT_AVATARACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_activity_video, LAYOUT_AVATARACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_dialog_got_draw, LAYOUT_AVATARDIALOGGOTDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_dialog_probability, LAYOUT_AVATARDIALOGPROBABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_fragment_data, LAYOUT_AVATARFRAGMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_fragment_genesis, LAYOUT_AVATARFRAGMENTGENESIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_fragment_hub, LAYOUT_AVATARFRAGMENTHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_fragment_reward, LAYOUT_AVATARFRAGMENTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_fragment_system, LAYOUT_AVATARFRAGMENTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_fragment_wearables, LAYOUT_AVATARFRAGMENTWEARABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_invite_poster1, LAYOUT_AVATARINVITEPOSTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_invite_poster2, LAYOUT_AVATARINVITEPOSTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_item_genesis, LAYOUT_AVATARITEMGENESIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_item_hub, LAYOUT_AVATARITEMHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_net_error, LAYOUT_AVATARNETERROR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads as 0, skips the whole switch and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has lost its tag, for example because it was overwritten
      // with setTag, fails here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_AVATARACTIVITYAVATAR: {
          // Only the exact "_0" tag is accepted. Any other tag for this layout throws, even though
          // the layout id itself was recognised.
          if("layout/avatar_activity_avatar_0".equals(tag)) {
            return new AvatarActivityAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_activity_avatar is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARACTIVITYINVITE: {
          if("layout/avatar_activity_invite_0".equals(tag)) {
            return new AvatarActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_activity_invite is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARACTIVITYVIDEO: {
          if("layout/avatar_activity_video_0".equals(tag)) {
            return new AvatarActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_activity_video is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARDIALOGGOTDRAW: {
          if("layout/avatar_dialog_got_draw_0".equals(tag)) {
            return new AvatarDialogGotDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_dialog_got_draw is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARDIALOGPROBABILITY: {
          if("layout/avatar_dialog_probability_0".equals(tag)) {
            return new AvatarDialogProbabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_dialog_probability is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARFRAGMENTDATA: {
          if("layout/avatar_fragment_data_0".equals(tag)) {
            return new AvatarFragmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_fragment_data is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARFRAGMENTGENESIS: {
          if("layout/avatar_fragment_genesis_0".equals(tag)) {
            return new AvatarFragmentGenesisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_fragment_genesis is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARFRAGMENTHUB: {
          if("layout/avatar_fragment_hub_0".equals(tag)) {
            return new AvatarFragmentHubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_fragment_hub is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARFRAGMENTREWARD: {
          if("layout/avatar_fragment_reward_0".equals(tag)) {
            return new AvatarFragmentRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_fragment_reward is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARFRAGMENTSYSTEM: {
          if("layout/avatar_fragment_system_0".equals(tag)) {
            return new AvatarFragmentSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_fragment_system is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARFRAGMENTWEARABLES: {
          if("layout/avatar_fragment_wearables_0".equals(tag)) {
            return new AvatarFragmentWearablesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_fragment_wearables is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARINVITEPOSTER1: {
          if("layout/avatar_invite_poster1_0".equals(tag)) {
            return new AvatarInvitePoster1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_invite_poster1 is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARINVITEPOSTER2: {
          if("layout/avatar_invite_poster2_0".equals(tag)) {
            return new AvatarInvitePoster2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_invite_poster2 is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARITEMGENESIS: {
          if("layout/avatar_item_genesis_0".equals(tag)) {
            return new AvatarItemGenesisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_item_genesis is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARITEMHUB: {
          if("layout/avatar_item_hub_0".equals(tag)) {
            return new AvatarItemHubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_item_hub is invalid. Received: " + tag);
        }
        case LAYOUT_AVATARNETERROR: {
          if("layout/avatar_net_error_0".equals(tag)) {
            return new AvatarNetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_net_error is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for known ids only if the switch had no matching case, which cannot happen
    // while every constant has a case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of these layouts is bound from several root views. A known layout therefore still
    // returns null here, while a missing tag on the first view throws just as in the single-view
    // overload.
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
    // A null tag gives the same 0 as an unknown tag, so callers only need to test for 0.
    if (tag == null) {
      return 0;
    }
    // Reverse of getDataBinder's check. For example, "layout/avatar_item_hub_0" yields
    // R.layout.avatar_item_hub, not the local id 15.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers this module depends on. The capacity of 2 matches the two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.altarel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when convertBrIdToString first touches it,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built lazily, like InnerBrLookup. Its keys must match, character for character, the tag
   * strings checked in getDataBinder, or getLayoutId and getDataBinder will disagree about the
   * same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/avatar_activity_avatar_0", R.layout.avatar_activity_avatar);
      sKeys.put("layout/avatar_activity_invite_0", R.layout.avatar_activity_invite);
      sKeys.put("layout/avatar_activity_video_0", R.layout.avatar_activity_video);
      sKeys.put("layout/avatar_dialog_got_draw_0", R.layout.avatar_dialog_got_draw);
      sKeys.put("layout/avatar_dialog_probability_0", R.layout.avatar_dialog_probability);
      sKeys.put("layout/avatar_fragment_data_0", R.layout.avatar_fragment_data);
      sKeys.put("layout/avatar_fragment_genesis_0", R.layout.avatar_fragment_genesis);
      sKeys.put("layout/avatar_fragment_hub_0", R.layout.avatar_fragment_hub);
      sKeys.put("layout/avatar_fragment_reward_0", R.layout.avatar_fragment_reward);
      sKeys.put("layout/avatar_fragment_system_0", R.layout.avatar_fragment_system);
      sKeys.put("layout/avatar_fragment_wearables_0", R.layout.avatar_fragment_wearables);
      sKeys.put("layout/avatar_invite_poster1_0", R.layout.avatar_invite_poster1);
      sKeys.put("layout/avatar_invite_poster2_0", R.layout.avatar_invite_poster2);
      sKeys.put("layout/avatar_item_genesis_0", R.layout.avatar_item_genesis);
      sKeys.put("layout/avatar_item_hub_0", R.layout.avatar_item_hub);
      sKeys.put("layout/avatar_net_error_0", R.layout.avatar_net_error);
    }
  }
}
