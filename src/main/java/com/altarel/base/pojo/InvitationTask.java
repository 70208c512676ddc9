/*
 * Holds one invitation task read by Gson: its type string, whether it is done, and the reward
 * number.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationTask implements Serializable {

    /**
     * These string constants name the task types. TASK_BIND holds "WALLET", not "BIND".
     */
    public static final String TASK_POST = "POST";
    public static final String TASK_BIND = "WALLET";
    public static final String TASK_SHARE = "SHARE";

    /**
     * This is an int read from is_done, not a boolean.
     */
    @SerializedName("is_done")
    public int isDone;

    @SerializedName("m_type")
    public String mType;

    @SerializedName("reward_num")
    public int rewardNum;

}
