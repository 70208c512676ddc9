/*
 * Server response envelope holding a status code, a typed data payload and an error message read
 * from err_msg; BaseObserver treats only CODE_SUCCESS, 200, as success.
 */
package com.altarel.base.net.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public T data;

    @SerializedName("err_msg")
    public String errorMsg;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", data=" + data +
                ", error=" + errorMsg +
                '}';
    }
}
