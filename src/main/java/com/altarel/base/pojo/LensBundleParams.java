/*
 * Holds three int codes for a lens bundle, read by Gson from action_type, lens_type and
 * lens_sub_type.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LensBundleParams implements Serializable {

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("lens_type")
    public int lensType;

    @SerializedName("lens_sub_type")
    public int lensSubType;
}
