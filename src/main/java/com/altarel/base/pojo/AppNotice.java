/*
 * Holds a notice that Gson reads from JSON: an id, a resource, a title, a description and a button
 * that may be absent. The class is Serializable, so the whole notice, button included, can go
 * through Java serialization.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppNotice implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("resource")
    public String resource;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("button")
    public AppNoticeButton button;

}
