/*
 * One page of feed items with an integer has_more flag, an offset and a batch id; FeedImpression
 * sends a batch_id field of the same name.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.feed.Feed;

import java.io.Serializable;
import java.util.List;

public class GetFeedsResult implements Serializable {

    @SerializedName("items")
    public List<Feed> items;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("offset")
    public int offset;
    @SerializedName("batch_id")
    public String batchId;
}
