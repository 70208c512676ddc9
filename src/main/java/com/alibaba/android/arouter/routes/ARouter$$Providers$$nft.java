package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.altarel.android.nft.arouterprovider.NFTProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Providers of the nft module by the interface they serve, as arouter-compiler writes them. */
public class ARouter$$Providers$$nft implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.altarel.base.arouterprovider.NFTProvider", RouteMeta.build(RouteType.PROVIDER, NFTProviderImpl.class, "/nft/provider", "nft", null, -1, -2147483648));
  }
}
