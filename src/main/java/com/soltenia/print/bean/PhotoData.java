/*
 * Holds one image path typed as Object, so any value can be stored.
 */
package com.soltenia.print.bean;

public class PhotoData {

    private Object imgPath;

    public Object getImgPath() {
        return imgPath;
    }

    public void setImgPath(Object imgPath) {
        this.imgPath = imgPath;
    }
}
