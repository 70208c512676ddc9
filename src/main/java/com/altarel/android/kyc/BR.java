/*
 * Binding variable ids; only _all, with id 0, is declared.
 */
package com.altarel.android.kyc;

public class BR {
  public static final int _all = 0;
}
