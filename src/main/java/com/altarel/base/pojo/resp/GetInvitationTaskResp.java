/*
 * List of invitation missions; the three TASK_ constants hold string codes, and TASK_BIND maps to
 * WALLET rather than BIND.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.InvitationTask;

import java.io.Serializable;
import java.util.List;

public class GetInvitationTaskResp implements Serializable {

    public static final String TASK_SHARE = "SHARE";
    public static final String TASK_POST = "POST";
    public static final String TASK_BIND = "WALLET";

    @SerializedName("missions")
    public List<InvitationTask> missions;


}
