/*
 * Provides the shared behaviour of a movable, resizable, rotatable element drawn on a LabelView.
 * Each control keeps a content box sized by W and H, a selection box padded by lineW around it,
 * two stretch-handle squares on that box, a rotation angle with its pivot, and permission flags.
 * Moves go through changLeftAndTop, which clamps the step with handleLeftTop and then shifts every
 * rect, the pivot and the midpoint together. Resizes go through notifySelectChange, which
 * stretches the selection box and updates W and H, keeping their ratio when geometric. Subclasses
 * supply drawContent, and draw wraps it with rotation, the selection outline and an optional
 * mirrored copy. Millimetre setters convert through LabelView and reuse the same paths.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.galmedex.label.R;
import com.galmedex.label.actvity.LabelActivity;
import com.galmedex.label.fragment.AttributeLabelBaseFragment;
import com.galmedex.label.fragment.BaseFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.utils.Util;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseControl implements Serializable {

    /**
     * Values for clickSmallLabelType: judgeOnClickType sets 1 or 2 when a handle is hit,
     * cancelMove resets to 0, and handleSmallLabel turns drags into resizes only for 1 and 2.
     */
    public static int NO_ONCLICK = 0;
    public static int ONCLICK_RIGHT_SMALL_LABEL = 1;
    public static int ONCLICK_BOTTOM_SMALL_LABEL = 2;
    protected Paint paint;
    protected LabelView labelView;
    /**
     * Besides 0, draw and handleLeftTop give special handling only to exactly 90, 180 and 270.
     */
    protected double rotate; //0-360度
    protected String name;
    protected Context context;
    /**
     * Taken from labelView in the constructor; handleAllSelectControl walks it only when
     * onlySelfHandle is false, skipping null entries.
     */
    List<BaseControl> controls = null;
    /**
     * notifySelectChange refuses any shrink that would take the selection box width or height
     * below these pixel minimums.
     */
    protected float MIN_W = 1;
    protected float MIN_H = 1;
    /**
     * Half of the last change to W or H, set by setW/setH; initChangeCenter reuses DIFFERENCE_W to
     * pull the left edge back.
     */
    protected float DIFFERENCE_W;
    protected float DIFFERENCE_H;
    /**
     * While true, setRotate re-centres rotatePoint on the selection box; any nonzero angle clears
     * it so later angles keep the same pivot, and an angle of 0 sets it again for the next turn.
     */
    private boolean diyici = true; //是否为第一次旋转
    /**
     * Centre of the selection box, rebuilt by initMidPoint; setW/setH nudge it by half the size
     * change, and the mirrored copy in draw turns around it.
     */
    protected PointF midPoint = new PointF();
    /**
     * Pivot used by canvas.rotate in draw and for the corner turns in handleLeftTop;
     * changRotateDot moves it along with every shift so the pivot stays attached to the box.
     */
    protected PointF rotatePoint = new PointF();
    private float oldPlaceLeft = 0;
    private float oldPlaceTop = 0;
    private boolean showSelectPermission = true; //是否显示选中文本框
    /**
     * Replaced with a new object on every save call.
     */
    protected JSONObject jsonObject = null;
    protected String text = "";

    public PointF getRotatePoint() {
        return rotatePoint;
    }

    /**
     * Keeps the given object itself, which later moves mutate in place through changRotateDot.
     */
    public BaseControl setRotatePoint(PointF rotatePoint) {
        this.rotatePoint = rotatePoint;
        return this;
    }

    /**
     * When false, drawSelect draws nothing and notifySelectChange refuses every resize.
     */
    public void setShowSelectPermission(boolean b) {
        this.showSelectPermission = b;
    }

    public PointF getMidPoint() {
        return midPoint;
    }

    /**
     * Writes midPoint, not rotatePoint; the next initMidPoint call from a move, setRotate or
     * initSize overwrites it.
     */
    public BaseControl setRotateX(float x) {
        midPoint.x = x;
        return this;
    }

    public BaseControl setRotateY(float Y) {
        midPoint.y = Y;
        return this;
    }

    /**
     * Trace: 0 to 90 re-centres the pivot and clears diyici; 90 to 180 keeps the pivot; 180 to 0
     * keeps it but sets diyici again, so a following 90 re-centres on the box where it then sits.
     */
    public BaseControl setRotate(double rotate) {
        this.rotate = rotate;
        initMidPoint();
        if (diyici) {
            initRotateDot();
        }
        if (rotate == 0) {
            diyici = true;
        } else {
            diyici = false;
        }
        return this;
    }

    public double getRotate() {
        return this.rotate;
    }

    protected AttributeLabelBaseFragment fragment; //属性动态界面
    private GeometricChangLister geometricChangLister;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    /**
     * Only swaps the box object; selectRect, the handles and midPoint are not rebuilt here, which
     * initSize does from W and H.
     */
    public void setContentRect(RectF contentRect) {
        this.contentRect = contentRect;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * When false on a geometric control, notifySelectChange still stretches the selection box and
     * handles but leaves W and H as they are.
     */
    protected boolean isHasChangWHPermissions = true;  //是否是可更变宽高

    public void setHasChangWHPermissions(boolean hasChangWHPermissions) {
        isHasChangWHPermissions = hasChangWHPermissions;
    }

    public boolean isGeometric() {
        return isGeometric;
    }

    /**
     * Checked by changLeftAndTop when clamping and by notifySelectChange; save writes it inverted,
     * 0 meaning moves are allowed.
     */
    protected boolean isHasMoveLabelPermissions = true;  //是否有移动和旋转控制权限

    public boolean isHasMoveLabelPermissions() {
        return isHasMoveLabelPermissions;
    }

    public void setHasMoveLabelPermissions(boolean hasMoveLabel) {
        this.isHasMoveLabelPermissions = hasMoveLabel;
    }

    /**
     * 0 grants and 1 revokes, the same encoding save writes; any other value leaves the flag as it
     * is.
     */
    public void changHasMoveLabelPermissions(int move) {
        if (move == 0) {
            isHasMoveLabelPermissions = true;
        } else if (move == 1) {
            isHasMoveLabelPermissions = false;
        }
    }

    public void setHasTensileButtonPermissions(boolean hasTensileButtonPermissions) {
        isHasTensileButtonPermissions = hasTensileButtonPermissions;
    }

    protected boolean isHasChangContentPermissions = true;  //是否可更改文字

    public boolean isHasChangContentPermissions() {
        return isHasChangContentPermissions;
    }

    public void setHasChangContentPermissions(boolean hasChangContentPermissions) {
        isHasChangContentPermissions = hasChangContentPermissions;
    }

    /**
     * When true, notifySelectChange keeps the W:H ratio, letting the larger delta drive both
     * sides.
     */
    protected boolean isGeometric = true;
    /**
     * When false, initSmallLabel leaves both handle rects untouched and drawSelect draws no
     * handles.
     */
    boolean isHasTensilePermissions = true;  //是否可拉伸
    /**
     * Governs only the bottom handle; the right handle still follows isHasTensilePermissions
     * alone.
     */
    boolean isHasTensileButtonPermissions = true;  //是否有控制拉伸的按钮

    /**
     * Given in dp here; each constructor converts it to pixels in place.
     */
    protected float SMALL_LABEL_SIZE = 23; //用来拉伸的箭头大小

    /**
     * Calls the listener on every call, even when the value did not change.
     */
    public void setGeometric(boolean geometric) {
        isGeometric = geometric;
        if (geometricChangLister != null) {
            geometricChangLister.chang(isGeometric);
        }
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * Gap between the content box and the selection box; the constructor sets it from 0 dp, and
     * notifySelectChange subtracts it twice to get W and H back from the selection size.
     */
    private float lineW = 0;
    /**
     * Only left and top are set directly; right and bottom are derived from W and H by
     * initContentRectByWH.
     */
    protected RectF contentRect = new RectF();  //盒子矩形
    /**
     * Right handle square, SMALL_LABEL_SIZE wide, centred on the middle of the selection box's
     * right edge; coordinates are truncated to ints.
     */
    private Rect rightRect = new Rect();
    /**
     * Bottom handle square, centred on the middle of the selection box's bottom edge.
     */
    private Rect bottomRect = new Rect();
    /**
     * Hit-tested by judgeOnClickCurrentControl and stretched at its right and bottom by
     * notifySelectChange; the handles are placed from it.
     */
    public RectF selectRect = new RectF();
    private Paint selectPaint = null;
    protected ImageManager imageManager = null;
    protected Bitmap rightBitmap = null;
    protected Bitmap bottomBitmap = null;

    protected int clickSmallLabelType = NO_ONCLICK; //根据选中状态决定最后点击位置，是箭头还是文本框

    public int getClickSmallLabelType() {
        return clickSmallLabelType;
    }

    public void setClickSmallLabelType(int clickSmallLabelType) {
        this.clickSmallLabelType = clickSmallLabelType;
    }

    public void setHasTensilePermissions(boolean hasTensilePermissions) {
        isHasTensilePermissions = hasTensilePermissions;
    }

    protected boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Unlike setSelect, also schedules a redraw so the outline and handles appear.
     */
    public void select() {
        isSelect = true;
        labelView.invalidate();
    }

    public void cancelSelect() {
        isSelect = false;
        labelView.invalidate();
    }

    public float getH() {
        return H;
    }

    public float getW() {
        return W;
    }

    public Rect getRightRect() {
        return rightRect;
    }

    public Rect getBottomRect() {
        return bottomRect;
    }

    public RectF getSelectRect() {
        return selectRect;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    /**
     * Content size in view pixels; W and H should be changed through setW/setH so midPoint stays
     * in step.
     */
    private float W;
    private float H;

    /**
     * The difference is taken from the old H before assigning it. Example: H 40 to 60 gives
     * DIFFERENCE_H 10, moving midPoint.y down 10, which keeps it at the centre of a box whose top
     * stays put.
     */
    public void setH(float h) {
        DIFFERENCE_H = (h - H) / 2;
        midPoint.y += DIFFERENCE_H;
        H = h;
    }

    public void setW(float w) {
        DIFFERENCE_W = (w - W) / 2;
        midPoint.x += DIFFERENCE_W;
        W = w;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Places the box at absolute left/top, pulling it back only where it would overrun the right
     * or bottom edge; negative values are kept. Example: view width 300, W 80, left 250 gives left
     * 220. initSize then rebuilds the rest; rotatePoint is not moved.
     */
    public void addLeftAndTop(float left, float top) {

        int max_h = labelView.getHeight();
        float left_rect = 0;
        float top_rect = 0;
        if (top + H > max_h) {
            top_rect = max_h - H;
        } else {
            top_rect = top;
        }

        int max_w = labelView.getWidth();
        if (left + W > max_w) {
            left_rect = max_w - W;
        } else {
            left_rect = left;
        }
        setContentRectLeft(left_rect);
        setContentRectTop(top_rect);
        initSize();
    }

    /**
     * Returns the step (x, y) cut down so the box stays inside the view. At exactly 90, 180 or 270
     * it swaps in corners turned about rotatePoint for the left-top, left-bottom and right tests;
     * at other nonzero angles those turned corners go unused and the plain corners are tested.
     * Example: view width 300, right corner at 280, step 30 gives 20.
     */
    public float[] handleLeftTop(float x, float y) {
        int max_w = labelView.getWidth();
        int max_h = labelView.getHeight();
        PointF leftTopPoint = new PointF(contentRect.left, contentRect.top);
        PointF leftBottomPoint = new PointF(contentRect.left, contentRect.bottom);
        PointF rightTopPoint = new PointF(contentRect.right, contentRect.top);
        PointF rightBottomPoint = new PointF(contentRect.right, contentRect.bottom);
        // point used for the right-edge check
        PointF rightPoint = rightBottomPoint;
        float newX = x;
        float newY = y;
        if (rotate != 0) {
            PointF rotatedLeftBottom = Util.getRotatePointF(rotatePoint, leftBottomPoint, rotate);
            PointF rotatedLeftTop = Util.getRotatePointF(rotatePoint, leftTopPoint, rotate);
            PointF rotatedRightTop = Util.getRotatePointF(rotatePoint, rightTopPoint, rotate);
            PointF rotatedRightBottom = Util.getRotatePointF(rotatePoint, rightBottomPoint, rotate);
            if (rotate == 90) {
                leftTopPoint = rotatedLeftBottom;
                leftBottomPoint = rotatedRightBottom;
                rightPoint = rotatedRightTop;
            } else if (rotate == 180) {
                leftTopPoint = rotatedRightBottom;
                leftBottomPoint = rotatedRightTop;
                rightPoint = rotatedLeftTop;
            } else if (rotate == 270) {
                leftTopPoint = rotatedRightTop;
                leftBottomPoint = rotatedLeftTop;
                rightPoint = rotatedLeftBottom;
            }
        }
        // Per axis only one side is corrected, and the right or bottom check runs first, so for a
        // box larger than the view that side wins.
        if (rightPoint.x + newX > max_w) {
            newX = max_w - rightPoint.x;
        } else if (leftTopPoint.x + newX < 0) {
            newX = 0 - leftTopPoint.x;
        }

        if (leftBottomPoint.y + newY > max_h) {
            newY = max_h - leftBottomPoint.y;
        } else if (leftTopPoint.y + newY < 0) {
            newY = 0 - leftTopPoint.y;
        }
        return new float[]{newX, newY};
    }

    public float[] changLeftAndTop(float x, float y) {
        return changLeftAndTop(x, y, true);
    }

    /**
     * With changXy true, a control without move permission gets (0, 0), and a step clamped to (0,
     * 0) returns before any state or listener changes. With false, clamping and permission are
     * skipped, as getCurrentBitmap needs for its temporary shift. The applied step is returned.
     */
    public float[] changLeftAndTop(float x, float y, boolean changXy) {
        if (changXy) {
            if (!isHasMoveLabelPermissions()) {
                return new float[]{0, 0};
            }
            float[] result = handleLeftTop(x, y);
            x = result[0];
            y = result[1];
            if (x == 0 && y == 0) {
                return result;
            }
        }
        // The pivot moves first so it keeps the same offset from the box; then left/top shift and
        // right/bottom are rebuilt from W and H.
        changRotateDot(x, y);
        setContentRectLeft(contentRect.left + x);
        setContentRectTop(contentRect.top + y);
        initContentRectByWH();
        // selectRect is shifted by the same step instead of rebuilt, so any stretch it carries
        // beyond the content box survives the move.
        selectRect.left += x;
        selectRect.right += x;
        selectRect.top += y;
        selectRect.bottom += y;
        initSmallLabel(selectRect);
        initMidPoint();
        if (positionChangLister != null) {
            positionChangLister.chang();
        }
        return new float[]{x, y};
    }

    /**
     * Pulls the left edge back by half the last width change; right is not rebuilt here.
     */
    protected void initChangeCenter() {
        contentRect.left -= DIFFERENCE_W;
    }

    /**
     * Midpoint of the selection box, not of the content box; the two differ by lineW and by any
     * leftover stretch.
     */
    protected void initMidPoint() {
        midPoint.x = (selectRect.right + selectRect.left) / 2;
        midPoint.y = (selectRect.top + selectRect.bottom) / 2;
    }

    protected void initContentRectByWH() {
        contentRect.bottom = contentRect.top + H;
        contentRect.right = contentRect.left + W;
    }

    private void setContentRectLeft(float left) {
        contentRect.left = left;
    }

    private void setContentRectTop(float top) {
        contentRect.top = top;
    }

    public void cancelMove() {
        clickSmallLabelType = NO_ONCLICK;
    }

    /**
     * The given rects are stored as they are, not copied. setH/setW run before they are assigned
     * and shift the default midPoint, which initMidPoint then overwrites from selectRect.
     */
    public BaseControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect) {
        this(labelView, context);
        this.setH(h);
        this.setW(w);
        this.contentRect = contentRect;
        this.selectRect = selectRect;
        initMidPoint();
        initSmallLabel();
        this.setPaint(labelView.getPaint());
    }

    public abstract void drawContent(Canvas canvas);

    /**
     * Outline paint for the selection box: a 0.5 dp anti-aliased stroke with the default colour.
     */
    private void initSelectPaint() {
        selectPaint = new Paint();
        float canvasLineW = Util.dip2px(context, 0.5f);
        selectPaint.setStrokeWidth(canvasLineW);
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Converts SMALL_LABEL_SIZE to pixels once per instance, decodes the two handle bitmaps from
     * resources and takes the shared controls list from labelView.
     */
    public BaseControl(LabelView labelView, Context context) {
        this.labelView = labelView;
        imageManager = ImageManager.getInstance(context);
        SMALL_LABEL_SIZE = Util.dip2px(context, SMALL_LABEL_SIZE);
        this.context = context;
        this.rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.modifier_horizontal);
        this.bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.modifier_vertical);
        initSelectPaint();
        lineW = Util.dip2px(context, 0);
        controls = labelView.getControls();
    }


    public void notifySelectChange(float dx, float dy) {
        notifySelectChange(dx, dy, true);
    }

    /**
     * A resize needs a nonzero delta, move permission and showSelectPermission, or it returns
     * false with nothing changed. It stretches the selection box at right and bottom;
     * non-geometric controls then take W and H straight from the box. Returns true when the box
     * changed, even if W and H did not.
     */
    public boolean notifySelectChange(float dx, float dy, boolean refresh) {
        if ((dx < 0 || dy < 0) && ((selectRect.width() + dx < MIN_W || (selectRect.height() + dy < MIN_H)))) {
            return false;
        }
        if ((dx != 0 || dy != 0) && isHasMoveLabelPermissions() && isShowSelectPermission()) {
            selectRect.right += dx;
            selectRect.bottom += dy;
            float newW = selectRect.right - selectRect.left - 2 * lineW;
            float newH = selectRect.bottom - selectRect.top - 2 * lineW;
            if (!isGeometric) {
                setW(newW);
                setH(newH);
            } else {
                // Box and handles follow the drag, but W, H and the content stay, and
                // whChangLister is not called.
                if (!isHasChangWHPermissions) {
                    if (refresh) {
                        labelView.invalidate();
                    }
                    initSmallLabel(selectRect);
                    return true;
                }
                // The larger delta drives, the other side is scaled by H/W. Example: W 100, H 50,
                // dx 20, dy 5 gives newDy = 50*20/100 = 10, so H becomes 60 and W 120. The size
                // only grows once the box is wider than W, and only shrinks once it is narrower.
                if (Math.abs(dx) > Math.abs(dy)) {
                    float newDy = H * dx / W;
                    if (dx > 0) {
                        if (newW > W) {
                            setH(H + newDy);
                            setW(W + dx);
                        }
                    } else if (dx < 0 && newW < W) {
                        setH(H + newDy);
                        setW(W + dx);
                    }
                } else {
                    // Vertical case: W 100, H 50, dy 10 gives newDx = 100*10/50 = 20, so H becomes
                    // 60 and W 120.
                    float newDx = W * dy / H;
                    if (dy > 0) {
                        if (newH > H) {
                            setH(H + dy);
                            setW(W + newDx);
                        }
                    } else if (dy < 0 && newH < H) {
                        setH(H + dy);
                        setW(W + newDx);
                    }
                }
            }
        } else {
            return false;
        }
        initSmallLabel(selectRect);
        if (refresh) {
            labelView.invalidate();
        }
        if (whChangLister != null) {
            whChangLister.chang();
        }
        return true;
    }

    /**
     * Order matters: the content box is rebuilt from W and H, the selection box is padded from it,
     * the handles are placed from that, then the midpoint; each step reads the one before.
     */
    protected void initSize() {
        initContentRectByWH();
        initSelectRect();
        initSmallLabel(selectRect);
        initMidPoint();
    }

    protected void initSelectRect() {
        selectRect.left = contentRect.left - lineW;
        selectRect.top = contentRect.top - lineW;
        selectRect.bottom = contentRect.bottom + lineW;
        selectRect.right = contentRect.right + lineW;
    }

    protected void changSelectRectBottom() {
        selectRect.bottom = contentRect.bottom + lineW;
    }

    protected void changSelectRectBottomAndRight() {
        selectRect.bottom = contentRect.bottom + lineW;
        selectRect.right = contentRect.right + lineW;
    }

    public void initSmallLabel() {
        initSmallLabel(selectRect);
    }

    /**
     * Example: SMALL_LABEL_SIZE 46 px and a selection box with right 200, top 100 and bottom 160
     * give rightRect 177, 107, 223, 153.
     */
    protected void initSmallLabel(RectF selectRect) {
        if (!isHasTensilePermissions) {
            return;
        }
        rightRect.left = (int) (selectRect.right - SMALL_LABEL_SIZE / 2);
        rightRect.top = (int) ((selectRect.top + selectRect.bottom) / 2 - SMALL_LABEL_SIZE / 2);
        rightRect.right = (int) (rightRect.left + SMALL_LABEL_SIZE);
        rightRect.bottom = (int) (rightRect.top + SMALL_LABEL_SIZE);


        if (isHasTensileButtonPermissions) {
            bottomRect.left = (int) ((selectRect.left + selectRect.right) / 2 - SMALL_LABEL_SIZE / 2);
            bottomRect.top = (int) (selectRect.bottom - SMALL_LABEL_SIZE / 2);
            bottomRect.right = (int) (bottomRect.left + SMALL_LABEL_SIZE);
            bottomRect.bottom = (int) (bottomRect.top + SMALL_LABEL_SIZE);
        }
    }

    /**
     * Uses the default handleAllSelectControl path, so only this control is turned and redrawn.
     */
    public void changRotate(final int rotate) {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl baseControl) {
                baseControl.setRotate(rotate);
            }
        });
    }

    /**
     * Rotation is applied only when the angle is not a multiple of 360, and both content and
     * outline are drawn in the turned frame. In mirror mode a copy of the content alone, without
     * outline, is then drawn reflected through the document centre, which is moved by half the
     * tail length toward the tail side. Example: height 400 and a 40 px bottom tail give centreY
     * 220.
     */
    public void draw(Canvas canvas) {
        if (rotate % 360 != 0) {
            canvas.save();

            canvas.rotate((float) rotate, rotatePoint.x, rotatePoint.y);
        }
        drawContent(canvas);
        drawSelect(canvas);
        if (rotate % 360 != 0) {
            canvas.restore();
        }
        if (labelView.isMirrorMode()) {
            canvas.save();
            //绕文档中心对称
            float centreY = labelView.getHeight() / 2;
            float centreX = labelView.getWidth() / 2;
            float tail_size = labelView.getTail();
            int TAIL_DIRECTION = labelView.getTAIL_DIRECTION();
            if (TAIL_DIRECTION == LabelView.TAIL_BOTTOM) {
                centreY = (labelView.getHeight() + tail_size) / 2;
            } else if (TAIL_DIRECTION == LabelView.TAIL_LEFT) {
                centreX = (labelView.getWidth() - tail_size) / 2;
            } else if (TAIL_DIRECTION == LabelView.TAIL_RIGHT) {
                centreX = (labelView.getWidth() + tail_size) / 2;
            } else if (TAIL_DIRECTION == LabelView.TAIL_TOP) {
                centreY = (labelView.getHeight() - tail_size) / 2;
            }
            if (rotate == 0) {
                canvas.rotate(180, midPoint.x, midPoint.y);
                // The mirror copy's total turn is the control's angle plus 180, so it is the
                // control reflected through the document centre. After the 180 turn, the canvas
                // axes point the other way. For example, with a box centre x of 100 and centreX
                // of 150, translate gets -100, which moves the copy 100 right on screen to 200,
                // that is 2*150-100.
                canvas.translate(2 * ((contentRect.right + contentRect.left) / 2 - centreX), 2 * ((contentRect.bottom + contentRect.top) / 2 - centreY));
            } else if (rotate == 90) {
                // 90 plus 180 is 270; because the frame is turned, the x and y offsets swap places
                // and their signs follow the turned axes.
                canvas.rotate(270, midPoint.x, midPoint.y);
                canvas.translate(2 * ((contentRect.bottom + contentRect.top) / 2 - centreY), -2 * ((contentRect.right + contentRect.left) / 2 - centreX));
            } else if (rotate == 180) {
                // 180 plus 180 is a full turn, so no rotation is needed and the plain reflection
                // offsets are used. Angles other than the four listed get no transform, and the
                // copy lands on the unturned control.
                canvas.translate(-2 * ((contentRect.right + contentRect.left) / 2 - centreX), -2 * ((contentRect.bottom + contentRect.top) / 2 - centreY));
            } else if (rotate == 270) {
                canvas.rotate(90, midPoint.x, midPoint.y);
                canvas.translate(-2 * ((contentRect.bottom + contentRect.top) / 2 - centreY), 2 * ((contentRect.right + contentRect.left) / 2 - centreX));
            }
            drawContent(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws only when the control is both selected and allowed to show selection; the handle
     * bitmaps are drawn at the int corners of the handle rects with the control's paint.
     */
    protected void drawSelect(Canvas canvas) {
        if (isShowSelectPermission() && isSelect)
        //补全放大框
        {
            canvas.drawRect(selectRect, selectPaint);
            if (isHasTensilePermissions) {
                imageManager.drawBitmap(canvas, rightBitmap, SMALL_LABEL_SIZE, SMALL_LABEL_SIZE, rightRect.left, rightRect.top, paint);
                if (isHasTensileButtonPermissions) {
                    imageManager.drawBitmap(canvas, bottomBitmap, SMALL_LABEL_SIZE, SMALL_LABEL_SIZE, bottomRect.left, bottomRect.top, paint);
                }
            }
        }
    }

    /**
     * Only this control is centred. Example: view 300 by 200 and a box centred at (100, 50) gives
     * a step of (50, 50), which changLeftAndTop may still clamp or refuse.
     */
    public void center() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl baseControl) {
                selfCenter(baseControl);
            }
        });
    }

    public void selfCenter(BaseControl baseControl) {
        int max_w = labelView.getWidth();
        float left = max_w / 2;
        RectF contentRect = baseControl.getContentRect();
        float newX = (contentRect.right + contentRect.left) / 2;
        float newY = (contentRect.bottom + contentRect.top) / 2;
        int max_h = labelView.getHeight();
        float newTop = max_h / 2 - newY;
        float newLeft = left - newX;
        baseControl.changLeftAndTop(newLeft, newTop);
    }

    public void horizontalCenter() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl baseControl) {
                selfHorizontalCenter(baseControl);
            }
        });
    }

    /**
     * Callback used by the alignment, nudge and rotate actions; the raw casts below let one
     * untyped handler accept any control.
     */
    protected interface HandleControl<T extends BaseControl> {
        void handle(T baseControl);
    }

    protected void handleAllSelectControl(HandleControl handleControl) {
        handleAllSelectControl(handleControl, null);
    }

    protected <T extends BaseControl> void handleAllSelectControl(HandleControl<T> handleControl, Class c) {
        handleAllSelectControl(handleControl, c, true);
    }

    /**
     * This control is always handled first. With onlySelfHandle true, which the one- and
     * two-argument forms pass, it redraws and stops there. Otherwise every selected non-null
     * control in controls is handled too, filtered by exact class when c is given, so this control
     * is handled again if it is selected and listed.
     */
    protected <T extends BaseControl> void handleAllSelectControl(HandleControl<T> handleControl, Class c, boolean onlySelfHandle) {
        ((HandleControl) handleControl).handle(this);
        if (onlySelfHandle) {
            labelView.invalidate();
            return;
        }
        for (BaseControl control : controls) {
            if (control == null) {
                continue;
            }
            if (control.isSelect()) { //过滤所有是否选中
                if (c == null) {
                    ((HandleControl) handleControl).handle(control);
                } else {
                    if (control.getClass() == c) {
                        ((HandleControl) handleControl).handle(control);
                    }
                }
            }
        }
        if (onlySelfHandle) {
            labelView.invalidate();
        }
    }


    /**
     * A null control falls back to this one; only the x step is applied.
     */
    private void selfHorizontalCenter(BaseControl baseControl) {
        if (baseControl == null) {
            baseControl = this;
        }
        int max_w = labelView.getWidth();
        float left = max_w / 2;
        RectF contentRect = baseControl.getContentRect();
        float newX = (contentRect.right + contentRect.left) / 2;
        float newLeft = left - newX;
        baseControl.changLeftAndTop(newLeft, 0);
    }

    public void verticalCenter() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl baseControl) {
                selfVerticalCenter(baseControl);
            }
        });
    }

    /**
     * Moves only vertically; no redraw is issued here.
     */
    public void selfVerticalCenter(BaseControl baseControl) {
        int max_h = labelView.getHeight();
        float top = max_h / 2;
        RectF contentRect = baseControl.getContentRect();
        float newY = (contentRect.bottom + contentRect.top) / 2;
        float newTop = top - newY;
        baseControl.changLeftAndTop(0, newTop);
    }

    /**
     * Same vertical centring applied to this control, without going through handleAllSelectControl
     * or redrawing.
     */
    public void selfVerticalCenter() {
        int max_h = labelView.getHeight();
        float top = max_h / 2;
        RectF contentRect = getContentRect();
        float newY = (contentRect.bottom + contentRect.top) / 2;
        float newTop = top - newY;
        changLeftAndTop(0, newTop);
    }

    /**
     * Nudges right by 0.1 mm: left is read in mm rounded to two decimals, 0.1 is added, and the
     * result goes back to pixels, also rounded. Example: left 12.34 mm targets 12.44 mm; the
     * rounding on both sides can make the pixel step slightly uneven.
     */
    public void addLeft() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueLeft() + 0.1f;
                selfChangLeft(control, MM);
            }
        });
    }

    public void lessLeft() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueLeft() - 0.1f;
                selfChangLeft(control, MM);
            }
        });
    }

    public void addTop() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueTop() + 0.1f;
                selfChangTop(control, MM);
            }
        });
    }

    public void lessTop() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueTop() - 0.1f;
                selfChangTop(control, MM);
            }
        });
    }

    /**
     * Turns an absolute millimetre left into a pixel step from the current left and applies it
     * through changLeftAndTop, so clamping and move permission still apply.
     */
    public void selfChangLeft(BaseControl baseControl, float mm, boolean refresh) {
        float dx = getTruePixel(mm) - baseControl.getContentRect().left;
        baseControl.changLeftAndTop(dx, 0);
        if (refresh) {
            labelView.invalidate();
        }
    }

    /**
     * Passes refresh false, relying on the caller, such as handleAllSelectControl, to redraw.
     */
    public void selfChangLeft(BaseControl baseControl, float mm) {
        selfChangLeft(baseControl, mm, false);
    }

    public void selfChangTop(BaseControl baseControl, float mm, boolean refresh) {
        float dy = getTruePixel(mm) - baseControl.getContentRect().top;
        baseControl.changLeftAndTop(0, dy);
        if (refresh) {
            labelView.invalidate();
        }
    }

    public void selfChangTop(BaseControl baseControl, float mm) {
        selfChangTop(baseControl, mm, false);
    }


    /**
     * Converts millimetres to pixels through labelView, then rounds with Util.twoDecimal.
     */
    private float getTruePixel(float mm) {
        float truePx = labelView.getTruePx(mm);
        truePx = Util.twoDecimal(truePx);
        return truePx;
    }

    private float getTrueMM(float px) {
        float trueMM = labelView.getTrueMM(px);
        trueMM = Util.twoDecimal(trueMM);
        return trueMM;
    }

    public void selfChangH(BaseControl baseControl, float mm) {
        selfChangH(baseControl, mm, false);
    }

    /**
     * The step between the target height in pixels and H goes to notifySelectChange as dy without
     * redrawing; geometric controls also change W, and a shrink below MIN_H is refused.
     */
    public void selfChangH(BaseControl baseControl, float mm, boolean refresh) {
        float dy = getTruePixel(mm) - baseControl.getH();
        baseControl.notifySelectChange(0, dy, false);
        if (refresh) {
            labelView.invalidate();
        }
    }

    /**
     * Size nudges go through notifySelectChange, so they also need move permission and
     * showSelectPermission.
     */
    public void lessW() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueW() - 0.1f;
                selfChangW(control, MM);
            }
        });
    }

    public void lessH() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueH() - 0.1f;
                selfChangH(control, MM);
            }
        });
    }

    public void addW() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueW() + 0.1f;
                selfChangW(control, MM);
            }
        });
    }

    public void addH() {
        handleAllSelectControl(new HandleControl() {
            @Override
            public void handle(BaseControl control) {
                float MM = control.getTrueH() + 0.1f;
                selfChangH(control, MM);
            }
        });
    }

    /**
     * The step between the target width in pixels and W goes to notifySelectChange as dx without
     * redrawing; geometric controls also change H.
     */
    public void selfChangW(BaseControl baseControl, float mm, boolean refresh) {

        float dx = getTruePixel(mm) - baseControl.getW();
        baseControl.notifySelectChange(dx, 0, false);
        if (refresh) {
            labelView.invalidate();
        }
    }

    public void selfChangW(BaseControl baseControl, float mm) {
        selfChangW(baseControl, mm, false);
    }

    /**
     * W in millimetres, rounded to two decimals by getTrueMM.
     */
    public float getTrueW() {
        return getTrueMM(getW());
    }


    public float getTrueH() {
        return getTrueMM(getH());
    }

    /**
     * Read from the content box's left, not from the selection box.
     */
    public float getTrueLeft() {
        return getTrueMM(contentRect.left);
    }

    public float getTrueTop() {
        return getTrueMM(contentRect.top);
    }

    /**
     * Scales size and corner by the ratio of the new proportion to the last one. For example,
     * going from 2 to 3 gives ratio 2/3, so W 100 becomes 150. initSize then rebuilds the rects from
     * the scaled values.
     */
    public void noticeProportionChange() {
        // setW/setH shift midPoint here, but initSize recomputes it at the end; rotatePoint is not
        // scaled.
        float currentW = getW();
        float currentH = getH();
        float proportion = labelView.getProportion();
        float lastProportion = labelView.getLastProportion();
        float ratio = lastProportion / proportion;
        float W = currentW / ratio;
        float H = currentH / ratio;
        setW(W);
        setH(H);
        contentRect.top = contentRect.top / ratio;
        contentRect.left = contentRect.left / ratio;
        initSize();
    }


    /**
     * Stores W, H, contentRect, isGeometric as 1 or 0, the selection box, the angle, midPoint as
     * rotate_x/rotate_y, rotatePoint as rotate_x_new/rotate_y_new, and the inverted move flag.
     */
    public JSONObject save() throws JSONException {
        jsonObject = new JSONObject();
        jsonObject.put("W", W);
        jsonObject.put("H", H);
        jsonObject.put("contentRect", contentRect);
        if (isGeometric()) {
            jsonObject.put("isGeometric", 1);
        } else {
            jsonObject.put("isGeometric", 0);
        }
        // The box is written in its padded-from-content form, dropping any leftover stretch; the
        // field then gets back a copy of the live box taken before the rebuild.
        RectF backup = new RectF(selectRect);
        initSelectRect();
        jsonObject.put("selectRect", selectRect);
        selectRect = backup;
        jsonObject.put("rotate", rotate);
        jsonObject.put("rotate_x", midPoint.x);
        jsonObject.put("rotate_y", midPoint.y);
        jsonObject.put("rotate_x_new", rotatePoint.x);
        jsonObject.put("rotate_y_new", rotatePoint.y);
        if (isHasMoveLabelPermissions) {
            jsonObject.put("isHasMoveLabelPermissions", 0);
        } else {
            jsonObject.put("isHasMoveLabelPermissions", 1);
        }
        return jsonObject;
    }

    /**
     * Forwards only non-null content, and only when a listener is set; otherwise nothing happens.
     */
    public void changContent(String content) {
        if (contentChangLister != null) {
            if (content != null) {
                contentChangLister.chang(content);
            }
        }
    }

    private ContentChangLister contentChangLister;
    private PositionChangLister positionChangLister;
    private WHChangLister whChangLister;

    public void setContentChangLister(ContentChangLister contentChangLister) {
        this.contentChangLister = contentChangLister;
    }

    public void setPositionChangLister(PositionChangLister positionChangLister) {
        this.positionChangLister = positionChangLister;
    }

    public void setWhChangLister(WHChangLister whChangLister) {
        this.whChangLister = whChangLister;
    }

    /**
     * When no view is held, it is fetched from the fragment's activity, which needs a fragment; a
     * host that is not a LabelActivity leaves the result null.
     */
    public LabelView getLabelView() {
        if (labelView == null) {
            FragmentActivity activity = getFragment().getActivity();
            if (activity instanceof LabelActivity) {
                labelView = ((LabelActivity) activity).getLabel_view();
            }
        }
        return labelView;
    }

    public boolean isShowSelectPermission() {
        return showSelectPermission;
    }

    public interface ContentChangLister {
        void chang(String content);
    }


    public interface PositionChangLister {
        void chang();
    }

    public interface WHChangLister {
        void chang();
    }

    public interface HasMoveLabelPermissionsLister {
        void chang(boolean hasMoveLabelPermissions);
    }


    /**
     * Arguments come y first, then x. Only a selected control is tested, and the right handle is
     * tested first, so it wins where the two overlap; a miss leaves clickSmallLabelType unchanged.
     */
    public boolean judgeOnClickType(float y, float x) {
        if (isSelect()) {
            if (Util.isInTheInside(y, x, getRightRect(), context)) {
                setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                return true;
            }
            if (Util.isInTheInside(y, x, getBottomRect(), context)) {
                setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                return true;
            }
        }
        return false;
    }


    /**
     * Hit-tests the selection box and marks the control selected without redrawing; a miss never
     * deselects it.
     */
    public boolean judgeOnClickCurrentControl(float y, float x) {
        if (Util.isInTheInside(y, x, getSelectRect(), context)) {
            setSelect(true);
            return true;
        }
        return false;
    }


    /**
     * One value from Util.maxAsAbs over both drag deltas drives the active handle, with its sign
     * flipped inside an angle range: 45 to 225 for the bottom handle, 135 to 315 for the right.
     * Example: at 180 a value of 10 becomes -10 for both; at 90 only the bottom flips. Returns
     * true whenever a handle is active, even if the resize was refused.
     */
    public boolean handleSmallLabel(float dy, float dx) {
        int smallType = getClickSmallLabelType();
        if (smallType != NO_ONCLICK) {
            float maxCoord = 0;
            if (smallType == ONCLICK_BOTTOM_SMALL_LABEL) {
                maxCoord = Util.maxAsAbs(dx, dy);
                notifySelectChange(0, rotate > 45 && rotate < 225 ? -maxCoord : maxCoord);
                return true;
            } else if (smallType == ONCLICK_RIGHT_SMALL_LABEL) {
                maxCoord = Util.maxAsAbs(dx, dy);
                notifySelectChange(rotate > 135 && rotate < 315 ? -maxCoord : maxCoord, 0);
                return true;
            }
        }
        return false;
    }


    public interface GeometricChangLister {
        void chang(boolean isGeometric);
    }

    public void setGeometricChangLister(GeometricChangLister geometricChangLister) {
        this.geometricChangLister = geometricChangLister;
    }

    /**
     * Places the pivot at the centre of the selection box.
     */
    private void initRotateDot() {
        rotatePoint.x = (selectRect.right + selectRect.left) / 2;
        rotatePoint.y = (selectRect.top + selectRect.bottom) / 2;
    }

    /**
     * Moves the pivot by the same step as the box so rotation keeps its centre.
     */
    private void changRotateDot(float x, float y) {
        rotatePoint.x += x;
        rotatePoint.y += y;
    }

    private RectF tempRectF = null;

    /**
     * Shifts the control so the content box starts at the origin, skipping clamping and
     * permission, draws only the content into a bitmap one pixel larger than the truncated width
     * and height, then shifts back by the saved corner. Both shifts call the position listener.
     */
    private Bitmap getCurrentBitmap() {
        tempRectF = new RectF(contentRect);
        changLeftAndTop(-tempRectF.left, -tempRectF.top, false);  //使其SelectRect与其对齐，方便截图
        Bitmap canvasBitmap = Bitmap.createBitmap(
                (int) contentRect.width() + 1, (int) contentRect.height() + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(0xFFF);
        drawContent(canvas);
        changLeftAndTop(tempRectF.left, tempRectF.top, false);  //回归原来起始点
        return canvasBitmap;
    }

    /**
     * Default reports the double tap as unhandled.
     */
    public boolean doubleClick(MotionEvent event) {
        return false;
    }

    /**
     * Default returns false.
     */
    public boolean nextTimeContent() {
        return false;
    }
}
