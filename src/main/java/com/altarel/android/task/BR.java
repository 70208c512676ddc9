/*
 * Data binding ID table with a single entry, _all, whose value is 0.
 */
package com.altarel.android.task;

public class BR {

    public static final int _all = 0;
}
