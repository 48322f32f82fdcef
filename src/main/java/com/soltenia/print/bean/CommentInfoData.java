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

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getTo_headimg() {
        return to_headimg;
    }

    public void setTo_headimg(String to_headimg) {
        this.to_headimg = to_headimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public void setTo_uname(String to_uname) {
        this.to_uname = to_uname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
