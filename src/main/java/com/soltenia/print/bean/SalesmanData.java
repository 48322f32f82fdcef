/*
 * Both fields have setters. check starts false, so nothing is selected until a caller marks a
 * choice.
 */
package com.soltenia.print.bean;

/**
 * A choice in a selection dialog.
 */
public class SalesmanData {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
