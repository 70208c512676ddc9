/*
 * Aggregates a user's profile as Gson reads it: user, relation, planet, wallet and settings
 * objects plus two int counters and a QR link string.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserPlanet;
import com.altarel.base.pojo.UserRelation;

import java.io.Serializable;

public class ProfileCompose implements Serializable {

    @SerializedName("user")
    public User user;

    @SerializedName("relation")
    public UserRelation relation;

    @SerializedName("planet")
    public UserPlanet planet;

    /**
     * This is the WalletInfo in this package, not com.altarel.base.pojo.WalletInfo.
     */
    @SerializedName("wallet")
    public WalletInfo wallet;

    /**
     * When the keys are missing, sbtMinted and level stay at the int default of 0.
     */
    @SerializedName("sbt_minted")
    public int sbtMinted;

    @SerializedName("level")
    public int level;

    /**
     * UserSetting resolves to the class in this same package, which carries the
     * post_privacy_enable flag.
     */
    @SerializedName("setting")
    public UserSetting setting;

    @SerializedName("soul_test_qr_link")
    public String soulTestQrLink;
}
