/*
 * Wallet status flags stored as ints: activation, KYC status and exchange activation. Each stays 0
 * until the JSON supplies a value, and the annotations fix the key spelling actived.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletInfo implements Serializable {
    @SerializedName("actived")
    public int actived = 0;

    @SerializedName("kyc_status")
    public int kycStatus = 0;

    @SerializedName("exchange_actived")
    public int exchangeActived = 0;
}
