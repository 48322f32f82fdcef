/*
 * Serializable so it can travel in an Intent extra, as SearchPhoteActivity sends it to
 * PhotoSearchActivity. Its values are fixed at construction, with no setters.
 */
package com.soltenia.print.camare;

import java.io.Serializable;

/**
 * The cropped part of a photo: its left, top, width and height in the photo's pixels.
 */
public class CropperImage implements Serializable {
    private float x;
    private float y;
    private float width;
    private float height;

    public CropperImage(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
