/*
 * Holds a server key with its key_id, read by Gson. getFormattedKey passes the raw key through
 * StrUtils.formatServerPublicKey on every call and does not cache the result.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.utils.StrUtils;

import java.io.Serializable;

public class LoginKey implements Serializable {
    @SerializedName("key_id")
    public String keyId;

    @SerializedName("key")
    public String key;

    public String getFormattedKey() {
        return StrUtils.formatServerPublicKey(key);
    }
}
