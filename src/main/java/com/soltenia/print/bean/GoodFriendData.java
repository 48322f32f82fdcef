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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getAll_follow_state() {
        return all_follow_state;
    }

    public void setAll_follow_state(int all_follow_state) {
        this.all_follow_state = all_follow_state;
    }

}
