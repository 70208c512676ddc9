/*
 * Holds a list of cash-out methods; items has no SerializedName, so Gson reads it from a JSON key
 * named exactly items.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CashOutMethod {

    public ArrayList<CashOutMethodItem> items;

    public static class CashOutMethodItem {
        @SerializedName("method_name")
        public String method_name;
        @SerializedName("method_type")
        public String method_type;

    }


}
