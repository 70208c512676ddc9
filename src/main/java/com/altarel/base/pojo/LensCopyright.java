package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LensCopyright implements Serializable {

    @SerializedName("collection_name")
    public String collectionName;

    @SerializedName("collection_icon")
    public String collectionIcon;

    @SerializedName("collection_address")
    public String collectionAddress;

    @SerializedName("collection_opensea")
    public String collectionOpensea;

    @SerializedName("nft_name")
    public String nftName;

    @SerializedName("owner_name")
    public String ownerName;

    @SerializedName("collection_official")
    public String collectionOfficial;

    @SerializedName("bio")
    public String bio;

    /**
     * Each entry pairs a link title with its address. The list stays null when the key is absent
     * from the JSON.
     */
    @SerializedName("link_infos")
    public List<LinkInfosDTO> linkInfos;

    /**
     * The class is nested static, so Gson can build it without an outer instance. It is
     * Serializable, so a LensCopyright holding these entries still serializes.
     */
    public static class LinkInfosDTO implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("address")
        public String address;
    }
}
