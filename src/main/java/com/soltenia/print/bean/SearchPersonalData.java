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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public void setAll_follow_state(int all_follow_state) {
        this.all_follow_state = all_follow_state;
    }

}
