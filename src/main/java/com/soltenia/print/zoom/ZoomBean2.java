/*
 * Holds one editable bitmap on a canvas, with an outline rectangle and four corner icons: delete
 * at top-left, mirror at top-right, scale at bottom-right and cut at bottom-left. Each icon point
 * is the icon's top-left corner, offset by half the icon size so the icon is centred on its
 * corner. setRect must supply mRect before setSrcBitmap, which writes into that existing rect.
 * Afterwards the icons are moved by updatePoint(dx, dy) or translate2Dot, or placed again from a
 * transform by adjustLocation. They are then hit-tested by the contains methods and drawn by
 * drawRect, drawPoint and drawBitmap.
 */
package com.soltenia.print.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.soltenia.print.R;

import java.util.ArrayList;

public class ZoomBean2 {
    private RectF mRect;
    private Bitmap srcBitmap;

    private Bitmap deleteBitmap;
    private Bitmap mirrorBitmap;
    private Bitmap cutBitmap;
    private Bitmap scaleBitmap;

    private PointF deletePoint;
    private PointF mirrorPoint;
    private PointF cutPoint;
    private PointF scalePoint;


    private PointF centerPoint;
    private Matrix matrix;

    /**
     * The matrix is kept by reference, so drawBitmap draws with whatever the caller's matrix holds
     * at that moment.
     */
    public ZoomBean2(Context context, Matrix matrix) {

        // 加载四个角的小按钮
        deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zoom_delete_icon);
        mirrorBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.zoom_mirror_icon);
        cutBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.zoom_cut_icon);
        scaleBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.zoom_scale_icon);

        this.matrix = matrix;

        deletePoint = new PointF();
        mirrorPoint = new PointF();
        scalePoint = new PointF();
        cutPoint = new PointF();
    }

    /**
     * Example: a 200x100 bitmap with 40x40 icons puts delete at (-20,-20), mirror at (180,-20),
     * scale at (180,80) and cut at (-20,80), giving rect 0,0,200,100 and centre (100,50). Halves
     * use integer division, so a 41-wide icon is offset by 20.
     */
    public void setSrcBitmap(Bitmap srcBitmap){
        this.srcBitmap = srcBitmap;
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        //位置是相对于图片，不是相对于整个界面
        deletePoint.x = -deleteBitmap.getWidth() / 2;
        deletePoint.y = -deleteBitmap.getHeight() / 2;

        mirrorPoint.x = width - mirrorBitmap.getWidth() / 2;
        mirrorPoint.y = -mirrorBitmap.getHeight() / 2;

        scalePoint.x = width - scaleBitmap.getWidth() / 2;
        scalePoint.y = height - scaleBitmap.getHeight() / 2;

        cutPoint.x = -cutBitmap.getWidth() / 2;
        cutPoint.y = height - cutBitmap.getHeight() / 2;

        mRect.left = 0;
        mRect.top = 0;
        mRect.right = width;
        mRect.bottom = height;
        centerPoint = new PointF();
        centerPoint.x = mRect.centerX();
        centerPoint.y = mRect.centerY();
    }

    /**
     * Tests against the box spanning only the four icon top-left points, not the icons' full size.
     * With the example above that is x -20..180 and y -20..80, bounds included.
     */
    public boolean contains(float x,float y){
        boolean flag = false;
        float[] contains_x = new float[4];
        contains_x[0] = deletePoint.x;
        contains_x[1] = mirrorPoint.x;
        contains_x[2] = scalePoint.x;
        contains_x[3] = cutPoint.x;
        float[] contains_y = new float[4];
        contains_y[0] = deletePoint.y;
        contains_y[1] = mirrorPoint.y;
        contains_y[2] = scalePoint.y;
        contains_y[3] = cutPoint.y;
        //点坐标相当于整个界面的坐标
        float min_x =10000, max_x = 0, min_y = 10000 ,max_y = 0;
        for(int i=0;i<contains_x.length;i++){
            if(contains_x[i]<min_x)
                min_x = contains_x[i];
            if(contains_x[i]>max_x)
                max_x = contains_x[i];
        }
        for(int i=0;i<contains_y.length;i++){
            if(contains_y[i]<min_y)
                min_y = contains_y[i];
            if(contains_y[i]>max_y)
                max_y = contains_y[i];
        }
        if(x >= min_x && x <= max_x && y >= min_y && y <= max_y){
            flag = true;
        }

        return flag;
    }

    public boolean containsScale(float x,float y){
        // Inclusive hit test on the scale icon's square, in the same coordinates as the icon
        // points.
        if(x >= scalePoint.x && x <= scalePoint.x + scaleBitmap.getWidth() && y >= scalePoint.y && y <= scalePoint.y + scaleBitmap.getHeight()){
            return true;
        }
        return false;
    }

    public boolean containsMirror(float x,float y){
        if(x >= mirrorPoint.x && x <= mirrorPoint.x + mirrorBitmap.getWidth() && y >= mirrorPoint.y && y <= mirrorPoint.y + mirrorBitmap.getHeight()){
            return true;
        }
        return false;
    }

    public boolean containsDelete(float x,float y){
        if(x >= deletePoint.x && x <= deletePoint.x + deleteBitmap.getWidth() && y >= deletePoint.y && y <= deletePoint.y + deleteBitmap.getHeight()){
            return true;
        }
        return false;
    }

    public boolean containsCut(float x,float y){
        if(x >= cutPoint.x && x <= cutPoint.x + cutBitmap.getWidth() && y >= cutPoint.y && y <= cutPoint.y + cutBitmap.getHeight()){
            return true;
        }
        return false;
    }

    public PointF getCenterPoint(){
        return this.centerPoint;
    }
    /**
     * Returns the icon point with the largest y, not a copy, so changing it moves that icon. On
     * ties the strict comparison keeps the earliest in the order delete, mirror, scale, cut.
     */
    public PointF getBottomPoint(){
        ArrayList<PointF> points = new ArrayList<>();
        points.add(deletePoint);
        points.add(mirrorPoint);
        points.add(scalePoint);
        points.add(cutPoint);

        PointF maxPoint = deletePoint;
        for (PointF temp : points) {
            if(maxPoint.y < temp.y){
                maxPoint = temp;
            }
        }
        return maxPoint;
    }

    /**
     * The smallest icon y, which is the top edge of the highest icon.
     */
    public float getTopY(){
        return Math.min(Math.min(deletePoint.y, mirrorPoint.y), Math.min(scalePoint.y, cutPoint.y));
    }

    /**
     * 绘制矩形边框
     */
    public void drawRect(Canvas canvas, Paint paint) {
        //画明线
        canvas.drawLine(deletePoint.x+deleteBitmap.getWidth()/2, deletePoint.y+deleteBitmap.getHeight()/2, mirrorPoint.x+mirrorBitmap.getWidth()/2, mirrorPoint.y+mirrorBitmap.getHeight()/2, paint);
        // Joins icon centres rather than mRect corners, so after adjustLocation the outline
        // follows rotation and skew. The four lines are the top, left, right and bottom edges.
        canvas.drawLine(deletePoint.x+deleteBitmap.getWidth()/2, deletePoint.y+deleteBitmap.getHeight()/2, cutPoint.x+cutBitmap.getWidth()/2, cutPoint.y+cutBitmap.getHeight()/2, paint);
        canvas.drawLine(mirrorPoint.x+mirrorBitmap.getWidth()/2, mirrorPoint.y+mirrorBitmap.getHeight()/2, scalePoint.x+scaleBitmap.getWidth()/2, scalePoint.y+scaleBitmap.getHeight()/2, paint);
        canvas.drawLine(scalePoint.x+scaleBitmap.getWidth()/2, scalePoint.y+scaleBitmap.getHeight()/2, cutPoint.x+cutBitmap.getWidth()/2, cutPoint.y+cutBitmap.getHeight()/2, paint);
    }

    /**
     * 绕中心旋转后绘制矩形
     */
    public void drawRect(Canvas canvas, Paint paint, float degree) {
        // save/restore keeps the rotation from affecting later drawing on this canvas.
        canvas.save();
        PointF centerPoint = getCenterPoint();
        canvas.rotate(degree, centerPoint.x, centerPoint.y);
        canvas.drawRect(mRect, paint);
        canvas.restore();
    }
    public void drawBitmap(Canvas canvas, Paint paint){
        canvas.drawBitmap(srcBitmap, matrix, paint);
    }

    /**
     * 绘制四个角的图标
     */
    public void drawPoint(Canvas canvas, Paint paint){
        canvas.drawBitmap(deleteBitmap, deletePoint.x, deletePoint.y, paint);
        canvas.drawBitmap(mirrorBitmap, mirrorPoint.x, mirrorPoint.y, paint);
        canvas.drawBitmap(scaleBitmap, scalePoint.x, scalePoint.y, paint);
        canvas.drawBitmap(cutBitmap, cutPoint.x, cutPoint.y, paint);
    }

    public RectF getRect() {
        return mRect;
    }

    public void setRect(RectF rect) {
        this.mRect = rect;
    }
    /**
     * Shifts the four icons and the centre, but mRect is left unchanged.
     */
    public void updatePoint(float disX, float disY){
        deletePoint.x += disX;
        deletePoint.y += disY;
        mirrorPoint.x += disX;
        mirrorPoint.y += disY;
        scalePoint.x += disX;
        scalePoint.y += disY;
        cutPoint.x += disX;
        cutPoint.y += disY;

        centerPoint.x += disX;
        centerPoint.y += disY;
    }
    public void translate2Dot(Matrix matrix){
        int width = deleteBitmap.getWidth() / 2;
        int height = deleteBitmap.getHeight() / 2;
        // Moves the delete icon's centre to the origin. Example: delete at (30,50) with a 40x40
        // icon gives a shift of (-50,-70). postTranslate must come first: after updatePoint,
        // deletePoint is already moved and the shift would come out as 0.
        matrix.postTranslate(-deletePoint.x-width, -deletePoint.y-height);
        updatePoint(-deletePoint.x-width, -deletePoint.y-height);
    }
    public void updatePoint(float scale){
        float w = mRect.width();
        float h = mRect.height();

        // Grows mRect equally on all sides about its centre. Example: w=200 and scale 1.5 give
        // disX=50, so left drops and right rises by 50, making width 300. A scale below 1 shrinks
        // the rect. Icons are not moved.
        float disX = (scale*w - w)/2;
        float disY = (scale*h - h)/2;
        //以中心为基准，扩大
        mRect.left -= disX;
        mRect.top -= disY;
        mRect.right += disX;
        mRect.bottom += disY;
    }
    public void adjustLocation(Matrix matrix){
        float[] value = new float[9];
        // value holds the affine entries scaleX, skewX, transX, skewY, scaleY, transY at indices 0
        // to 5. The rect corners (0,0), (w,0), (0,h) and (w,h) are mapped through them, and the
        // perspective entries are ignored.
        matrix.getValues(value);

        // Width and height are truncated to whole pixels before mapping.
        int w = (int) mRect.width();
        int h = (int) mRect.height();
        float x1,x2,x3,x4,y1,y2,y3,y4;
        x1 = value[2];
        y1 = value[5];
        x2 = value[2] + w*value[0];
        y2 = value[5] + w*value[3];
        x3 = value[2] + h*value[1];
        y3 = value[5] + h*value[4];
        x4 = value[2] + w*value[0] + h*value[1];
        y4 = value[5] + w*value[3] + h*value[4];

        // Each icon is then centred on its mapped corner, with delete on (0,0), mirror on (w,0),
        // cut on (0,h) and scale on (w,h).
        deletePoint.set(x1- deleteBitmap.getWidth()/2, y1- deleteBitmap.getHeight()/2);
        mirrorPoint.set(x2- mirrorBitmap.getWidth()/2, y2- mirrorBitmap.getHeight()/2);
        cutPoint.set(x3- cutBitmap.getWidth()/2, y3- cutBitmap.getHeight()/2);
        scalePoint.set(x4- scaleBitmap.getWidth()/2, y4- scaleBitmap.getHeight()/2);
    }

    private void updateRect(){
        // Rebuilds mRect from the delete and scale icon centres, truncated to int, as the reverse
        // of updatePoint().
        mRect.left = (int)(deletePoint.x + deleteBitmap.getWidth()/2);
        mRect.right = (int)(scalePoint.x + scaleBitmap.getWidth()/2);
        mRect.top = (int)(deletePoint.y + deleteBitmap.getHeight()/2);
        mRect.bottom = (int)(scalePoint.y + scaleBitmap.getHeight()/2);
    }

    private void updatePoint(){
        // Centres each icon on the matching mRect corner.
        deletePoint.x = mRect.left - deleteBitmap.getWidth()/2;
        deletePoint.y = mRect.top - deleteBitmap.getHeight()/2;
        mirrorPoint.x = mRect.right - mirrorBitmap.getWidth()/2;
        mirrorPoint.y = mRect.top - mirrorBitmap.getHeight()/2;
        scalePoint.x = mRect.right - scaleBitmap.getWidth()/2;
        scalePoint.y = mRect.bottom - scaleBitmap.getHeight()/2;
        cutPoint.x = mRect.left - cutBitmap.getWidth()/2;
        cutPoint.y = mRect.bottom - cutBitmap.getHeight()/2;
    }

    public int getWidth(){
        // Truncates the float width toward zero.
        return (int)mRect.width();
    }

    public int getHeight(){
        return (int)mRect.height();
    }

}
