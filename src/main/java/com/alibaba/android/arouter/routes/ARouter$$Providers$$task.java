package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.altarel.android.task.arouterprovider.TaskProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Providers of the task module by the interface they serve, as arouter-compiler writes them. */
public class ARouter$$Providers$$task implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.altarel.base.arouterprovider.TaskProvider", RouteMeta.build(RouteType.PROVIDER, TaskProviderImpl.class, "/task/provider", "task", null, -1, -2147483648));
  }
}
