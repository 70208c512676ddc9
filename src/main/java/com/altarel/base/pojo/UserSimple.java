/*
 * Holds a short user record read by Gson: id, image, name, planet type, gender, age, country and
 * interests. It can be built directly, as User.toUserSimple does, and toJson writes part of it
 * back out as a JSONObject with the same key names.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSimple implements Serializable {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("profile_img_url")
    public String profileImgUrl;
    @SerializedName("user_name")
    public String userName;

    @SerializedName("planet_type")
    public int planetType;

    /**
     * Defaults to GENDER_UNKNOWN (0) when the gender key is absent.
     */
    @SerializedName("gender")
    public int gender = User.GENDER_UNKNOWN;

    @SerializedName("age")
    public int age;

    @SerializedName("country")
    public String country;

    @SerializedName("interest")
    public ArrayList<UserInterest> interests;



    public UserSimple() {
    }

    /**
     * Leaves age at 0 and country and interests null.
     */
    public UserSimple(String userId, String profileImgUrl, String userName, int gender, int planetType) {
        this.userId = userId;
        this.profileImgUrl = profileImgUrl;
        this.userName = userName;
        this.gender = gender;
        this.planetType = planetType;
    }

    /**
     * Writes only user_id, profile_img_url, user_name, planet_type and gender, so age, country and
     * interests are dropped. In org.json, putting a null value removes the key, so a null userId
     * leaves no user_id key.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("profile_img_url", profileImgUrl);
            jsonObject.put("user_name", userName);
            jsonObject.put("planet_type", planetType);
            jsonObject.put("gender", gender);

        } catch (JSONException e) {
            // After printing the trace, the object built so far is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

}
