/*
 * Built through its setters. img is an int that is 0 until set, and title is null until set.
 */
package com.soltenia.print.bean;

/**
 * A tile of a menu grid: its picture and title.
 */
public class HomeMainData {

    private int img;
    private String title;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
