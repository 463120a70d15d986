package com.braterex.tupianyasuo.bean;

/**
 * The size chosen for one image on the resize screen, and its zoom type (0 keeps the ratio).
 */
public class BitmapInfo {
    private int width;
    private int height;
    private int zoomType;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setZoomType(int zoomType) {
        this.zoomType = zoomType;
    }
}
