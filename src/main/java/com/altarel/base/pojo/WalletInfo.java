/*
 * Holds a wallet id and a remain value, both kept as strings as Gson reads them.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletInfo implements Serializable {
    @SerializedName("wallet_id")
    public String walletId;

    @SerializedName("remain")
    public String remain;

}
