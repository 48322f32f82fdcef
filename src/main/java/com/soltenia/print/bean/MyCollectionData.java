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

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
