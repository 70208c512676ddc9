/*
 * Gson fills succeeded from the JSON key spelled successed; if the key is absent, it stays 0.
 */
package com.altarel.android.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KycCheckFaceResult implements Serializable {
    @SerializedName("successed")
    public int succeeded;
}
