/*
 * Remaining invitation count and an activation code; remainNum starts at 0 and stays 0 if the key
 * is absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetInvitationCountResp implements Serializable {

    @SerializedName("remain_num")
    public int remainNum = 0;
    @SerializedName("activate_code")
    public String activateCode;


}
