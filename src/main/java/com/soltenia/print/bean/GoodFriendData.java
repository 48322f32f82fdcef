/*
 * Adds one int to the inherited profile, which is 0 until filled.
 */
package com.soltenia.print.bean;

/**
 * A friend of the user: the public profile and the follow state.
 */
public class GoodFriendData extends UserInfoData {

    private int all_follow_state;

    public int getAll_follow_state() {
        return all_follow_state;
    }
}
