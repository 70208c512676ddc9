/*
 * Holds the access and refresh token strings, read by Gson from access_token and refresh_token.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginToken implements Serializable {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;
}
