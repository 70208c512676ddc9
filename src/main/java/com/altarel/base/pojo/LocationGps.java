/*
 * Holds latitude and longitude as doubles, read by Gson from the lat and lon keys.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationGps implements Serializable {

    @SerializedName("lat")
    public double lat;

    @SerializedName("lon")
    public double lon;
}
