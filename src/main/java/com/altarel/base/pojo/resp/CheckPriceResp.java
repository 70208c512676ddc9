/*
 * Price-check response: a list of ProductPrice entries, each pairing an item index and id with a
 * list of per-currency prices.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckPriceResp implements Serializable{

    @SerializedName("prices")
    public List<ProductPrice> prices;


    public static class ProductPrice implements Serializable{
        @SerializedName("index")
        public int index;
        @SerializedName("item_id")
        public String itemId;

        @SerializedName("price")
        public List<ProductCurrencyPrice> price;


    }


    public static class  ProductCurrencyPrice implements Serializable{
        @SerializedName("cur_type")
        public String curType;
        /**
         * cost stays a String, so any numeric parsing is left to the caller.
         */
        @SerializedName("cost")
        public String cost;


    }



}
