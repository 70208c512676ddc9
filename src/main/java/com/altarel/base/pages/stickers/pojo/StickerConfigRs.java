package com.altarel.base.pages.stickers.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sticker store: its packs and their artists.
 */
public class StickerConfigRs {

    @SerializedName("collections")
    public List<StickerCollection> collections;

    @SerializedName("artists")
    public List<StickerArtist> artists;
}
