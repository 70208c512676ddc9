/*
 * Data-binding id holder with only the catch-all id _all.
 */
package com.altarel.wallet;

public class BR {
    public static final int _all = 0;
}
