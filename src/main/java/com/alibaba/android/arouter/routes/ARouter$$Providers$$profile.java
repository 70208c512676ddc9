package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.altarel.profile.arouterprovider.ProfileProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The profile module's providers by interface, as arouter-compiler 1.5.2 writes them.
 */
public class ARouter$$Providers$$profile implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.altarel.base.arouterprovider.ProfileProvider", RouteMeta.build(RouteType.PROVIDER, ProfileProviderImpl.class, "/profile/provider", "profile", null, -1, -2147483648));
  }
}
