/*
 * Describes one post's content as Gson reads it from snake_case keys: asset URLs and size, asset
 * type, text, like and comment counts, creator, score and attached NFTs. Feed reads the text,
 * creator and createTime from here to build a Comment. localPath has no @SerializedName, so Gson
 * matches it by its field name. getThumbUrl picks which cover URL to use as a thumbnail.
 */
package com.altarel.base.pojo.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedContent implements Serializable {

  @SerializedName("id")
  public String id;

  @SerializedName("asset_size")
  public FeedAssetSize assetSize;

  @SerializedName("asset_cover")
  public String assetCover;

  @SerializedName("asset_cover_min")
  public String assetCoverMin;

  @SerializedName("asset_cover_mid")
  public String assetCoverMid;

  @SerializedName("create_time")
  public long createTime;

  @SerializedName("asset_type")
  public int assetType;

  public String localPath;

  @SerializedName("asset_uri")
  public String assetUri;

  @SerializedName("content")
  public String content;

  @SerializedName("like_count")
  public int likeCount;

  @SerializedName("comment_count")
  public int commentCount;

  @SerializedName("creator")
  public FeedCreator creator;

  @SerializedName("score")
  public double score;

  @SerializedName("nft")
  public List<FeedNft> nft;

  /**
   * Uses TextUtils.isEmpty to judge each cover, so an empty string counts as missing, the same as
   * null.
   */
  public String getThumbUrl() {
    // Prefers the smallest cover, then the mid one, falling back to the full cover. The size
    // check is skipped when assetSize is null.
    if (!TextUtils.isEmpty(assetCoverMin)) {
      return assetCoverMin;
    } else if (!TextUtils.isEmpty(assetCoverMid)) {
      return assetCoverMid;
    } else if (assetSize != null && assetSize.max() <= FeedAssetSize.THUMB_MAX_SIZE) {
      return assetCover;
    } else {
      return assetCover;
    }
  }
}
