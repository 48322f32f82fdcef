package com.soltenia.print.bean;

/**
 * A friend of the user.
 */
public class GoodFriendData {

    private String id;
    private String name;
    private String headimg;
    private int all_follow_state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getAll_follow_state() {
        return all_follow_state;
    }
}
