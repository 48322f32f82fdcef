/*
 * Draws one bitmap through a Matrix and lets touch drag, pinch-scale, rotate and mirror it, and
 * report delete, cut and double-click taps. The Matrix created here is shared with a ZoomBean2, so
 * each postTranslate, postScale or postRotate on it is followed by updatePoint or adjustLocation
 * to keep the bean's points in step, then by postInvalidate. onTouchEvent picks a gesture mode on
 * ACTION_DOWN by hit-testing the bean, applies the matching transform on ACTION_MOVE, and clears
 * the modes and handles taps on ACTION_UP. onDraw has the bean draw the bitmap and, while drawRect
 * is set, its frame and points.
 */
package com.soltenia.print.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.soltenia.print.R;
import com.soltenia.print.util.ScreenUtil;

public class ZoomView2 extends View {

    /**
     * Antialiased 2px stroke paint with bitmap filtering, used both for the bitmap and for the
     * frame and points.
     */
    private Paint mPaint;
    private Bitmap mBitmap;
    private PaintFlagsDrawFilter pfd;

    private Matrix matrix;

    /**
     * Gesture mode flags set on ACTION_DOWN; singleScale and canTranslate are never both true, and
     * canScale and canRotate are only set together, when a second finger joins a drag.
     */
    private boolean canTranslate;   // 可以拖动
    private boolean canRotate;      // 可以旋转
    private boolean canScale;       // 可以缩放
    private boolean singleScale;    // 单指缩放
    /**
     * Whether onDraw adds the frame and points; set on a DOWN that hits the image or one of its
     * points, cleared by a DOWN elsewhere or by clearRect.
     */
    private boolean drawRect;

    /**
     * Position of the previous drag event, so each ACTION_MOVE translates only by the change since
     * then.
     */
    private float mLastX;
    private float mLastY;
    private float translateX;
    private float translateY;

    // 旋转需要
    private float spacing;  // 参考点（手指触点）和中心点的距离
    private float degree;   // 旋转之前的角度
    /**
     * Rotation increment for the current move only, not the total angle.
     */
    private float rotation; // 实际旋转角度
    public static final int CLICK_POINT_TYPE_DELETE = 0;
    public static final int CLICK_POINT_TYPE_CUT = 3;
    /**
     * Time of the last DOWN on a button point or outside the image, or of the last UP on the image
     * body; ACTION_UP compares it against a 1000 ms tap window and a 300 ms double-tap window.
     */
    private long clickTime; // 最低点击时间

    /**
     * Pivot for scaling, rotation and mirroring; re-read from the bean at the start of every touch
     * event.
     */
    private PointF centerPoint; // 中心点

    private ZoomBean2 zoomBean;

    // 缩放倍数
    private float mScale;

    private OnClickPointListener onClickPointListener;
    private OnFocusListener onFocusListener;
    private OnDoubleClickListener onDoubleClickListener;

    public ZoomView2(Context context) {
        this(context, null);
    }

    public ZoomView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * The bean gets the same Matrix instance, so every transform applied in this view is the one
     * it draws with; it starts with an empty RectF.
     */
    private void initView(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(ActivityCompat.getColor(context, R.color.colorLine));
        mPaint.setFilterBitmap(true);

        // Applied to the canvas before drawing the bitmap so that scaled or rotated pixels are
        // antialiased and filtered.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        matrix = new Matrix();

        zoomBean = new ZoomBean2(context, matrix);

        RectF rectF = new RectF();
        zoomBean.setRect(rectF);

    }

    /**
     * 添加图片
     *
     * @param bitmap
     */
    public void addBitmap(Bitmap bitmap) {
        // centerPoint is read only after setSrcBitmap so the pivot belongs to the new bitmap.
        this.mBitmap = bitmap;
        zoomBean.setSrcBitmap(bitmap);

        postInvalidate();
        centerPoint = zoomBean.getCenterPoint();
    }

