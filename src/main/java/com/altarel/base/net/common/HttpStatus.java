/*
 * Status part of a response body, which RGsonRespConvert parses before the payload to decide
 * whether to throw BizException. It also turns a status code into a readable message when the
 * server sends none.
 */
package com.altarel.base.net.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HttpStatus {
    @SerializedName("code")
    public int code;
    @SerializedName("err_msg")
    public String errorMsg;
    /**
     * Starts true, so a body without has_token counts as sent with a token.
     */
    @SerializedName("has_token")
    public boolean hasToken = true;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_PARAMETER_ERROR = 400;
    public static final int STATUS_AUTH_ERROR = 401;
    public static final int STATUS_PEERMISSION_DENIED = 403;
    public static final int STATUS_NOT_FOUND = 404;
    public static final int STATUS_FILE_TOO_LARGE = 413;
    public static final int STATUS_SERVER_ERROR = 500;
    public static final int STATUS_GATEWAY_ERROR = 502;
    public static final int STATUS_SERVICE_UNAVAILABLE = 503;
    public static final int STATUS_GATEWAY_TIMEOUT = 504;
    public static final String HAS_TOKEN_KEY = "has_token";

    /**
     * Anything but 200 is invalid, so a body with no code field leaves code at 0 and also counts
     * as a failure.
     */
    public boolean isCodeInvalid() {
        return code != STATUS_SUCCESS;
    }

    public String getErrorMsgByCode() {
        // A non-empty server message wins; otherwise the code picks fixed text, e.g. 404 gives
        // resource not found, and an unlisted code such as 0 gives the generic fallback.
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        switch (code) {
            case STATUS_PARAMETER_ERROR:
                return "parameter error";
            case STATUS_AUTH_ERROR:
                return "unauthorizied";
            case STATUS_PEERMISSION_DENIED:
                return "permission denied";
            case STATUS_NOT_FOUND:
                return "resource not found";
            case STATUS_FILE_TOO_LARGE:
                return "file too large";
            case STATUS_SERVER_ERROR:
                return "internal server error";
            case STATUS_GATEWAY_ERROR:
                return "remote gateway error";
            case STATUS_SERVICE_UNAVAILABLE:
                return "service unavailable";
            case STATUS_GATEWAY_TIMEOUT:
                return "remote gateway timeout";
            default:
                return "Something went wrong.";
        }
    }
}
