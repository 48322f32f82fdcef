// Stand-in for the printer SDK (com.printf): one image of an ESC print job with its copy count.
package com.printf.model;

import android.graphics.Bitmap;

public class ESCPrinterModel {

    private Bitmap bitmap;
    private int left;
    private int number = 1;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Left margin the printer leaves before the image. */
    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    /** Number of copies. */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
