package com.altarel.base.pages.stickers.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StickerArtist implements Serializable {

    @SerializedName("artist_id")
    public String artistId;

    @SerializedName("artist_name")
    public String artistName;

    @SerializedName("artist_icon")
    public String artistIcon;

    @SerializedName("artist_description")
    public String artistDescription;

    @SerializedName("banner")
    public String banner;

    //打赏地址
    @SerializedName("wallet_address")
    public String walletAddress;

    //社交链接
    @SerializedName("attributes")
    public List<StickerArtistLink> attributes;

    public static class StickerArtistLink implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("link_url")
        public String linkUrl;
    }
}
