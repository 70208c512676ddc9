/*
 * Gson target for a profile card: the user, their relation, the interests listed under common_tags
 * and a conversation topic string. A key missing from the JSON leaves its field null.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserInterest;
import com.altarel.base.pojo.UserRelation;

import java.util.ArrayList;

public class ProfileCard {

    @SerializedName("user")
    public User user;

    @SerializedName("relation")
    public UserRelation relation;

    @SerializedName("common_tags")
    public ArrayList<UserInterest> commonTags;

    @SerializedName("conversation_topic")
    public String conversationTopic;
}
