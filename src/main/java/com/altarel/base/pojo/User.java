/*
 * Holds a full user profile read by Gson: identity, planet data, the relation to the current user,
 * gender, birth date, bio, location, interests, display switches and flags. The static constants
 * name the planet types and genders. toUserSimple copies a few fields into a UserSimple. Fields
 * with no SerializedName, such as level, are mapped by their field names.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料
 */
public class User implements Serializable {
    //星球类型, 这些枚举共用.
    public static final int PLANET_GRAY = 0;
    /**
     * These planet constants share their values with the planet type fields used here and in
     * UserSimple.
     */
    public static final int VISIONARY = 1;
    public static final int THERAPIST = 2;
    public static final int PHILOSOPHER = 3;
    public static final int PERFORMER = 4;
    //性别
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final int GENDER_OTHER = 3;
    public static final int GENDER_SECRET = 4;

    //展示所有性别
    public static final int GENDER_ALL = 3;

    @SerializedName("user_id")
    public String userId;
    @SerializedName("profile_img_url")
    public String profileImgUrl;

    @SerializedName("planet_resident_id")
    public String planetResidentId;

    @SerializedName("planet_id")
    public int planetId;


    @SerializedName("planet")
    public Planet planet;


    @SerializedName("user_name")
    public String userName;

    @SerializedName("unique_name")
    public String uniqueName;

    //当前用户对该资料的所有者对象关系
    @SerializedName("relation")
    public UserRelation relation;

    @SerializedName("gender")
    public int gender = GENDER_UNKNOWN;

    /**
     * Kept apart from planet.planetType. toUserSimple uses the planet object, not this field.
     */
    @SerializedName("planet_type")
    public int planeType;

    @SerializedName("birth_date")
    public String birthDate; //2000-08-01

    @SerializedName("bio")
    public String bio;

    @SerializedName("region")
    public String region = "";

    @SerializedName("country")
    public String country = "";

    @SerializedName("city")
    public String city = "";

    @SerializedName("interests")
    public ArrayList<UserInterest> interests;

    /**
     * These defaults of 1 apply when the matching keys are absent from the JSON.
     */
    @SerializedName("user_age")
    public int userAge = 1;

    @SerializedName("show_gender")
    public int showGender = 1;

    @SerializedName("show_birth_date")
    public int showBirthDate = 1;

    @SerializedName("show_location")
    public int showLocation = 1;

    @SerializedName("show_constellation")
    public int showConstellation = 1;

    @SerializedName("show_age")
    public int showAge = 1;

    @SerializedName("bg_img_urls")
    public List<String> bgImgUrls;

    //地址
    @SerializedName("location")
    public Location location;

    @SerializedName("weight")
    public int weight = 1;

    /**
     * Read from the JSON key handle.
     */
    @SerializedName("handle")
    public int realId;

    @SerializedName("fake")
    public int fake = 0;

    @SerializedName("create_ts")
    public long createTs;

    @SerializedName("deleted")
    public int deleted = 0;


    /**
     * Copies userId, profileImgUrl, userName and gender. The planet type comes from
     * planet.planetType, or PLANET_GRAY (0) when planet is null; the planeType field is never
     * used. For example, a user with no planet object gets planetType 0.
     */
    public UserSimple toUserSimple(){
        // This local variable shadows the planeType field.
        int planeType = planet != null ? planet.planetType : PLANET_GRAY;

        return new UserSimple(userId, profileImgUrl, userName, gender, planeType);
    }

    //当前用户等级
    public int level;
}
