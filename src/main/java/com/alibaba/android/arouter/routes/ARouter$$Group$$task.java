package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altarel.android.task.arouterprovider.TaskProviderImpl;
import com.altarel.android.task.pages.TaskCenterActivity;
import com.altarel.android.task.pages.TaskChatRechargeActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the group task, as arouter-compiler writes them: the task center, the chat recharge and the task provider. */
public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/task/provider", RouteMeta.build(RouteType.PROVIDER, TaskProviderImpl.class, "/task/provider", "task", null, -1, -2147483648));
    atlas.put("/task/taskCenterActivity", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/task/taskCenterActivity", "task", null, -1, -2147483648));
    atlas.put("/task/taskChatRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, TaskChatRechargeActivity.class, "/task/taskChatRechargeActivity", "task", null, -1, -2147483648));
  }
}
