package com.soltenia.print.bean;

/**
 * A user found by the people search.
 */
public class SearchPersonalData {

    private String id;
    private String name;
    private String headimg;
    private String signature;
    private int follow_state;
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

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public int getAll_follow_state() {
        return all_follow_state;
    }
}
