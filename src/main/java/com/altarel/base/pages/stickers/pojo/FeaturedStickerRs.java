package com.altarel.base.pages.stickers.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeaturedStickerRs {

    @SerializedName("stickers")
    public List<FeaturedSticker> stickers;
}
