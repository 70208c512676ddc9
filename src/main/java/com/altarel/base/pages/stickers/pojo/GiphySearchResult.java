package com.altarel.base.pages.stickers.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts of a Giphy search response the sticker sheet shows: each gif's preview.
 */
public class GiphySearchResult {

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("images")
        public ImagesDTO images;

        public static class ImagesDTO {
            @SerializedName("preview_gif")
            public PreviewGifDTO previewGif;

            public static class PreviewGifDTO {
                @SerializedName("url")
                public String url;
            }
        }
    }
}
