/*
 * Response with one integer status code, 0 when absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

public class EmailStatusResp {

    @SerializedName("status")
    public int status;
}
