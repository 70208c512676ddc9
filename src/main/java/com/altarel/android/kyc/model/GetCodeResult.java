/*
 * Gson fills smsTimes from sms_times; it stays 0 when the key is absent.
 */
package com.altarel.android.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCodeResult implements Serializable {

    @SerializedName("sms_times")
    public int smsTimes = 0;
}
