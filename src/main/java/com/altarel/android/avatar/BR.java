package com.altarel.android.avatar;

/**
 * Id 0 is the only entry; InnerBrLookup maps it back to "_all".
 */
public class BR {
  public static final int _all = 0;
}
