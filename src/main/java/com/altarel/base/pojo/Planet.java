/*
 * Holds a planet label and an int planet_type read by Gson. User.toUserSimple reads planetType
 * from it.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Planet implements Serializable {
    @SerializedName("label")
    public String label;

    @SerializedName("planet_type")
    public int planetType;
}
