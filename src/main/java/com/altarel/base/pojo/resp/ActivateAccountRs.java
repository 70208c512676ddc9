/*
 * Account activation response holding the login token and the user, which the server sends under
 * the key host_profile.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.LoginToken;
import com.altarel.base.pojo.User;

import java.io.Serializable;

public class ActivateAccountRs implements Serializable {

    @SerializedName("token")
    public LoginToken token;

    @SerializedName("host_profile")
    public User user;

}
