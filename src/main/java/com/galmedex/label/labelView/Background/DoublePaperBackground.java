/*
 * Draws two equal rectangles side by side with a gap between them, each spanning the view's full
 * height, using the label view's own paint.
 */
package com.galmedex.label.labelView.Background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galmedex.label.labelView.LabelView;

/**
 * 双联纸张背景绘制；
 */
public class DoublePaperBackground implements LabelViewBackgroundInterface {
    private float paperSpacing = 2.0F;//两张纸之间的间隙；


    public DoublePaperBackground(Context context) {
    }


    /**
     * 绘制双联纸张背景
     *
     * @param canvas
     * @param labelView
     */
    @Override
    public void drawBackground(Canvas canvas, LabelView labelView) {
        int width = labelView.getWidth();
        int height = labelView.getHeight();
        float spacing = labelView.getTruePx(paperSpacing);//间隔

        // Each sheet takes half of what is left after the gap: width 400 and a 10 px gap give 195,
        // so the left sheet spans 0–195 and the right one 205–400.
        float widthHalf = (width - spacing) / 2;
        RectF left = new RectF();
        left.right = widthHalf;
        left.bottom = height;

        RectF right = new RectF();
        right.left = left.right + spacing;
        right.right = right.left + widthHalf;
        right.bottom = height;

        Paint paint = labelView.getPaint();
        canvas.drawRect(left, paint);
        canvas.drawRect(right, paint);
    }
}
