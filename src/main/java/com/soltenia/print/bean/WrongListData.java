/*
 * One entry of APIService.getWrongList's list. Its server fields are read-only, and add_time stays
 * the server's text, unparsed.
 */
package com.soltenia.print.bean;

/**
 * A question kept in the wrong-question book; check marks it for deletion.
 */
public class WrongListData {

    private String id;
    private String image;
    private String name;
    private String add_time;
    /**
     * The only writable field; it is false, Java's default for a boolean field, until setCheck is
     * called.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
