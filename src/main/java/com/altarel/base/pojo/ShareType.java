/*
 * Holds share type strings. FEED holds "POST", not "FEED".
 */
package com.altarel.base.pojo;

public class ShareType {

    public static final String USER = "USER";
    public static final String FEED = "POST";
}
