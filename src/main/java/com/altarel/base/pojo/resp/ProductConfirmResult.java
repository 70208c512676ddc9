package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

/**
 * The spark balance after the order, kept as a String like WalletInfo.remain.
 */
public class ProductConfirmResult {

    @SerializedName("balance")
    public String balance;
}
