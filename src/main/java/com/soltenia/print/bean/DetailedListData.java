/*
 * img, the margins a to d and the size are read-only, while resImg, resList and flag have setters.
 * Those three are therefore the values callers set themselves.
 */
package com.soltenia.print.bean;

import java.util.ArrayList;

/**
 * A list or note template: the server's picture with its margins a-d and size, or a built-in frame.
 */
public class DetailedListData {

    private String img;
    private int resImg;
    private ArrayList<Integer> resList;
    private int flag;
    /**
     * The margins are kept as strings, not numbers.
     */
    private String a;
    private String b;
    private String c;
    private String d;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

    public int getResImg() {
        return resImg;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }

    public ArrayList<Integer> getResList() {
        return resList;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show here.
     */
    public void setResList(ArrayList<Integer> resList) {
        this.resList = resList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
