package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altarel.android.nft.arouterprovider.NFTProviderImpl;
import com.altarel.android.nft.pages.NftActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the group nft, as arouter-compiler writes them: the NFT screen and the NFT provider. */
public class ARouter$$Group$$nft implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/nft/nftActivity", RouteMeta.build(RouteType.ACTIVITY, NftActivity.class, "/nft/nftActivity", "nft", null, -1, -2147483648));
    atlas.put("/nft/provider", RouteMeta.build(RouteType.PROVIDER, NFTProviderImpl.class, "/nft/provider", "nft", null, -1, -2147483648));
  }
}
