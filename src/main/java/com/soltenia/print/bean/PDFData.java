/*
 * Pairs each page's normal bitmap with a text-mode one. check and text start false, so a new page
 * is neither selected nor in text mode.
 */
package com.soltenia.print.bean;

import android.graphics.Bitmap;

/**
 * A rendered PDF page, its text-mode picture, whether it is checked for printing and whether it prints in text mode.
 */
public class PDFData {

    /**
     * Only references are held and the bitmaps are not copied, so recycling one elsewhere affects
     * this page.
     */
    private Bitmap bitmap;
    private Bitmap textBitmap;
    private boolean check;
    private boolean text;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getTextBitmap() {
        return textBitmap;
    }

    public void setTextBitmap(Bitmap textBitmap) {
        this.textBitmap = textBitmap;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isText() {
        return text;
    }

    public void setText(boolean text) {
        this.text = text;
    }

}
