/*
 * A plain data holder for comment, fabulous and system counts, each kept as a String with a getter
 * and setter; nothing parses or checks them, so a value may be null or non-numeric.
 */
package com.soltenia.print.bean;

public class NotifyCount {

    private String comment_count;
    private String fabulous_count;
    private String system_count;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getFabulous_count() {
        return fabulous_count;
    }

    public void setFabulous_count(String fabulous_count) {
        this.fabulous_count = fabulous_count;
    }

    public String getSystem_count() {
        return system_count;
    }

    public void setSystem_count(String system_count) {
        this.system_count = system_count;
    }
}
