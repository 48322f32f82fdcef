/*
 * Read-only. collection_state is an int, so an unfilled instance reads 0, while id and smeta stay
 * null.
 */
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

    public String getSmeta() {
        return smeta;
    }

    public int getCollection_state() {
        return collection_state;
    }
}
