/*
 * Single-field Gson target that carries the referral link from the short_link key.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

public class ReferralLinkResp {
    @SerializedName("short_link")
    public String short_link;
}
