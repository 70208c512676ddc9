package com.altarel.base.pojo;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Snapshot of an NFT image on the photo editor: its file, the bitmaps and its transform.
 */
public class ImageStatus {
    private String bitpath;
    private Bitmap back;
    private Bitmap bit;
    private Matrix matrix;
    private float rotate;
    private float scale;
    private float tranx;
    private float trany;
    private int width;
    private int height;

    public void setBitpath(String bitpath) {
        this.bitpath = bitpath;
    }

    public void setBack(Bitmap back) {
        this.back = back;
    }

    public void setBit(Bitmap bit) {
        this.bit = bit;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTranx(float tranx) {
        this.tranx = tranx;
    }

    public void setTrany(float trany) {
        this.trany = trany;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
