/*
 * Every field has a setter, so tabs can be built in code. txtbac and daosanjiao are ints starting
 * at 0, and typeId is a string.
 */
package com.soltenia.print.bean;

/**
 * A material category tab.
 */
public class SourceTabData {

    private String title;
    private int txtbac;
    private String typeId;
    private int daosanjiao;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTxtbac() {
        return txtbac;
    }

    public void setTxtbac(int txtbac) {
        this.txtbac = txtbac;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getDaosanjiao() {
        return daosanjiao;
    }

    public void setDaosanjiao(int daosanjiao) {
        this.daosanjiao = daosanjiao;
    }

}
