/*
 * Holds a feed item's type, which starts at -1 until a caller sets it.
 */
package com.altarel.base.pojo.feed;

public class BaseFeed {
  private int itemType = -1;

  public int getItemType() {
    return this.itemType;
  }

  public void setItemType(int itemtype) {
    this.itemType = itemtype;
  }
}
