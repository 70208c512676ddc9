/*
 * Bundles an address, a contractAddress, a WalletNft list and a success flag, all public fields.
 */
package com.altarel.base.pojo.eventbus;

import com.altarel.base.pojo.nft.WalletNft;

import java.util.List;

public class OnRefreshNftResult {

    public String address;
    public List<WalletNft> nfts;
    public String contractAddress;
    public boolean success;

    public OnRefreshNftResult(String address, List<WalletNft> nfts, String contractAddress, boolean success) {
        this.address = address;
        // The list reference is stored as passed, so later changes to that list show through this
        // object.
        this.nfts = nfts;
        this.contractAddress = contractAddress;
        this.success = success;
    }
}
