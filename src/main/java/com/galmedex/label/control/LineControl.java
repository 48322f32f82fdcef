/*
 * Draws a straight line that can lie horizontally or vertically. The line is a single stroke as
 * thick as the control's height, drawn across the vertical centre of the content rectangle, so it
 * fills that rectangle. Switching orientation swaps width and height and then recomputes the
 * content rectangle, the selection rectangle and the small handles. save adds the orientation to
 * the base JSON.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galmedex.label.R;
import com.galmedex.label.fragment.AttributeLineFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 横竖形的control，是属于一种方向的抽象
 */
public class LineControl extends CenterControl{
    /**
     * Values stored in position and written by save.
     */
    public static int HORIZONTAL = 0,VERTICAL = 1;

    private Paint linePaint = null;

    private int position = HORIZONTAL;

    public int getPosition() {
        return position;
    }

    public LineControl(LabelView labelView, Context context) {
        super(labelView, context);
        // The default line is 1dp thick and 200dp long.
        setH(Util.dip2px(context,1));
        setW(Util.dip2px(context,200));
        lineInitData();
    }

    public LineControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect,int position) {
        super(labelView, context,h,w,contentRect,selectRect);
        this.position = position;
        lineInitData();
    }

    private void lineInitData(){
        fragment = new AttributeLineFragment();
        fragment.setBaseControl(this);

        /*绘制线宽*/
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getH());

        setGeometric(false);
        /*设置没有文字修改的权限*/
        setHasChangContentPermissions(false);
        setName(context.getString(R.string.link));//名字

        // A restored vertical line gets the vertical layout applied without a redraw.
        if(position == VERTICAL){
            changPositionToV(false);
        }
    }

    public void changPositionToH(boolean isRefresh) {
        position = HORIZONTAL;
        initControlAllDimension(isRefresh);
    }

    /**
     * 初始化控件的所以尺寸（包括小控件，校区域等）
     */
    private void initControlAllDimension(boolean isRefresh){
        // The swap is unconditional: calling either orientation method while already in that
        // orientation still exchanges width and height.
        swapWH();
        initContentRectByWH();
        initSelectRect();
        initSmallLabel();
        if(isRefresh){
            labelView.invalidate();
        }
    }

    public void changPositionToV(boolean isRefresh) {
        position = VERTICAL;
        initControlAllDimension(isRefresh);
    }

    private void swapWH(){
        float temp = getW();
        setW(getH());
        setH(temp);
    }

    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
    }

    @Override
    public void drawContent(Canvas canvas) {
        /*设置线先宽度*/
        linePaint.setStrokeWidth(getH());
        /*中心点*/
        int oy = (int)((contentRect.top+contentRect.bottom)/2);
        canvas.drawLine(contentRect.left,oy,contentRect.right,oy,linePaint);
    }

    @Override
    public JSONObject save() {
        try {
            super.save();
            // The orientation is saved next to the base fields; a JSONException is only printed,
            // and the JSON built so far is still returned.
            jsonObject.put("position", position);
        }catch (JSONException e){
            e.printStackTrace();
        }
        /*保存line对象*/
        return jsonObject;
    }

    @Override
    public void changContent(String replaceText) {
        super.changContent(replaceText);
    }
}
