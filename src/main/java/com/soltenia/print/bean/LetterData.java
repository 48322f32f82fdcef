/*
 * Read-only. uuser reuses NotificationData.UserBean, whose picture getter is getGetheadimg, and it
 * is null until filled.
 */
package com.soltenia.print.bean;

/**
 * A paper letter: the picture sent and its sender (the same person record as a conversation's).
 */
public class LetterData {

    private String img;
    private String uid;
    private String yid;
    private String add_time;
    private NotificationData.UserBean uuser;

    public String getImg() {
        return img;
    }

    public String getUid() {
        return uid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public NotificationData.UserBean getUuser() {
        return uuser;
    }
}
