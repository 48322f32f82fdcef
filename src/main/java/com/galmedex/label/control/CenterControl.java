/*
 * Keeps a control's content rectangle centred in its selection rectangle after every selection
 * change, while subclasses supply the drawing.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.galmedex.label.labelView.LabelView;

public abstract class CenterControl extends BaseControl {

    public CenterControl(LabelView labelView, Context context) {
        super(labelView, context);
    }


    public CenterControl(LabelView labelView, Context context, float h,
                         float w, RectF contentRect, RectF selectRect) {
        super(labelView, context, h, w, contentRect, selectRect);
    }

    @Override
    public boolean notifySelectChange(float x, float y, boolean refresh) {
        super.notifySelectChange(x, y, false);
        resetContentRect();
        if (refresh) {
            labelView.invalidate();
        }
        return true;
    }

    //根据改变后的selectRect   更新contentRectF  通过contentRectF和当前的w，h以及selectRectF的中心点来计算
    public void resetContentRect() {
        // Example: selectRect left 10, right 110, top 0, bottom 40, with w 60 and h 20, gives
        // centre (60, 20) and contentRect left 30, top 10, right 90, bottom 30.
        float centerX = (selectRect.right + selectRect.left) / 2;
        float targetW = getW();
        float targetH = getH();
        contentRect.left = centerX - targetW / 2;
        contentRect.right = centerX + targetW / 2;
        float centerY = (selectRect.bottom + selectRect.top) / 2;
        contentRect.bottom = centerY + targetH / 2;
        contentRect.top = centerY - targetH / 2;
    }
    @Override
    public abstract void drawContent(Canvas canvas);
}
