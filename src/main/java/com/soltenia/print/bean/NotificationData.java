/*
 * Holds two UserBean records, yuser and uuser, beside the ids uid and yid. Only unread_count has a
 * setter, so it is the one value changed in place.
 */
package com.soltenia.print.bean;

/**
 * A letter conversation in the notification centre.
 */
public class NotificationData {

    private String uid;
    private String yid;
    private UserBean yuser;
    private UserBean uuser;
    private int all_follow_state;
    /**
     * A string rather than a number, so it must be parsed before any arithmetic.
     */
    private String unread_count;
    private String add_time;

    public String getUid() {
        return uid;
    }

    public String getYid() {
        return yid;
    }

    public UserBean getYuser() {
        return yuser;
    }

    public UserBean getUuser() {
        return uuser;
    }

    public int getAll_follow_state() {
        return all_follow_state;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(String unread_count) {
        this.unread_count = unread_count;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Static, which lets LetterData reuse it as its own sender type.
     */
    public static class UserBean {
        private String name;
        private String getheadimg;

        public String getName() {
            return name;
        }

        public String getGetheadimg() {
            return getheadimg;
        }
    }
}
