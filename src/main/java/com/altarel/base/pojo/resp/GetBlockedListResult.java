/*
 * Response holding the list of blocked users, read as User objects from the items key.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.User;

import java.io.Serializable;
import java.util.List;

public class GetBlockedListResult implements Serializable {

    @SerializedName("items")
    public List<User> items;
}
