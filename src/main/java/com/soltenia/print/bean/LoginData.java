/*
 * Only getters exist, so an instance made with new has every field null. An instance sent only as
 * a change signal therefore carries no profile values.
 */
package com.soltenia.print.bean;

/**
 * The logged-in user's profile; an empty instance also travels on EventBus when the profile changes.
 */
public class LoginData {

    private String id;
    private String token;
    private String name;
    private String headimg;
    private String sex;
    private String signature;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }
}
