/*
 * Integer result codes held as constants, so callers compare them by name rather than by raw
 * number.
 */
package com.altarel.android.kyc.model;

public class KycBizCode {

    //验证次数已达上限
    public static final int CODE_LIMIT_VERIFIED = 720102;

    //人脸识别验证次数已达上限
    public static final int CODE_FACE_LIMIT_VERIFIED = 720104;

    //已经验证过
    public static final int CODE_ALREADY_VERIFIED = 720105;
}
