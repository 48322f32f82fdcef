/*
 * Read-only id and image of one picture, as listed by APIService.getTypeImg.
 */
package com.soltenia.print.bean;

/**
 * A picture offered for a wrong-question category.
 */
public class TypeImgData {

    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
