package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altarel.wallet.activitys.TokenCenterEnterActivity;
import com.altarel.wallet.activitys.record.GoldAndSilverRecordActivity;
import com.altarel.wallet.activitys.record.WalletGoldTokenFragment;
import com.altarel.wallet.activitys.record.WalletSilverTokenFragment;
import com.altarel.wallet.activitys.swap.SwapActivity;
import com.altarel.wallet.activitys.transaction.WalletSwapTransactionFragment;
import com.altarel.wallet.activitys.transaction.WalletTransactionActivity;
import com.altarel.wallet.activitys.transaction.WalletWithdrawTransactionFragment;
import com.altarel.wallet.activitys.withdraw.CashOutSubmittedActivity;
import com.altarel.wallet.activitys.withdraw.WithdrawActivity;
import com.altarel.wallet.arouterprovider.WalletProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the group wallet, as arouter-compiler writes them: the token center's entry, swap (under both paths
 * the app opens it by), withdraw and its submitted screen, the records and transactions with their pages, and the
 * wallet provider. */
public class ARouter$$Group$$wallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wallet/activitySwapActivity", RouteMeta.build(RouteType.ACTIVITY, SwapActivity.class, "/wallet/activitySwapActivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/cashOutSubmittedActivity", RouteMeta.build(RouteType.ACTIVITY, CashOutSubmittedActivity.class, "/wallet/cashOutSubmittedActivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/provider", RouteMeta.build(RouteType.PROVIDER, WalletProviderImpl.class, "/wallet/provider", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/swapActivity", RouteMeta.build(RouteType.ACTIVITY, SwapActivity.class, "/wallet/swapActivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/taskCenterEnterActivity", RouteMeta.build(RouteType.ACTIVITY, TokenCenterEnterActivity.class, "/wallet/taskCenterEnterActivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/walletRecordGoldSilverTokenActivity", RouteMeta.build(RouteType.ACTIVITY, GoldAndSilverRecordActivity.class, "/wallet/walletRecordGoldSilverTokenActivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/walletRecordGoldTransaction", RouteMeta.build(RouteType.FRAGMENT, WalletGoldTokenFragment.class, "/wallet/walletRecordGoldTransaction", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/walletRecordSilverTransaction", RouteMeta.build(RouteType.FRAGMENT, WalletSilverTokenFragment.class, "/wallet/walletRecordSilverTransaction", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/walletSwapTransactionFragment", RouteMeta.build(RouteType.FRAGMENT, WalletSwapTransactionFragment.class, "/wallet/walletSwapTransactionFragment", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/walletTransactionActivity", RouteMeta.build(RouteType.ACTIVITY, WalletTransactionActivity.class, "/wallet/walletTransactionActivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/walletWithdrawTransactionFragment", RouteMeta.build(RouteType.FRAGMENT, WalletWithdrawTransactionFragment.class, "/wallet/walletWithdrawTransactionFragment", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/withdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/wallet/withdrawActivity", "wallet", null, -1, -2147483648));
  }
}
