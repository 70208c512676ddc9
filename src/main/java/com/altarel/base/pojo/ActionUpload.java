/*
 * Pairs a data-type tag, such as DATA_TYPE_CONTACT, with a data string.
 */
package com.altarel.base.pojo;

public class ActionUpload {
    public static final String DATA_TYPE_CONTACT = "contact";


    public String dataType = "";
    public String data = "";
}
