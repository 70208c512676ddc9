/*
 * Holds an interest read by Gson (id, label, category and icon) plus a type int. Because type has
 * no SerializedName, Gson reads it from a key literally named type.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInterest implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("label")
    public String label;

    @SerializedName("category")
    public String category;

    @SerializedName("icon")
    public String icon;

    //自定义成员
    public int type;
}
