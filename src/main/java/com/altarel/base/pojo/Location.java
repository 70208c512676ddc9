package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable {

    @SerializedName("country_name")
    public String countryName = "";
}
