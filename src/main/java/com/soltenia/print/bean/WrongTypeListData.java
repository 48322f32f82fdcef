/*
 * One entry of APIService.WrongTypeList's list. Unlike WrongListData, name, count and term_img
 * have setters, so a screen can update an entry in place. The count stays text, not a number.
 */
package com.soltenia.print.bean;

/**
 * A wrong-question category; check marks it for deletion.
 */
public class WrongTypeListData {

    private String id;
    private String name;
    private String count;
    private String term_img;
    /**
     * False, Java's default for a boolean, until setCheck is called.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTerm_img() {
        return term_img;
    }

    public void setTerm_img(String term_img) {
        this.term_img = term_img;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
