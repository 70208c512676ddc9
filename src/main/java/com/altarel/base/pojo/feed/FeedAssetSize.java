/*
 * Holds an asset's width and height and derives a thumbnail size whose longer side is
 * THUMB_MAX_SIZE.
 */
package com.altarel.base.pojo.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedAssetSize implements Serializable {

  public static final int THUMB_MAX_SIZE = 300;

  @SerializedName("width")
  public Integer width;

  @SerializedName("height")
  public Integer height;

  public FeedAssetSize() {

  }

  public FeedAssetSize(Integer w, Integer h) {
    width = w;
    height = h;
  }

  /**
   * Unboxes both fields, so a null width or height throws here.
   */
  public int max() {
    return Math.max(width, height);
  }

  /**
   * Scales the longer side to 300 and keeps the ratio, with integer division truncating. For
   * example, 1200x800 gives 300x200 and 800x1200 gives 200x300. Equal sides take the else branch,
   * so 500x500 gives 300x300. A height of zero in that branch throws ArithmeticException.
   */
  public String getScaleDownString() {
    int w = width, h = height;

    int calWidth = width;
    int calHeight = height;

    if (width > height) {
      calWidth = THUMB_MAX_SIZE;
      calHeight = height * calWidth / width;
    } else {
      calHeight = THUMB_MAX_SIZE;
      calWidth = width * calHeight / height;
    }

    return calWidth + "x" + calHeight;
  }

}
