/*
 * Names one item in an order by its index and item id, with the number of units to buy in
 * purchaseNum.
 */
package com.altarel.base.pojo.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderItem implements Serializable {

  @SerializedName("index")
  public int index;

  @SerializedName("item_id")
  public String itemId;

  @SerializedName("purchase_num")
  public int purchaseNum;
}
