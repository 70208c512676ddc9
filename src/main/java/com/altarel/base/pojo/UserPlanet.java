/*
 * Holds a planet read by Gson: id, name, description, slogan, resident id, type, soul traits and
 * attracted planets. It also has two fields without SerializedName, qrLink and planetResidentId,
 * which Gson maps by their field names. residentId and planetResidentId are separate fields, and
 * neither fills the other.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户当前所在星球
 */
public class UserPlanet implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("slogan")
    public String slogan;

    @SerializedName("resident_id")
    public String residentId;

    @SerializedName("planet_type")
    public int planeType ;

    @SerializedName("soul_traits")
    public ArrayList<String> soulTraits;

    @SerializedName("attract_planets")
    public ArrayList<AttractPlanets> attractPlanets;
    //当前星球二维码
    public String qrLink;

    //自定义成员
    public String planetResidentId;
}
