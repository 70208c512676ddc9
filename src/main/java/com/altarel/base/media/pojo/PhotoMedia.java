/*
 * Holds the placement and display settings of one picture: its path, integer x/y position, float
 * width and height, rotation, an animation flag, an optional filter and a time string. The
 * constructor fixes most values for the object's life. Only the filter and the two offsets can be
 * changed afterwards through setters.
 */
package com.altarel.base.media.pojo;

public class PhotoMedia {

    private String picPath;       //图片的路径
    private int picX;     //该图片的x轴位置
    private int picY;     //该图片的y轴位置
    private float picWidth;     //该图片的宽度
    private float picHeight;     //该图片的高度
    private boolean isAnimation;     //该图片是否要动态

    private String picFilter;     //该图片的滤镜
    private String time = "";     //该图片的时间

    private int rotate;//旋转角度
    /**
     * Unlike picX and picY, these two offsets have setters, so they can be adjusted after
     * construction.
     */
    private float fixOffsetX;
    private float fixOffsetY;

    /**
     * Sets every field except picFilter and time: picFilter stays null until setPicFilter is
     * called, and time keeps its empty-string default because nothing here assigns it.
     */
    public PhotoMedia(String picPath, int picX, int picY, float picWidth, float picHeight, float fixOffsetX, float fixOffsetY, boolean isAnimation, int rotate) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.fixOffsetX = fixOffsetX;
        this.fixOffsetY = fixOffsetY;
        this.isAnimation = isAnimation;
        this.rotate = rotate;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPicX() {
        return picX;
    }

    public int getPicY() {
        return picY;
    }

    public float getPicWidth() {
        return picWidth;
    }

    public float getPicHeight() {
        return picHeight;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public int getRotate() {
        return rotate;
    }

    // 有滤镜时在末尾加逗号
    public String getPicFilter() {
        // Returning "" for null lets callers concatenate the result directly; a set value such as
        // "blur" comes back as "blur,", and an empty string gives ",".
        if (picFilter == null) return "";
        return picFilter + ",";
    }

    public String getTime() {
        return time;
    }


    public void setPicFilter(String picFilter) {
        this.picFilter = picFilter;
    }

    public float getFixOffsetX() {
        return fixOffsetX;
    }

    public void setFixOffsetX(float fixOffsetX) {
        this.fixOffsetX = fixOffsetX;
    }

    public float getFixOffsetY() {
        return fixOffsetY;
    }

    public void setFixOffsetY(float fixOffsetY) {
        this.fixOffsetY = fixOffsetY;
    }
}
