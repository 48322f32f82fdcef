/*
 * Serializable, with a setter for every field, so a screen can fill an instance and hand it to
 * another screen as an extra.
 */
package com.soltenia.print.bean;

import java.io.Serializable;

/**
 * The comment a reply thread belongs to, handed to its screen.
 */
public class CommentPostData implements Serializable {

    private String content;
    private String hendImg;
    /**
     * time is a plain string, stored as given without parsing.
     */
    private String time;
    private String nikeName;
    private String userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHendImg() {
        return hendImg;
    }

    public void setHendImg(String hendImg) {
        this.hendImg = hendImg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
