// Stand-in for the Youdao SDK (com.youdao.ocr.online.Rect_Line): the four corners of a
// recognised box.
package com.youdao.ocr.online;

import android.graphics.Point;

public class Rect_Line {

    private Point leftTop;
    private Point rightTop;
    private Point rightBottom;
    private Point leftBottom;

    public void setLeftTop(Point leftTop) {
        this.leftTop = leftTop;
    }

    public void setRightTop(Point rightTop) {
        this.rightTop = rightTop;
    }

    public void setRightBottom(Point rightBottom) {
        this.rightBottom = rightBottom;
    }

    public void setLeftBottom(Point leftBottom) {
        this.leftBottom = leftBottom;
    }
}
