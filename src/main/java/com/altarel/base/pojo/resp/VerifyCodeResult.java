/*
 * Carries the pass_code_key string that a verification step returns; it stays null if the key is
 * missing.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeResult implements Serializable {
    @SerializedName("pass_code_key")
    public String passCodeKey;
}
