package com.altarel.space;

public class BR {
    /**
     * Id 0 stands for all bindable properties. No other property ids are declared.
     */
    public static final int _all = 0;
}
