/*
 * Gson maps the JSON items array into this list, which stays null if the key is absent.
 */
package com.altarel.android.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KycGetCountryCodeResp implements Serializable {
    @SerializedName("items")
    public List<KycCountryCode> items;
}
