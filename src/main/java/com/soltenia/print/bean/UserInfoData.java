/*
 * Read-only profile returned by APIService.getUserInfo. The signature field is stored but has no
 * getter, so nothing in this class exposes it.
 */
package com.soltenia.print.bean;

/**
 * A user's public profile.
 */
public class UserInfoData {

    private String id;
    private String name;
    private String headimg;
    private String signature;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }
}
