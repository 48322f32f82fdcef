package com.galmedex.label.labelView.Background;

import android.graphics.Canvas;

import com.galmedex.label.labelView.LabelView;

/**
 * LabelView底部背景绘制接口
 */
public interface LabelViewBackgroundInterface {
    /**
     * 绘制labelView背景
     * @param canvas
     * @param labelView
     */
    void drawBackground(Canvas canvas, LabelView labelView);
}
