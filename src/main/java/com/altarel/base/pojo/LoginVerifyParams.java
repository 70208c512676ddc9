/*
 * Records whether login verification passed and by which route, NFT or activation code. For the
 * code route it also keeps the host user. Both factory methods always set verified to true; only
 * the public constructor can build an unverified object.
 */
package com.altarel.base.pojo;

import java.io.Serializable;

/**
 * 验证参数
 */
public class LoginVerifyParams implements Serializable {

    /**
     * These are the possible values of verifiedType.
     */
    public static final int VERIFIED_TYPE_NFT = 1;
    public static final int VERIFIED_TYPE_ACTIVATE_CODE = 2;

    //是否已经验证
    public boolean verified;
    //当前验证已经通过下面哪种方式
    public int verifiedType;
    //如果输入激活码, 返回邀请者的User
    public User activateHostUser;

    public LoginVerifyParams(boolean verified, int verifiedType, User activateHostUser) {
        this.verified = verified;
        this.verifiedType = verifiedType;
        this.activateHostUser = activateHostUser;
    }

    /**
     * The NFT route carries no host user, so activateHostUser is null.
     */
    public static LoginVerifyParams createNftVerifiedParams() {
        return new LoginVerifyParams(true, VERIFIED_TYPE_NFT, null);
    }

    /**
     * hostUser is stored as given, even when it is null.
     */
    public static LoginVerifyParams createActivateCodeVerifiedParams(User hostUser) {
        return new LoginVerifyParams(true, VERIFIED_TYPE_ACTIVATE_CODE, hostUser);
    }
}
