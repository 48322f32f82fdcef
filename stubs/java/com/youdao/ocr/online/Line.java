// Stand-in for the Youdao SDK (com.youdao.ocr.online.Line): a recognised line and its words.
package com.youdao.ocr.online;

import java.util.ArrayList;
import java.util.List;

public class Line {

    private Rect_Line boundingBox;
    private final List<Word> words = new ArrayList<>();

    public void setBoundingBox(Rect_Line boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** Modifiable, in reading order. */
    public List<Word> getWords() {
        return words;
    }
}
