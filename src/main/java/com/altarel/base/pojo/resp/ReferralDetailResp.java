/*
 * Gson shape of the referral detail data. It holds share, title and profit strings, a ratio block
 * for invite rewards, a list of reward subtitles and a sign-in block with daily rewards. Each
 * nested static class maps one nested JSON object, so a missing object leaves its field null.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReferralDetailResp {
    /**
     * 分享内容前缀
     */
    @SerializedName("share_prefix")
    public String share_prefix;
    /**
     * 邀请奖励标题
     */
    @SerializedName("referral_title")
    public String referral_title;

    /**
     * 推荐收益
     */
    @SerializedName("referral_profit")
    public String referral_profit;

    @SerializedName("ratio")
    public RatioData ratio;

    @SerializedName("subtitles")
    public ArrayList<Subtitle> subtitles;

    @SerializedName("sign_in")
    public SignIn signIn;

    /**
     * The JSON key equal is held under the Java name inviteEqual, because the annotation fixes the
     * key independently of the field name.
     */
    public static class RatioData {
        @SerializedName("equal")
        public int inviteEqual;
        @SerializedName("invite")
        public int invite;
        @SerializedName("invite_reward")
        public InviteReward inviteReward;
    }

    public static class InviteReward {
        @SerializedName("reward_type")
        public int reward_type;
        @SerializedName("reward_num")
        public int reward_num;
    }

    public static class Subtitle {
        @SerializedName("user_name")
        public String user_name;
        @SerializedName("planet_type")
        public int planet_type;
        /**
         * Here rewardNum is a String, while Reward.rewardNum and InviteReward.reward_num are ints
         * under the same key. Code that reads reward amounts must therefore handle both types.
         */
        @SerializedName("reward_num")
        public String rewardNum;
        @SerializedName("reward_type")
        public int reward_type;
    }

    public static class SignIn {
        @SerializedName("title")
        public String title;
        @SerializedName("days")
        public int days;
        /**
         * The JSON key is the singular reward, even though the field is rewards; each Reward
         * carries the day it belongs to.
         */
        @SerializedName("reward")
        public ArrayList<Reward> rewards;
        /**
         * is_banned is an int flag that stays 0 when the key is absent.
         */
        @SerializedName("is_banned")
        public int is_banned;
    }

    public static class Reward {
        @SerializedName("reward_type")
        public int rewardType;
        @SerializedName("reward_num")
        public int rewardNum;
        @SerializedName("day")
        public int day;
    }
}
