/*
 * Response to a verify-code request, carrying back an email address.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVerifyCodeResult  implements Serializable{

    @SerializedName("email")
    public String email;
}
