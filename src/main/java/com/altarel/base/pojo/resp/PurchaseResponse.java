/*
 * Gson shape of a purchase result: a list of orders plus the remaining balance, which is kept as a
 * string.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseResponse implements Serializable {

    @SerializedName("orders")
    public List<OrdersDTO> orders;

    @SerializedName("remain")
    public String remain;

    /**
     * One order entry. purchaseTime is a long, so wide time values fit, while status and index are
     * plain ints that this class does not interpret.
     */
    public static class OrdersDTO implements Serializable {
        @SerializedName("item_id")
        public String itemId;

        @SerializedName("purchase_time")
        public long purchaseTime;

        @SerializedName("status")
        public int status;

        @SerializedName("index")
        public int index;
    }
}
