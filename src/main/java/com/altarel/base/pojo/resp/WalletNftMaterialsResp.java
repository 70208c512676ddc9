/*
 * One page of NFT materials. has_more and total_count are boxed Integers, so unlike the int
 * counters in sibling classes they are null, not 0, when the key is absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.nft.NftMaterial;

import java.io.Serializable;
import java.util.List;

public class WalletNftMaterialsResp implements Serializable {

    @SerializedName("has_more")
    public Integer hasMore;
    @SerializedName("total_count")
    public Integer totalCount;
    @SerializedName("nfts")
    public List<NftMaterial> nfts;

}
