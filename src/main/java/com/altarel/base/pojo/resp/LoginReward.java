/*
 * Login reward with a title, content, a count and a used value; the Java names drop the reward_
 * prefix of the JSON keys.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginReward implements Serializable {

    @SerializedName("reward_title")
    public String title;
    @SerializedName("reward_content")
    public String content;
    @SerializedName("reward_num")
    public int num;
    @SerializedName("reward_used")
    public int used;

    /**
     * Prints all four fields for logging; a null title or content shows as null inside the quotes.
     */
    @Override
    public String toString() {
        return "LoginReward{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", num=" + num +
                ", used=" + used +
                '}';
    }
}
