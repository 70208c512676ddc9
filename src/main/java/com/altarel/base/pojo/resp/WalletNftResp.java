/*
 * One page of wallet NFT collections with a total count and a pageKey string. Here the JSON key is
 * the camelCase pageKey, unlike the snake_case keys used elsewhere.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.nft.WalletNftCompose;

import java.io.Serializable;
import java.util.List;

public class WalletNftResp implements Serializable {

    @SerializedName("total")
    public int total;

    @SerializedName("pageKey")
    public String pageKey;

    @SerializedName("collections")
    public List<WalletNftCompose> collections;
}
