/*
 * Binding property ids for this module; _all, which is 0, stands for every property at once.
 */
package com.altarel.android.nft;

public class BR {
  public static final int _all = 0;
}
