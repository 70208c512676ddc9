/*
 * Pairs an item id with an integer index, using the same keys as OrderItem but without a quantity.
 */
package com.altarel.base.pojo.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckPriceItem implements Serializable {

  @SerializedName("index")
  public int index;
  @SerializedName("item_id")
  public String itemId;
}
