/*
 * One page of referral profit records with an int has_more flag. Each Profit holds a title, a
 * reward type, the amount as a String, a creation timestamp as a long and a scene code. The field
 * names mix camelCase and snake_case, but the annotations fix every JSON key.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReferralProfitResp {
    @SerializedName("profits")
    public ArrayList<Profit> profits;
    @SerializedName("has_more")
    public int hasMore;

    public static class Profit{
        @SerializedName("reward_title")
        public String rewardTitle;
        @SerializedName("reward_type")
        public int rewardType;
        @SerializedName("reward_num")
        public String rewardNum;
        @SerializedName("create_ts")
        public long create_ts;
        @SerializedName("scene")
        public int scene;
    }
}
