/*
 * Holds only a reference to the bitmap and neither copies nor recycles it.
 */
package com.soltenia.print.bean;

import android.graphics.Bitmap;

/**
 * One strip of a split picture.
 */
public class ImagePiece {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
