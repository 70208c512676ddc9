package com.altarel.base.media.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A gif and the pictures to draw over it, in drawing order.
 */
public class GifMedia {

    private final String gifPath;
    private final List<PhotoMedia> draws = new ArrayList<>();

    public GifMedia(String gifPath) {
        this.gifPath = gifPath;
    }

    public String getGifPath() {
        return gifPath;
    }

    public void addDraw(PhotoMedia photoMedia) {
        draws.add(photoMedia);
    }

    public List<PhotoMedia> getDraws() {
        return draws;
    }
}
