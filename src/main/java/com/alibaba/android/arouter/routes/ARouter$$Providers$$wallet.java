package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.altarel.wallet.arouterprovider.WalletProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Providers of the wallet module by the interface they serve, as arouter-compiler writes them. */
public class ARouter$$Providers$$wallet implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.altarel.base.arouterprovider.WalletProvider", RouteMeta.build(RouteType.PROVIDER, WalletProviderImpl.class, "/wallet/provider", "wallet", null, -1, -2147483648));
  }
}
