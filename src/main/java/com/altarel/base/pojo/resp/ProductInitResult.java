package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

public class ProductInitResult {

    @SerializedName("order_id")
    public String orderId;
}
