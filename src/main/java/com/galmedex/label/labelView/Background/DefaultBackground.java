/*
 * drawBackground creates a Paint and reads the view's rectangle but makes no draw call, so this
 * background leaves the canvas unchanged.
 */
package com.galmedex.label.labelView.Background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galmedex.label.labelView.LabelView;

/**
 * 实现drawBackground（）方法，默认背景
 */
public class DefaultBackground implements LabelViewBackgroundInterface {
    private Context context;

    public DefaultBackground(Context context) {
        this.context = context;
    }


    /**
     * 绘制面板
     *
     * @param canvas
     * @param labelView
     */
    @Override
    public void drawBackground(Canvas canvas, LabelView labelView) {
        Paint paint = new Paint();
        RectF rectF = labelView.getRectF();
    }
}
