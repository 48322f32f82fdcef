/*
 * Adds two ints to the inherited profile. Only follow_state can be set, and both are 0 until
 * filled.
 */
package com.soltenia.print.bean;

/**
 * A user found by the people search: the public profile and the follow states.
 */
public class SearchPersonalData extends UserInfoData {

    private int follow_state;
    private int all_follow_state;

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
