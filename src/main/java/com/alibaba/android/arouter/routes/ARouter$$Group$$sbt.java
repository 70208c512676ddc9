package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altarel.sbt.pages.SBTDetailActivity;
import com.altarel.sbt.pages.SBTVerifyActivity;
import com.altarel.sbt.pages.SoulBoundTokenActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the group sbt, as arouter-compiler writes them: minting, the SBT detail, and the share screen (the
 * verify screen, which reads the shared user from "data"). */
public class ARouter$$Group$$sbt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sbt/sbtDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SBTDetailActivity.class, "/sbt/sbtDetailActivity", "sbt", null, -1, -2147483648));
    atlas.put("/sbt/sbtShareActivity", RouteMeta.build(RouteType.ACTIVITY, SBTVerifyActivity.class, "/sbt/sbtShareActivity", "sbt", null, -1, -2147483648));
    atlas.put("/sbt/soulBoundTokenActivity", RouteMeta.build(RouteType.ACTIVITY, SoulBoundTokenActivity.class, "/sbt/soulBoundTokenActivity", "sbt", null, -1, -2147483648));
  }
}
