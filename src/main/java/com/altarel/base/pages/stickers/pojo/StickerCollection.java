package com.altarel.base.pages.stickers.pojo;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker pack from the store. inUse and downloadStatus are the local flags of SDBManager;
 * downloadEvent is the latest SLoader event for the pack.
 */
public class StickerCollection implements Serializable {

    @SerializedName("collection_id")
    public String collectionId;

    @SerializedName("collection_name")
    public String collectionName;

    @SerializedName("collection_icon")
    public String collectionIcon;

    @SerializedName("description")
    public String description;

    @SerializedName("banner")
    public String banner;

    //预览图
    @SerializedName("android")
    public List<String> android;

    @SerializedName("sticker_zipfile")
    public String stickerZipfile;

    @SerializedName("artist_id")
    public String artistId;

    @SerializedName("order")
    public int order;

    public int inUse;
    public int downloadStatus;
    public StickersLoadEvent downloadEvent;

    /**
     * Added means in use and downloaded, as SDBManager.getInUseCollections selects them.
     */
    public boolean isAdded() {
        return inUse == 1 && downloadStatus == 1;
    }
}
