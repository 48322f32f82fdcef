/*
 * Mostly read-only. follow_state is the one field with a setter, so it is the value a list can
 * update in place.
 */
package com.soltenia.print.bean;

/**
 * A follow or a fan of the user.
 */
public class MyFollowData {

    private String mid;
    private String yid;
    private int follow_state;
    private int all_follow_state;
    private UserDataBean user_data;

    public String getMid() {
        return mid;
    }

    public String getYid() {
        return yid;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    /**
     * Static nested type. user_data is null until filled, so it needs a null check before getName
     * or getHeadimg.
     */
    public static class UserDataBean {
        private String name;
        private String headimg;
        private String signature;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
