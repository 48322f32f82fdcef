/*
 * Only getters are declared, so an instance created with new keeps every field null. All values,
 * ids included, are strings.
 */
package com.soltenia.print.bean;

/**
 * A reply in a comment's thread.
 */
public class CommentInfoData {

    private String parentid;
    private String uid;
    private String full_name;
    private String to_headimg;
    private String createtime;
    private String to_uname;
    private String content;

    public String getParentid() {
        return parentid;
    }

    public String getUid() {
        return uid;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getTo_headimg() {
        return to_headimg;
    }

    /**
     * createtime is kept as text, and no date parsing happens here.
     */
    public String getCreatetime() {
        return createtime;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getContent() {
        return content;
    }
}
