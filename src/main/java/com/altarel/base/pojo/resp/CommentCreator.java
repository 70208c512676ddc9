/*
 * Author summary attached to each Comment: id, user name, profile image URL and an integer planet
 * type that is 0 when absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentCreator implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("profile_img_url")
    public String profileImgUrl;
    @SerializedName("planet_type")
    public int planetType;
}
