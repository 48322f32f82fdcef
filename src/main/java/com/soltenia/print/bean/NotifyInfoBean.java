/*
 * Read-only. cid, title and add_time are strings that stay null until filled.
 */
package com.soltenia.print.bean;

/**
 * A comment, like or system notice.
 */
public class NotifyInfoBean {

    private String cid;
    private String title;
    private String content;
    private String add_time;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }
}
