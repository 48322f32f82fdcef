// Stand-in for the Youdao SDK (com.youdao.ocr.online.Word): a recognised word.
package com.youdao.ocr.online;

public class Word {

    private String text;
    private Rect_Line boundingBox;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBoundingBox(Rect_Line boundingBox) {
        this.boundingBox = boundingBox;
    }
}
