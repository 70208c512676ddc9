/*
 * Holds five profile visibility switches, each read as an int from a show_* key. A key missing
 * from the JSON leaves its field at 0.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileSetting implements Serializable {

    @SerializedName("show_age")
    public int showAge;

    @SerializedName("show_gender")
    public int showGender;

    @SerializedName("show_constellation")
    public int showConstellation;

    @SerializedName("show_birth_date")
    public int showBirthDate;

    @SerializedName("show_location")
    public int showLocation;

}