    /**
     * Swaps the bitmap and keeps its center: the old center is saved first, the matrix reset drops
     * any scale, rotation or mirroring, and the image is shifted by the difference, e.g. old
     * center (300,500) and new center (100,80) give a shift of (200,420).
     */
    public void replaceView(Bitmap bitmap) {
        PointF templateCenter = zoomBean.getCenterPoint();
        this.mBitmap = bitmap;
        zoomBean.setSrcBitmap(bitmap);
        postInvalidate();
        matrix.reset();
        centerPoint = zoomBean.getCenterPoint();
        float x = templateCenter.x-centerPoint.x;
        float y = templateCenter.y-centerPoint.y;
        matrix.postTranslate(x,y);
        zoomBean.updatePoint(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        centerPoint = zoomBean.getCenterPoint();   // 当前中心点
        // Masking strips the pointer index so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for
        // any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float currentX = event.getX();  // 触摸点现在的坐标
                float currentY = event.getY();
                mLastX = currentX;
                mLastY = currentY;

                // The hit tests run in this order and the first match decides the mode, so a scale
                // point overlapping the mirror, delete or cut point wins.
                if (zoomBean.containsScale(currentX, currentY)) {   // 是否包含缩放/旋转点（单指缩放/旋转）
                    singleScale = true;
                    canTranslate = false;
                    canScale = false;
                    canRotate = false;
                    drawRect = true;

                    //计算中心点，触摸点和X轴的角度
                    float x = event.getX() - centerPoint.x;
                    float y = event.getY() - centerPoint.y;

                    //计算中心点到触摸点的线长
                    spacing = (float) Math.sqrt(x * x + y * y);
                    float radians = (float) Math.atan2(y, x);
                    degree = (float) Math.toDegrees(radians);
                    if (null != onFocusListener) {
                        onFocusListener.onFocus(ZoomView2.this);
                    }

                } else if (zoomBean.containsMirror(currentX, currentY)) {
                    canTranslate = false;
                    canScale = false;
                    singleScale = false;
                    canRotate = false;
                    drawRect = true;
                    clickTime = System.currentTimeMillis();

                    if (null != onFocusListener) {
                        onFocusListener.onFocus(ZoomView2.this);
                    }
                } else if (zoomBean.containsDelete(currentX, currentY)) {
                    canTranslate = false;
                    canScale = false;
                    singleScale = false;
                    canRotate = false;
                    drawRect = true;
                    clickTime = System.currentTimeMillis();

                    if (null != onFocusListener) {
                        onFocusListener.onFocus(ZoomView2.this);
                    }
                } else if (zoomBean.containsCut(currentX, currentY)) {
                    canTranslate = false;
                    canScale = false;
                    singleScale = false;
                    canRotate = false;
                    drawRect = true;
                    clickTime = System.currentTimeMillis();

                    if (null != onFocusListener) {
                        onFocusListener.onFocus(ZoomView2.this);
                    }
                } else {
                    singleScale = false;
                    canTranslate = zoomBean.contains(currentX, currentY);
                    canScale = false;
                    canRotate = false;
                    drawRect = canTranslate;
                    postInvalidate();
                    if (!canTranslate) {
                        clickTime = System.currentTimeMillis();
                        return super.onTouchEvent(event);
                    }
                    if (null != onFocusListener) {
                        onFocusListener.onFocus(ZoomView2.this);
                    }

                }
                // Keeps a parent such as a scroll container from taking over the gesture while it
                // acts on this image.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two-finger scale and rotate start only when the first finger was already
                // dragging the image and exactly two pointers are down.
                if (canTranslate && event.getPointerCount() == 2) {
                    singleScale = false;
                    canTranslate = false;
                    canScale = true;    // 放大/缩小
                    canRotate = true;   // 双指时则可旋转
                    spacing = getSpacing(event);    // 参考点（触点）到中心点的距离，值随手指运动变化
                    degree = getDegree(event);      // 计算角度
                    // 双指操作
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (canTranslate) {     // 单指可拖动
                    float x = event.getX();
                    float y = event.getY();
                    translateX = x - mLastX;
                    translateY = y - mLastY;
                    matrix.postTranslate(translateX, translateY);
                    mLastX = x;
                    mLastY = y;
                    zoomBean.updatePoint(translateX, translateY);
                    postInvalidate();
                }
                // Scale factor is the ratio of the new finger distance to the previous one, e.g.
                // 100 to 120 gives 1.2 about the center; spacing is then updated so the next move
                // scales relative to this one.
                if (canScale) {
                    float newSpacing = getSpacing(event);
                    // 缩放比例等于手指滑动后的相较于之前的缩放系数
                    float v = newSpacing / spacing;
                    matrix.postScale(v, v, centerPoint.x, centerPoint.y);
                    spacing = getSpacing(event);
                    zoomBean.adjustLocation(matrix);
                    postInvalidate();
                }
                if (canRotate) {
                    // Change in the angle of the line between the two fingers since the last move;
                    // degree is updated so each move adds only its own increment.
                    rotation = getDegree(event) - degree;
                    degree = getDegree(event);
                    if (rotation > 360) {
                        rotation = rotation - 360;
                    }
                    if (rotation < -360) {
                        rotation = rotation + 360;
                    }
                    matrix.postRotate(rotation, centerPoint.x, centerPoint.y);
                    zoomBean.adjustLocation(matrix);
                    postInvalidate();
                }
                // One finger on the scale point both scales and rotates about the center, e.g. a
                // distance change from 50 to 75 scales by 1.5 and an angle change from 30 to 45
                // degrees rotates by 15.
                if(singleScale){
                    // 计算触点和中心点的距离与角度
                    float x = event.getX() - centerPoint.x;
                    float y = event.getY() - centerPoint.y;
                    float newSpacing = (float) Math.sqrt(x * x + y * y);
                    // 缩放比例等于手指滑动后的相较于之前的缩放系数
                    float v = newSpacing / spacing;
                    spacing = newSpacing;
                    matrix.postScale(v, v, centerPoint.x, centerPoint.y);
                    float radians = (float) Math.atan2(y, x);
                    float degree = (float) Math.toDegrees(radians);
                    rotation = degree - this.degree;  // 滑动后的角度减去之前的角度得到旋转的角度
                    this.degree = degree;
                    if (rotation > 360) {
                        rotation = rotation - 360;
                    }
                    if (rotation < -360) {
                        rotation = rotation + 360;
                    }
                    matrix.postRotate(rotation, centerPoint.x, centerPoint.y);
                    zoomBean.adjustLocation(matrix);
                    postInvalidate();
                }
                break;
            // Any finger lifting ends every mode, so the remaining finger does not continue a drag
            // or pinch.
            case MotionEvent.ACTION_POINTER_UP:
                canTranslate = false;
                canScale = false;
                singleScale = false;
                canRotate = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                canTranslate = false;
                canScale = false;
                singleScale = false;
                canRotate = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                float currentX1 = event.getX();  // 触摸点现在的坐标
                float currentY1 = event.getY();
                // Each point counts as tapped only if the finger lifts on it within 1000 ms of the
                // DOWN; mirroring scales x by -1 about the center, flipping the image
                // horizontally.
                if (zoomBean.containsMirror(currentX1, currentY1)) {
                    if(System.currentTimeMillis()-clickTime <= 1000) {
                        matrix.postScale(-1, 1, centerPoint.x, centerPoint.y);
                        zoomBean.adjustLocation(matrix);
                        postInvalidate();
                    }
                } else if (zoomBean.containsDelete(currentX1, currentY1)) {
                    if(System.currentTimeMillis()-clickTime <= 1000) {
                        if (null != onClickPointListener) {
                            onClickPointListener.onClickPoint(ZoomView2.this, CLICK_POINT_TYPE_DELETE);
                        }
                    }
                } else if (zoomBean.containsCut(currentX1, currentY1)) {
                    if(System.currentTimeMillis()-clickTime <= 1000) {
                        if (null != onClickPointListener) {
                            onClickPointListener.onClickPoint(ZoomView2.this, CLICK_POINT_TYPE_CUT);
                        }
                    }
                } else {
                    if(!zoomBean.contains(currentX1, currentY1)){
                        if(System.currentTimeMillis() - clickTime == 1000){

                        }
                    }else {
                        // 双击
                        if(zoomBean.contains(currentX1, currentY1)){
                            // Two UPs on the image body within 300 ms fire onDoubleClick;
                            // otherwise this UP's time is kept for the next one, e.g. UPs at 1000
                            // and 1250 ms differ by 250 and fire.
                            long now = System.currentTimeMillis();
                            long del = now - clickTime;
                            if(del <= 300){
                                if(onDoubleClickListener!=null){
                                    onDoubleClickListener.onDoubleClick(this);
                                }
                            }else {
                                clickTime = now;
                            }
                        }

                    }
                }
                // Re-measures because the moved or scaled image may now end at a different bottom
                // edge.
                requestLayout();
                break;
        }
        return true;
    }

    /**
     * Ignores the measure specs: width is the screen width and height is the image's bottom y,
     * raised to at least the screen height, e.g. screen 1920 and bottom 2500 give 2500, bottom 800
     * gives 1920.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = getBottomY();

        int sw = ScreenUtil.getScreenWidth(getContext());
        int sh = ScreenUtil.getScreenHeight(getContext());

        if(height<=sh){
            height = sh;
        }

        setMeasuredDimension(sw, height);
    }

    // 仅在 EXACTLY 模式下返回指定尺寸，其余返回 0
    private int getMeasure(int measureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
        }
        return result;
    }


    /**
     * The frame and points are drawn after the bitmap so they stay on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mBitmap!=null){
            canvas.setDrawFilter(pfd);
            zoomBean.drawBitmap(canvas, mPaint);
        }
        if(drawRect){
            zoomBean.drawRect(canvas, mPaint);
            zoomBean.drawPoint(canvas, mPaint);
        }
    }


    /**
     * Distance between pointers 0 and 1; both must exist, which ACTION_POINTER_DOWN checks before
     * the two-finger modes are set.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees, in (-180,180], of the vector from pointer 1 to pointer 0.
     */
    private float getDegree(MotionEvent event){
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    private float rotation(PointF pointF1, PointF pointF2) {
        float deltaX = (pointF1.x - pointF2.x);
        float deltaY = (pointF1.y - pointF2.y);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }


    public int getBottomY(){
        return (int) zoomBean.getBottomPoint().y;
    }

    public int getTopY(){
        return (int) zoomBean.getTopY();
    }



    public void setOnClickPointListener(OnClickPointListener onClickPointListener) {
        this.onClickPointListener = onClickPointListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    /**
     * Scales about the stored centerPoint, which addBitmap, replaceView or a touch must have set
     * beforehand; it is not re-read here.
     */
    public void postScale(float s){
        matrix.postScale(s,s,centerPoint.x, centerPoint.y);
        zoomBean.adjustLocation(matrix);
        zoomBean.translate2Dot(matrix);
        postInvalidate();
    }

    /**
     * Moves the image down by dy pixels and shifts the bean's points by the same amount.
     */
    public void postTranslate(float dy){
        matrix.postTranslate(0,dy);
        zoomBean.updatePoint(0,dy);
        postInvalidate();
    }

    /**
     * Does not invalidate, so the frame disappears only on the next redraw.
     */
    public void clearRect(){
        this.drawRect = false;
    }

    public interface OnClickPointListener{
        void onClickPoint(View view, int type);
    }

    public interface OnFocusListener{
        void onFocus(View view);
    }

    public interface OnDoubleClickListener{
        void onDoubleClick(View view);
    }
}
