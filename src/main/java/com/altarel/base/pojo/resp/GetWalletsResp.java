/*
 * List of bound wallets under the wallets key, the same shape as BindWalletResp.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.BindedWallet;

import java.util.List;

public class GetWalletsResp {
    @SerializedName("wallets")
    public List<BindedWallet> wallets;
}
