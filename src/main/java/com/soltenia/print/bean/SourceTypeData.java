/*
 * Read-only. id stays a string, and both fields are null until filled.
 */
package com.soltenia.print.bean;

/**
 * A material category.
 */
public class SourceTypeData {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
