package com.soltenia.print.bean;

/**
 * A material picture: its URL and whether the user collected it.
 */
public class SourceTypeListData {

    private String id;
    private String smeta;
    private int collection_state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmeta() {
        return smeta;
    }

    public void setSmeta(String smeta) {
        this.smeta = smeta;
    }

    public int getCollection_state() {
        return collection_state;
    }

    public void setCollection_state(int collection_state) {
        this.collection_state = collection_state;
    }

}
