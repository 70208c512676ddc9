package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altarel.profile.arouterprovider.ProfileProviderImpl;
import com.altarel.profile.pages.loginedit.EditBirthdayActivity;
import com.altarel.profile.pages.loginedit.EditGenderActivity;
import com.altarel.profile.pages.loginedit.EditLabelActivity;
import com.altarel.profile.pages.loginedit.EditLocationActivity;
import com.altarel.profile.pages.loginedit.EditNickNameActivity;
import com.altarel.profile.pages.loginedit.EditProfileLabelActivity;
import com.altarel.profile.pages.loginedit.EditReadyActivity;
import com.altarel.profile.pages.loginedit.EditWhereActivity;
import com.altarel.profile.pages.user.UserRelationActivity;
import com.altarel.profile.pages.user.UserSearchActivity;
import com.altarel.profile.pages.user.fragment.UserFollowersFragment;
import com.altarel.profile.pages.user.fragment.UserFollowingFragment;
import com.altarel.profile.pages.user.fragment.UserFriendsFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The profile group's routes, as arouter-compiler 1.5.2 writes them: each path RouteConstant names for the
 * profile part, onto its class (no screen here reads injected extras).
 */
public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/profile/profileLoginEditBirthdayActivity", RouteMeta.build(RouteType.ACTIVITY, EditBirthdayActivity.class, "/profile/profilelogineditbirthdayactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginEditGenderActivity", RouteMeta.build(RouteType.ACTIVITY, EditGenderActivity.class, "/profile/profilelogineditgenderactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginEditNickNameActivity", RouteMeta.build(RouteType.ACTIVITY, EditNickNameActivity.class, "/profile/profilelogineditnicknameactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginEditReadyActivity", RouteMeta.build(RouteType.ACTIVITY, EditReadyActivity.class, "/profile/profilelogineditreadyactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginEditWhereActivity", RouteMeta.build(RouteType.ACTIVITY, EditWhereActivity.class, "/profile/profilelogineditwhereactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginLabelActivity", RouteMeta.build(RouteType.ACTIVITY, EditLabelActivity.class, "/profile/profileloginlabelactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginLocationWhereActivity", RouteMeta.build(RouteType.ACTIVITY, EditLocationActivity.class, "/profile/profileloginlocationwhereactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/profileLoginProfileLabelActivity", RouteMeta.build(RouteType.ACTIVITY, EditProfileLabelActivity.class, "/profile/profileloginprofilelabelactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/provider", RouteMeta.build(RouteType.PROVIDER, ProfileProviderImpl.class, "/profile/provider", "profile", null, -1, -2147483648));
    atlas.put("/profile/userFollowersFragment", RouteMeta.build(RouteType.FRAGMENT, UserFollowersFragment.class, "/profile/userfollowersfragment", "profile", null, -1, -2147483648));
    atlas.put("/profile/userFollowingFragment", RouteMeta.build(RouteType.FRAGMENT, UserFollowingFragment.class, "/profile/userfollowingfragment", "profile", null, -1, -2147483648));
    atlas.put("/profile/userFriendsFragment", RouteMeta.build(RouteType.FRAGMENT, UserFriendsFragment.class, "/profile/userfriendsfragment", "profile", null, -1, -2147483648));
    atlas.put("/profile/userRelationActivity", RouteMeta.build(RouteType.ACTIVITY, UserRelationActivity.class, "/profile/userrelationactivity", "profile", null, -1, -2147483648));
    atlas.put("/profile/userSearchActivity", RouteMeta.build(RouteType.ACTIVITY, UserSearchActivity.class, "/profile/usersearchactivity", "profile", null, -1, -2147483648));
  }
}
