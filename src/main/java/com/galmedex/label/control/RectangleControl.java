/*
 * Draws an unfilled rectangle outline over the control's content rectangle, using a stroke paint
 * built once in initData from linkWidth. Its content cannot be edited, and save adds the line
 * width to the fields stored by the base class.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galmedex.label.R;
import com.galmedex.label.fragment.AttributeRectangleFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

//矩形控件，矩形本质上就是个框
public class RectangleControl extends CenterControl {


    private Paint rectanglePaint = null;
    //矩形的线宽
    private float linkWidth;

    public RectangleControl(LabelView labelView, Context context) {
        super(labelView,context);
        setW(Util.dip2px(context,100));
        setH(Util.dip2px(context,50));
        // A new rectangle defaults to 100 by 50 dp with a 2 dp line.
        this.linkWidth = Util.dip2px(context,2);
        initData();
    }

    public RectangleControl(LabelView labelView, Context context,float h, float w, RectF contentRect, RectF selectRect, float linkWidth) {
        super(labelView, context, h, w, contentRect, selectRect);
        this.linkWidth = linkWidth;
        initData();
    }

    private void initData() {
        fragment = new AttributeRectangleFragment();
        fragment.setBaseControl(this);
        // The rectangle has no text, so content editing is turned off.
        setHasChangContentPermissions(false);
        setGeometric(false);
        rectanglePaint = new Paint();
        rectanglePaint.setAntiAlias(true);
        // The stroke width is read from linkWidth only here, when the paint is built.
        rectanglePaint.setStrokeWidth(linkWidth);
        rectanglePaint.setStyle(Paint.Style.STROKE);
        setName(context.getString(R.string.rectangle));
    }

    //保存矩形时，还需要保存矩形的线宽
    @Override
    public JSONObject save() {
        try {
            super.save();
            // The line width must be saved because the long constructor needs it to rebuild the
            // same outline.
            jsonObject.put("linkWidth", linkWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
    }

    //绘制矩形
    @Override
    public void drawContent(Canvas canvas) {
        // A stroke is centred on the rectangle edge, so half the line width falls outside
        // contentRect.
        canvas.drawRect(contentRect,rectanglePaint);
    }

    @Override
    public void changContent(String s) {
        super.changContent(s);
    }


}
