/*
 * Request body reporting an impression of a feed item, carrying the feed id, a batch id, an
 * integer impression type and an id for this impression.
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class FeedImpression implements Serializable {
    @SerializedName("feed_id")
    public String feedId;
    @SerializedName("impression_id")
    public String impressionId;
    @SerializedName("batch_id")
    public String batchId;
    @SerializedName("impression_type")
    public int impressionType;

    public FeedImpression(String feedId, String impressionId, String batchId, int impressionType) {
        this.feedId = feedId;
        this.impressionId = impressionId;
        this.batchId = batchId;
        this.impressionType = impressionType;
    }

    public FeedImpression() {
    }

    /**
     * Creates a fresh random UUID on every call, so two impressions of the same feed in one batch
     * still get distinct impression ids.
     */
    public static FeedImpression newInstance(String feedId, String batchId, int impressionType) {
        String impressionId = UUID.randomUUID().toString();
        return new FeedImpression(feedId, impressionId, batchId, impressionType);
    }
}
