package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductList {

    @SerializedName("products")
    public List<ProductInfo> productList;
}
