/*
 * Groups two balances, spark and heart, under a title string that defaults to empty. Each balance
 * is the base-package WalletInfo, which carries remain and walletId.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Uses com.altarel.base.pojo.WalletInfo, which is why it is fully qualified. It is not this package's
 * WalletInfo.
 */
public class WalletCurrency implements Serializable {
    @SerializedName("title")
    public String title = "";

    @SerializedName("spark")
    public com.altarel.base.pojo.WalletInfo spark;

    @SerializedName("heart")
    public com.altarel.base.pojo.WalletInfo heart;

    /**
     * Builds a placeholder whose spark and heart objects are both non-null, with remain and
     * walletId set to empty strings. Reads such as currency.spark.remain therefore return ""
     * instead of failing on a null object.
     */
    public static WalletCurrency getDefault() {
        WalletCurrency currency = new WalletCurrency();
        com.altarel.base.pojo.WalletInfo sInfo = new com.altarel.base.pojo.WalletInfo();
        sInfo.remain = "";
        sInfo.walletId = "";
        currency.spark = sInfo;

        com.altarel.base.pojo.WalletInfo h_info = new com.altarel.base.pojo.WalletInfo();
        h_info.remain = "";
        h_info.walletId = "";
        currency.heart = h_info;

        return currency;
    }
}
