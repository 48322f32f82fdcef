package com.galmedex.label.model;

import android.graphics.Bitmap;

/**
 * One saved draft in the drafts list: its place in the folder listing, preview, save time and file.
 */
public class TemplateModel {
    private int index;
    private Bitmap bitmap;
    private Long time;
    private String path;

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
