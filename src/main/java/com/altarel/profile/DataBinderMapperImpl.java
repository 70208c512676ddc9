/*
 * Maps layout resource ids and layout tag strings to binding classes for twenty layouts of this
 * module. getDataBinder translates a resource id into a private index from 1 to 20 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId runs the reverse path,
 * from tag string to resource id, via InnerLayoutIdLookup. convertBrIdToString turns
 * binding-variable ids into names via InnerBrLookup, and collectDependencies names two further
 * mappers.
 */
package com.altarel.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.profile.databinding.ActivityLoginEditBirthdayBindingImpl;
import com.altarel.profile.databinding.ActivityLoginEditGenderBindingImpl;
import com.altarel.profile.databinding.ActivityLoginEditLabelBindingImpl;
import com.altarel.profile.databinding.ActivityLoginEditNickNameBindingImpl;
import com.altarel.profile.databinding.ActivityLoginEditProfilelabelBindingImpl;
import com.altarel.profile.databinding.ActivityLoginEditReadyBindingImpl;
import com.altarel.profile.databinding.ActivityLoginEditWhereBindingImpl;
import com.altarel.profile.databinding.ActivityLoginLocationBindingImpl;
import com.altarel.profile.databinding.ItemLabelTypeBindingImpl;
import com.altarel.profile.databinding.ItemLabelTypeLabelBindingImpl;
import com.altarel.profile.databinding.ItemLabelTypeTestBindingImpl;
import com.altarel.profile.databinding.ItemSelectionLocationBindingImpl;
import com.altarel.profile.databinding.ProfileActivityFriendsBindingImpl;
import com.altarel.profile.databinding.ProfileActivitySearchBindingImpl;
import com.altarel.profile.databinding.ProfileDialogUnfollowBindingImpl;
import com.altarel.profile.databinding.ProfileFragmentUserRelationBindingImpl;
import com.altarel.profile.databinding.ProfileItemFollowingBindingImpl;
import com.altarel.profile.databinding.ProfileViewRationNoDataBindingImpl;
import com.altarel.profile.databinding.ViewLeftCancelBindingImpl;
import com.altarel.profile.databinding.ViewRightSaveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. All tables are static and filled once when the class or its holder
 * classes initialize, so every instance shares them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private indices 1 to 20. They start at 1 because a SparseIntArray lookup of an absent key
     * yields 0, which getDataBinder reads as a layout it does not own. The same values appear as
     * literal case labels in getDataBinder, so renumbering here without changing the switch breaks
     * the mapping.
     */
    private static final int LAYOUT_ACTIVITYLOGINEDITBIRTHDAY = 1;
    private static final int LAYOUT_ACTIVITYLOGINEDITGENDER = 2;
    private static final int LAYOUT_ACTIVITYLOGINEDITLABEL = 3;
    private static final int LAYOUT_ACTIVITYLOGINEDITNICKNAME = 4;
    private static final int LAYOUT_ACTIVITYLOGINEDITPROFILELABEL = 5;
    private static final int LAYOUT_ACTIVITYLOGINEDITREADY = 6;
    private static final int LAYOUT_ACTIVITYLOGINEDITWHERE = 7;
    private static final int LAYOUT_ACTIVITYLOGINLOCATION = 8;
    private static final int LAYOUT_ITEMLABELTYPE = 9;
    private static final int LAYOUT_ITEMLABELTYPELABEL = 10;
    private static final int LAYOUT_ITEMLABELTYPETEST = 11;
    private static final int LAYOUT_ITEMSELECTIONLOCATION = 12;
    private static final int LAYOUT_PROFILEACTIVITYFRIENDS = 13;
    private static final int LAYOUT_PROFILEACTIVITYSEARCH = 14;
    private static final int LAYOUT_PROFILEDIALOGUNFOLLOW = 15;
    private static final int LAYOUT_PROFILEFRAGMENTUSERRELATION = 16;
    private static final int LAYOUT_PROFILEITEMFOLLOWING = 17;
    private static final int LAYOUT_PROFILEVIEWRATIONNODATA = 18;
    private static final int LAYOUT_VIEWLEFTCANCEL = 19;
    private static final int LAYOUT_VIEWRIGHTSAVE = 20;
    /**
     * Keyed by R.layout resource id, valued by the index above; the capacity of 20 is only a
     * sizing hint for the entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // Each put must pair a layout with the index whose switch case builds that layout's
        // binding. A mismatch makes the tag comparison in that case fail with
        // IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_birthday, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_gender, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_label, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_nick_name, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_profilelabel, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_ready, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_edit_where, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_location, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_type, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_type_label, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_type_test, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selection_location, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity_friends, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity_search, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_dialog_unfollow, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment_user_relation, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_following, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_ration_no_data, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_left_cancel, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_right_save, 20);
    }

    /**
     * Resolves a single root view to its binding. Example: layoutId R.layout.item_label_type looks
     * up index 9; the root's tag must equal "layout/item_label_type_0", and then an
     * ItemLabelTypeBindingImpl is returned. An id missing from the table returns null without the
     * view's tag ever being read.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so 0 marks "not owned" and every real
        // index is positive.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper owns. An owned layout whose root
            // carries no tag is rejected with a RuntimeException rather than returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares by equals. A tag belonging to another layout, an object of
            // another type, or a suffix other than _0 throws IllegalArgumentException, with the
            // received tag in the message.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_login_edit_birthday_0".equals(tag)) {
                        return new ActivityLoginEditBirthdayBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_birthday is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_login_edit_gender_0".equals(tag)) {
                        return new ActivityLoginEditGenderBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_gender is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_login_edit_label_0".equals(tag)) {
                        return new ActivityLoginEditLabelBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_label is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_login_edit_nick_name_0".equals(tag)) {
                        return new ActivityLoginEditNickNameBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_nick_name is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_login_edit_profilelabel_0".equals(tag)) {
                        return new ActivityLoginEditProfilelabelBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_profilelabel is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_login_edit_ready_0".equals(tag)) {
                        return new ActivityLoginEditReadyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_ready is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_login_edit_where_0".equals(tag)) {
                        return new ActivityLoginEditWhereBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_edit_where is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_login_location_0".equals(tag)) {
                        return new ActivityLoginLocationBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_location is invalid. Received: " + tag);
                case 9:
                    if ("layout/item_label_type_0".equals(tag)) {
                        return new ItemLabelTypeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_label_type is invalid. Received: " + tag);
                case 10:
                    if ("layout/item_label_type_label_0".equals(tag)) {
                        return new ItemLabelTypeLabelBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_label_type_label is invalid. Received: " + tag);
                case 11:
                    if ("layout/item_label_type_test_0".equals(tag)) {
                        return new ItemLabelTypeTestBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_label_type_test is invalid. Received: " + tag);
                case 12:
                    if ("layout/item_selection_location_0".equals(tag)) {
                        return new ItemSelectionLocationBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selection_location is invalid. Received: " + tag);
                case 13:
                    if ("layout/profile_activity_friends_0".equals(tag)) {
                        return new ProfileActivityFriendsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_activity_friends is invalid. Received: " + tag);
                case 14:
                    if ("layout/profile_activity_search_0".equals(tag)) {
                        return new ProfileActivitySearchBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_activity_search is invalid. Received: " + tag);
                case 15:
                    if ("layout/profile_dialog_unfollow_0".equals(tag)) {
                        return new ProfileDialogUnfollowBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_dialog_unfollow is invalid. Received: " + tag);
                case 16:
                    if ("layout/profile_fragment_user_relation_0".equals(tag)) {
                        return new ProfileFragmentUserRelationBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_fragment_user_relation is invalid. Received: " + tag);
                case 17:
                    if ("layout/profile_item_following_0".equals(tag)) {
                        return new ProfileItemFollowingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_item_following is invalid. Received: " + tag);
                case 18:
                    if ("layout/profile_view_ration_no_data_0".equals(tag)) {
                        return new ProfileViewRationNoDataBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_view_ration_no_data is invalid. Received: " + tag);
                case 19:
                    if ("layout/view_left_cancel_0".equals(tag)) {
                        return new ViewLeftCancelBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_left_cancel is invalid. Received: " + tag);
                // Last index. A new layout needs a case here, a put in the table above, and a
                // matching key in InnerLayoutIdLookup.
                case 20:
                    if ("layout/view_right_save_0".equals(tag)) {
                        return new ViewRightSaveBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_right_save is invalid. Received: " + tag);
            }
        }
        // Reached for unknown layout ids. The switch covers every index the table can return, so
        // an owned layout never gets here.
        return null;
    }

    /**
     * Multi-root variant. For an owned layout with a non-empty array, an untagged first view
     * throws. Every other case returns null, including null or empty arrays and tagged views.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Reverse lookup from tag string to R.layout id. Example: "layout/view_right_save_0" yields
     * R.layout.view_right_save, while a null or unknown tag yields 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // The assignment inside the condition keeps the boxed result. A tag absent from the map
        // gives null and so returns 0, the same as a null tag.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    /**
     * Only id 0 ("_all", matching BR._all) is known; SparseArray.get returns null for any other
     * id.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int brId) {
        return InnerBrLookup.sKeys.get(brId);
    }

    /**
     * Builds a fresh two-element list on each call: the library's base-adapters mapper first, then
     * the com.altarel.base module's mapper.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.altarel.base.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Holder class. The JVM initializes it, and so fills its map, only on first access to sKeys,
     * which happens in getLayoutId; getDataBinder never touches it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Twenty tag-to-id entries, the inverse of the tags checked in getDataBinder's switch; a
         * tag added in one place needs adding in the other.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(20);

        private InnerLayoutIdLookup() {
        }

        static {
            // Keys carry the "layout/" prefix and "_0" suffix exactly as the switch compares them.
            // The values are R.layout ids, not the private indices.
            sKeys.put("layout/activity_login_edit_birthday_0", R.layout.activity_login_edit_birthday);
            sKeys.put("layout/activity_login_edit_gender_0", R.layout.activity_login_edit_gender);
            sKeys.put("layout/activity_login_edit_label_0", R.layout.activity_login_edit_label);
            sKeys.put("layout/activity_login_edit_nick_name_0", R.layout.activity_login_edit_nick_name);
            sKeys.put("layout/activity_login_edit_profilelabel_0", R.layout.activity_login_edit_profilelabel);
            sKeys.put("layout/activity_login_edit_ready_0", R.layout.activity_login_edit_ready);
            sKeys.put("layout/activity_login_edit_where_0", R.layout.activity_login_edit_where);
            sKeys.put("layout/activity_login_location_0", R.layout.activity_login_location);
            sKeys.put("layout/item_label_type_0", R.layout.item_label_type);
            sKeys.put("layout/item_label_type_label_0", R.layout.item_label_type_label);
            sKeys.put("layout/item_label_type_test_0", R.layout.item_label_type_test);
            sKeys.put("layout/item_selection_location_0", R.layout.item_selection_location);
            sKeys.put("layout/profile_activity_friends_0", R.layout.profile_activity_friends);
            sKeys.put("layout/profile_activity_search_0", R.layout.profile_activity_search);
            sKeys.put("layout/profile_dialog_unfollow_0", R.layout.profile_dialog_unfollow);
            sKeys.put("layout/profile_fragment_user_relation_0", R.layout.profile_fragment_user_relation);
            sKeys.put("layout/profile_item_following_0", R.layout.profile_item_following);
            sKeys.put("layout/profile_view_ration_no_data_0", R.layout.profile_view_ration_no_data);
            sKeys.put("layout/view_left_cancel_0", R.layout.view_left_cancel);
            sKeys.put("layout/view_right_save_0", R.layout.view_right_save);
        }
    }

    /**
     * Holder for binding-variable names, loaded on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            // Mirrors BR._all = 0; any new BR constant needs a matching entry here for its name to
            // resolve.
            sKeys.put(0, "_all");
        }
    }
}
