/*
 * One page of invited users, each with a name, a planet type and an invite timestamp as a long,
 * plus has_more as an int flag. The JSON key invited maps to the field invites.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReferralInviteResp {
    @SerializedName("invited")
    public ArrayList<Invite> invites;

    @SerializedName("has_more")
    public int has_more;

    public static class Invite{
        @SerializedName("user_name")
        public String user_name;
        @SerializedName("planet_type")
        public int planet_type;
        @SerializedName("invite_ts")
        public long invite_ts;
    }
}
