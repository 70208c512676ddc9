/*
 * Holds a bound wallet address and its bind time, read by Gson, plus local flags for primary
 * choice and deletion.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindedWallet implements Serializable {

    @SerializedName("wallet_address")
    public String walletAddress;

    @SerializedName("bind_time")
    public long bindTime;

    //是否是首选的钱包
    public boolean isPrimary = false;
    /**
     * Being transient, this flag is skipped by Java serialization and by Gson's default settings,
     * so it never leaves the object.
     */
    public transient boolean deleted = false;
    /**
     * Unlike deleted, this flag is not transient, so it is serialized along with the rest.
     */
    public boolean deleting = false;

}
