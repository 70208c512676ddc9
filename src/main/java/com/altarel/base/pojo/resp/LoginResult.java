/*
 * Login response holding a key, the user, a token and three integer flags: new_user, mint and
 * test. The nested LoginUser is a separate model with its own profile status flags; the user field
 * is typed as User, not LoginUser.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.LoginKey;
import com.altarel.base.pojo.LoginToken;
import com.altarel.base.pojo.User;

import java.io.Serializable;

public class LoginResult implements Serializable {

    @SerializedName("key")
    public LoginKey key;

    /**
     * An integer flag, 0 when absent, rather than a boolean.
     */
    @SerializedName("new_user")
    public int newUser;

    @SerializedName("user")
    public User user;

    @SerializedName("token")
    public LoginToken token;

    @SerializedName("mint")
    public int mint;

    @SerializedName("test")
    public int test;




    public static class LoginUser{
        @SerializedName("id")
        public String id;

        @SerializedName("new_profile")
        public int newProfile;

        @SerializedName("profile_complete")
        public int profileComplete;

        @SerializedName("soul_test")
        public int soulTest;

        @SerializedName("unique_name")
        public String unique_name;
    }





}
