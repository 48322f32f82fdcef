/*
 * Read-only, with no setters, so every field is null until filled and ids stay strings.
 */
package com.soltenia.print.bean;

import java.util.List;

/**
 * A top-level comment of a post with its first replies.
 */
public class CommentListData {

    private String id;
    private String uid;
    private String full_name;
    private String content;
    private String createtime;
    private String to_headimg;
    private String post_id;
    /**
     * Null unless filled, so callers must check it before iterating.
     */
    private List<SonsBean> sons;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTo_headimg() {
        return to_headimg;
    }

    public String getPost_id() {
        return post_id;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this object.
     */
    public List<SonsBean> getSons() {
        return sons;
    }

    /**
     * Static, so a reply instance holds no reference to its CommentListData.
     */
    public static class SonsBean {
        private String uid;
        private String to_uid;
        private String to_uname;
        private String full_name;
        private String content;

        public String getUid() {
            return uid;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getTo_uname() {
            return to_uname;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getContent() {
            return content;
        }
    }
}
