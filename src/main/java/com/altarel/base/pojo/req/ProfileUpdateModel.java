/*
 * Builds the profile-update request body: the constructor copies its seven arguments into a nested
 * DataDTO, which Gson writes under a top-level "data" key with snake_case names.
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.Location;

import java.io.Serializable;
import java.util.List;

public class ProfileUpdateModel implements Serializable {

    @SerializedName("data")
    public DataDTO data;

    public ProfileUpdateModel(
            String profileUrl,
            String userName,
            String bio,
            int gender,
            String birthday,
            Location location,
            List<String> picUrls) {
        // The nested object is created here, so data is never null after construction; null
        // arguments stay null, and Gson leaves null fields out by default.
        data = new DataDTO();
        // The caller's list is stored by reference, so later changes to it show up in the
        // serialized body.
        data.bgImgUrls = picUrls;
        data.location = location;
        data.bio = bio;
        // The birthday string is passed through unchanged as birth_date; its format is not checked
        // here.
        data.birthDate = birthday;
        data.profileImgUrl = profileUrl;
        data.gender = gender;
        data.userName = userName;
    }

    public static class DataDTO {
        @SerializedName("bg_img_urls")
        public List<String> bgImgUrls;
        @SerializedName("location")
        public Location location;
        @SerializedName("bio")
        public String bio;
        @SerializedName("birth_date")
        public String birthDate;
        @SerializedName("profile_img_url")
        public String profileImgUrl;
        @SerializedName("gender")
        public int gender;
        @SerializedName("user_name")
        public String userName;


    }
}
