/*
 * Describes a failed delivery as an error code and message, mapped by Gson from err_code and
 * err_msg. The code defaults to CODE_UNKNOWN and the message to an empty string. getErrorMsg
 * returns the stored text with a fallback. getErrorMsgByCode is a separate static lookup that maps
 * a code alone to fixed English text.
 */
package com.altarel.base.im.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PNBizError implements Serializable {

    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_BAD_MESSAGE_FORMAT = -2;
    public static final int CODE_PROCESS_IMAGE_FAILED = -3;
    public static final int CODE_AUTH_ERROR = 401;
    public static final int CODE_BLOCKED = 601;
    public static final int CODE_UNFOLLOW = 602;
    public static final int CODE_ACCOUNT_DELETED = 603;
    public static final int CODE_ACCOUNT_MUTE = 604;


    @SerializedName("err_code")
    public int errCode = CODE_UNKNOWN;
    @SerializedName("err_msg")
    public String errMsg = "";

    public PNBizError() {
    }

    public PNBizError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * Returns the stored errMsg, or the fixed text "unknown error" when errMsg is null or empty.
     */
    public String getErrorMsg() {
        if (TextUtils.isEmpty(errMsg)) {
            return "unknown error";
        }
        return errMsg;
    }


    /**
     * Ignores any errMsg and looks up text by code only. CODE_UNKNOWN and any unlisted code, such
     * as 500, fall through to "Not Delivered", which is also the initial value.
     */
    public static String getErrorMsgByCode(int errCode) {
        String errorMsg = "Not Delivered";
        switch (errCode) {

            case CODE_PROCESS_IMAGE_FAILED:
                errorMsg = "Process image failed.";
                break;

            case CODE_BAD_MESSAGE_FORMAT:
                errorMsg = "Bad message format.";
                break;

            case CODE_AUTH_ERROR:
                errorMsg = "Message delivery failed.";
                break;

            case CODE_BLOCKED://拉黑
                errorMsg = "Your message was rejected";
                break;
            case CODE_UNFOLLOW://未相互关注
                errorMsg = "You can't send messages before following each other.";
                break;
            case CODE_ACCOUNT_DELETED://接收者账号被删除
                errorMsg = "Receiver Account deleted.";
                break;
            case CODE_ACCOUNT_MUTE://被封号禁止评言
                errorMsg = "The account has been banned, and you cannot comment or chat during the period.";
                break;

            default:
                errorMsg = "Not Delivered";
                break;
        }
        return errorMsg;
    }
}
