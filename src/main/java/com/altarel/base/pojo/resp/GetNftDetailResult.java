/*
 * NFT detail response in two parts: NftDTO with chain, contract, token and owner data plus
 * external links, and OpenseaDTO with a listing flag and a price. Gson builds LinkDTO entries
 * through the no-arg constructor, and code can also build them directly with the two-argument one.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GetNftDetailResult implements Serializable {


    @SerializedName("nft")
    public NftDTO nft;
    @SerializedName("opensea")
    public OpenseaDTO opensea;

    public static class NftDTO implements Serializable {
        @SerializedName("blockchain")
        public String blockchain;
        @SerializedName("contract_address")
        public String contractAddress;
        @SerializedName("contract_desc")
        public String contractDesc;
        @SerializedName("contract_name")
        public String contractName;
        @SerializedName("res_url")
        public String resUrl;
        @SerializedName("token_id")
        public String tokenId;
        @SerializedName("token_image")
        public String tokenImage;
        @SerializedName("token_name")
        public String tokenName;
        @SerializedName("token_owner_address")
        public String tokenOwnerAddress;
        @SerializedName("token_owner_name")
        public String tokenOwnerName;
        @SerializedName("token_type")
        public String tokenType;

        /**
         * Null when the key is absent, so check it before iterating.
         */
        @SerializedName("external_link")
        public List<LinkDTO> externalLink;

        /**
         * An integer flag rather than a boolean, 0 when absent.
         */
        @SerializedName("is_supported")
        public int isSupported;


    }

    public static class OpenseaDTO implements Serializable{
        @SerializedName("listed")
        public int listed;
        /**
         * BigDecimal keeps the decimal price exact instead of rounding it through a double; it is
         * null when absent.
         */
        @SerializedName("price")
        public BigDecimal price;

    }

    public static class LinkDTO implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("address")
        public String address;
        public LinkDTO(){}

        public LinkDTO(String title, String address){
            this.title = title;
            this.address = address;
        }
    }


}
