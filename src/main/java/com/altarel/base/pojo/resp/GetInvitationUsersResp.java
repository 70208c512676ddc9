/*
 * A page of invited users with a total count and an integer has_more flag; the list comes from the
 * invited_user key, not items.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.User;

import java.io.Serializable;
import java.util.List;

public class GetInvitationUsersResp implements Serializable {

    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("invited_user")
    public List<User> invitedUser;


}
