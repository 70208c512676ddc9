/*
 * Unchecked exception carrying a server error code, a message and whether the failed request
 * carried a token. It also holds code constants: HTTP-style ones and business codes grouped by
 * range.
 */
package com.altarel.base.net.exception;

/**
 * func:业务错误
 */
public class BizException extends RuntimeException {
    /**
     * Either the envelope code from HttpStatus or whatever code the creator passes; BaseObserver
     * forwards it to error() when online and the code is not 401.
     */
    public int errorCode;
    public String errorMsg;
    /**
     * Defaults to true, so only the three-argument constructor can mark a request as sent without
     * a token.
     */
    public boolean hasToken = true;

    public BizException(int errorCode, String errorMsg) {
        // The Throwable message falls back to UNKNOWN ERROR when errorMsg is null, while the
        // errorMsg field itself keeps the null.
        super(errorMsg != null ? errorMsg : "UNKNOWN ERROR");
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public BizException(int errorCode, String errorMsg, boolean hasToken) {
        this(errorCode, errorMsg);

        this.hasToken = hasToken;
    }

    /**
     * These repeat HttpStatus values; BaseObserver compares against HttpStatus.STATUS_AUTH_ERROR,
     * not UNAUTHORIZED.
     */
    public static final int SEVERERROR = 500;//系统错误
    public static final int UNAUTHORIZED = 401;//非认证
    public static final int UNREQUEST = 403;//无权访问
    public static final int UNFINDSOURCE = 404;//资源未找到
    //================================================================
    //		业务错误码
    //================================================================

    //参数错误
    public static final int CODE_PARAMS_ERROR = 101001;

    //文件类型错误
    public static final int CODE_FILE_TYPE_ERROR = 101002;

    //权限验证失败
    public static final int CODE_AUTHORIZATION_ERROR = 101003;

    //直传Ali到OSS失败
    public static final int CODE_UPLOAD_OSS_ERROR = 101004;

    //直传S3验证失败
    public static final int CODE_UPLOAD_S3_ERROR = 101005;

    //指传服务器失败
    public static final int CODE_UPLOAD_SERVER_ERROR = 101006;

    //验证码错误
    public static final int CODE_VALID_CODE_ERROR = 200001;

    //验证码失效
    public static final int CODE_VALID_CODE_EXPIRED = 200002;

    //邮件地址无效
    public static final int CODE_EMAIL_INVALID = 200003;

    //邮件发送失败
    public static final int CODE_VALID_CODE_SEND_ERROR = 200004;

    //验证码发送过于频繁
    public static final int CODE_VALID_CODE_TOO_FREQUENT = 200005;

    //重新发送邮件验证码失败
    public static final int CODE_RESEND_FAILED = 200406;

    //验证失败
    public static final int CODE_VERIFY_FAILED = 200405;

    public static final int CODE_BLOCKED = 200099;


    //NFT校验失败
    public static final int CODE_NFT_VALID_FAILED = 300001;

    //文本超过长度限制
    public static final int CODE_POST_TEXT_EXCEED_LIMIT = 300002;

    //notification
    public static final int CODE_NOTI_TEMPLATE_NOT_FOUND = 400001;

    //NFT mint生成正式请求参数错误
    public static final int CODE_FETCH_NFT_PARAM_ERROR = 500001;
}
