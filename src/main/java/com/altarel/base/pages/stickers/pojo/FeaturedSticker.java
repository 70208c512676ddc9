package com.altarel.base.pages.stickers.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A featured sticker. isFeatured 1 shows it with every lens; otherwise only with the lenses in
 * lensIds.
 */
public class FeaturedSticker implements Serializable {

    @SerializedName("android_res")
    public String androidRes;

    @SerializedName("order")
    public int order;

    @SerializedName("is_featured")
    public int isFeatured;

    @SerializedName("lens_ids")
    public List<Integer> lensIds;
}
