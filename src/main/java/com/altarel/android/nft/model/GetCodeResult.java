/*
 * Gson model that holds the integer from JSON field sms_times, defaulting to zero.
 */
package com.altarel.android.nft.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCodeResult implements Serializable {

    @SerializedName("sms_times")
    public int smsTimes = 0;
}
