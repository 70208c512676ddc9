/*
 * Gson-filled country entry; getCombine joins name and code with one space, so name A and code 1
 * give "A 1".
 */
package com.altarel.android.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KycCountryCode implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    public String getCombine() {
        return name + " " + code;
    }
}
