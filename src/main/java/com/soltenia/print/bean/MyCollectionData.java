/*
 * Read-only, and type is a string, so kinds are compared as text. A new instance has all three
 * fields null.
 */
package com.soltenia.print.bean;

/**
 * A collected picture: the post or material id, its image URL and its kind.
 */
public class MyCollectionData {

    private String cid;
    private String image;
    private String type;

    public String getCid() {
        return cid;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
