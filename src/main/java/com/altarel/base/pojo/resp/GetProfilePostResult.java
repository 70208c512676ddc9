/*
 * A page of a profile's posts as Feed items, with total count, offset, an integer has_more, and
 * privacy_enable mapped to privacyEnabled.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.feed.Feed;

import java.io.Serializable;
import java.util.List;

public class GetProfilePostResult implements Serializable {

    @SerializedName("items")
    public List<Feed> items;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("offset")
    public int offset;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("privacy_enable")
    public int privacyEnabled;


}
