// Stand-in for the Youdao SDK (com.youdao.ocr.online.Region): a recognised text region and its
// lines.
package com.youdao.ocr.online;

import java.util.ArrayList;
import java.util.List;

public class Region {

    private Rect_Line boundingBox;
    private final List<Line> lines = new ArrayList<>();

    public void setBoundingBox(Rect_Line boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** Modifiable, in reading order. */
    public List<Line> getLines() {
        return lines;
    }
}
