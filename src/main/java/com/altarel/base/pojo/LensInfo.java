package com.altarel.base.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.nft.WalletNft;

import java.io.Serializable;
import java.util.List;

public class LensInfo implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    @SerializedName("android_res")
    public String androidRes;

    @SerializedName("ios_res")
    public String iosRes;

    //缩略图
    @SerializedName("cover")
    public String cover;

    //视频链接
    @SerializedName("video")
    public String video;

    //滤镜顺序
    @SerializedName("order")
    public int order;

    //版本号
    @SerializedName("version")
    public int version;

    //版权信息
    @SerializedName("copyright")
    public String copyright;

    @SerializedName("contract_address")
    public String contractAddress;

    @SerializedName("token_id")
    public String tokenId;

    @SerializedName("blockchain")
    public String blockchain;

    @SerializedName("external_link")
    public List<LinkDTO> externalLink;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("bundle_name")
    public String bundleName;


    /**
     * Fills the eleven descriptive fields. The NFT fields (contractAddress, tokenId, blockchain,
     * externalLink, tokenType and bundleName) stay null, so toWalletNft on such an object returns
     * null.
     */
    public LensInfo(int id, String name, String description, String image, String androidRes, String iosRes, String cover, String video, int order, int version, String copyright) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.androidRes = androidRes;
        this.iosRes = iosRes;
        this.cover = cover;
        this.video = video;
        this.order = order;
        this.version = version;
        this.copyright = copyright;
    }

    /**
     * Leaves every field null or 0 so that Gson or callers can fill it.
     */
    public LensInfo() {

    }

    /**
     * Holds one external link. It has a no-arg constructor for Gson and a two-argument one for
     * building links in code.
     */
    public static class LinkDTO implements Serializable{
        @SerializedName("title")
        public String title;

        @SerializedName("address")
        public String address;

        public LinkDTO() {
        }

        public LinkDTO(String title, String address) {
            this.title = title;
            this.address = address;
        }
    }

    /**
     * Returns null when contractAddress is null or empty, so callers must check the result.
     * Otherwise it copies contractAddress, tokenId and blockchain into a new WalletNft and uses
     * name for both tokenName and contractName. For example, name "N" with contractAddress "A"
     * gives a WalletNft whose tokenName and contractName are both "N".
     */
    public WalletNft toWalletNft() {
        if (TextUtils.isEmpty(contractAddress)) {
            return null;
        }
        WalletNft walletNft = new WalletNft();
        walletNft.contractAddress = contractAddress;
        walletNft.tokenId = tokenId;
        walletNft.tokenName = name;
        walletNft.blockchain = blockchain;
        // LensInfo has no separate contract name field, so the lens name fills it as well.
        walletNft.contractName = name;
        return walletNft;
    }
}
