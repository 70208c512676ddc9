/*
 * A page of User objects read from the items key, with an integer offset for paging.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.User;

import java.io.Serializable;
import java.util.List;

public class GetFollowResult implements Serializable {

    @SerializedName("offset")
    public int offset;

    @SerializedName("items")
    public List<User> items;
}
