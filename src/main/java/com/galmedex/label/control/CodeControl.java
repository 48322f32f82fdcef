/*
 * Base for barcode and two-dimensional code controls. Subclasses turn the text, error level and
 * label proportion into a bitmap through createBitmap, and this class sizes and positions the
 * control around it. CODE_ORIGINAL_W is the width used as the sizing basis; it is taken from getW
 * at construction, after a two-argument selection change, and after firstInitBitmap. initBitmap
 * regenerates the bitmap, then rebuilds the size, content rect, selection rect and small label in
 * that order.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.galmedex.label.labelView.LabelView;
import com.yzq.zxinglibrary.encode.CodeManager;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 条码二维码细节
* */
public abstract class CodeControl extends CenterControl {
    protected float CODE_ORIGINAL_W = 0;//条码原始宽度
    protected int ERROR_LEVEL = 3;
    protected Bitmap bitmap = null;
    protected String text = "12345678";
    protected CodeManager codeManager;

    public void setCODE_ORIGINAL_W(float CODE_ORIGINAL_W) {
        this.CODE_ORIGINAL_W = CODE_ORIGINAL_W;
    }

    public int getERROR_LEVEL() {
        return ERROR_LEVEL;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    public CodeControl(LabelView labelView, Context context) {
        super(labelView, context);
        iniCodeData();
    }

    /**
     * Restore path: initDataByStorage runs before the width is recorded, so a subclass can load
     * stored data first.
     */
    public CodeControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect) {
        super(labelView, context, h, w, contentRect, selectRect);
        iniCodeData();
        initDataByStorage();
        initCodeOriginalW();
    }

    private void iniCodeData() {
        codeManager = CodeManager.getInstance(context);
    }

    @Override
    public void notifySelectChange(float x, float y) {
        super.notifySelectChange(x, y);
        // The width after the change becomes the new sizing basis for later setWH calls.
        initCodeOriginalW();
    }

    private void initCodeOriginalW() {
        CODE_ORIGINAL_W = getW();
    }
    //生成bitmap
    public void changBitmap(String text, boolean invalidate) {
        // A null text falls back to the stored text. A non-null one is only drawn and is not
        // stored in this.text.
        bitmap = createBitmap(text == null ? this.text : text, ERROR_LEVEL, labelView.getProportion());
        if (invalidate) {
            labelView.invalidate();
        }
    }

    protected abstract Bitmap createBitmap(String content, int errorLevel, float proportion);

    //初始化bitmap
    public void initBitmap() {
        initBitmap(null);
    }

    public void firstInitBitmap(String text) {
        if (text != null) this.text = text;
        firstInitBitmap();
    }

    public void firstInitBitmap() {
        // setWH uses the old basis here, and the width it settles on, which is at least MIN_W,
        // then becomes the new basis.
        initBitmap(null);
        initCodeOriginalW();//重新测量一遍原始宽高
    }

    public void initBitmap(String text) {
        initBitmap(text, false);
    }

    @Override
    public JSONObject save() throws JSONException {
        super.save();
        return jsonObject;
    }

    public void initBitmap(String text, boolean changeCenter) {
        // The bitmap is made without redrawing, and the rectangles and small label are rebuilt
        // only after the new size is set.
        changBitmap(text, false);
        setWH();//初始化布局大小
        if (changeCenter) {
            initChangeCenter();
        }
        initContentRectByWH();
        initSelectRect();
        initSmallLabel();
    }

    protected void setWH() {
        // Width and height never drop below MIN_W and MIN_H; for example, CODE_ORIGINAL_W 40 with
        // MIN_W 60 gives width 60.
        setW(MIN_W > CODE_ORIGINAL_W ? MIN_W : CODE_ORIGINAL_W);
        setH(MIN_H > getH() ? MIN_H : getH());
    }

    public void changLever(int level) {
        // The level is stored before regenerating so createBitmap receives it, and the label is
        // redrawn at once.
        ERROR_LEVEL = level;
        changBitmap(text, true);
    }

    @Override
    public void changContent(String content) {
        super.changContent(content);
        initBitmap(content);
        labelView.invalidate();
    }

    protected void changHByBitmap(float h) {


    }

    /**
     * Empty hook called by the restore constructor before the original width is recorded.
     */
    protected  void initDataByStorage(){}
}
