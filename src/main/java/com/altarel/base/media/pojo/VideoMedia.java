package com.altarel.base.media.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A video and the pictures to draw over it, in drawing order.
 */
public class VideoMedia {

    private final String videoPath;
    private final List<PhotoMedia> draws = new ArrayList<>();

    public VideoMedia(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void addDraw(PhotoMedia photoMedia) {
        draws.add(photoMedia);
    }

    public List<PhotoMedia> getDraws() {
        return draws;
    }
}
