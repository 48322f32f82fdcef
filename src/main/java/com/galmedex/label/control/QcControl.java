/*
 * Models a one-dimensional barcode on a label canvas: the content string is encoded into a bitmap
 * through CodeManager, and the same string can be printed as a text line above or below the bars.
 * The constructors set the stored fields, build the text paint in initQcData, then produce the
 * bitmap. createBitmap records the bitmap size and minimum control size; setTextSize refreshes
 * textHeight and fontMetrics, which drawContent uses to split the control height between bars and
 * text. Every edit from the attribute panel goes through handleAllSelectQcControl, so it is
 * applied to each selected barcode. save writes the same fields that the long constructor accepts.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.google.zxing.BarcodeFormat;
import com.galmedex.label.R;
import com.galmedex.label.actvity.TextInputActivity;
import com.galmedex.label.fragment.AttributeOfQcFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Util;
import com.yzq.zxinglibrary.encode.CodeManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QcControl 条形码
 */
public class QcControl extends CodeControl {

    /**
     * Values for TEXT_STATE. setPaintTypeByTextState and countTextX map LEFT and RIGHT to matching
     * alignments and send every other value, including stretching, to the centre.
     */
    public static final int TEXT_LEFT = 3;
    public static final int TEXT_RIGHT = 4;
    public static final int TEXT_STRETCHING = 5;//文字随控件拉伸
    public static final int TEXT_CENTER = 6;
    //没有文字
    public static final int NO_TEXT = 3;
    //底部
    public static final int BUTTON = 1;
    //头部
    public static final int TOP = 2;
    //条形码高宽
    private int BITMAP_H = 0;
    /**
     * Set from the last successful createBitmap; changType re-encodes at this height and width so
     * switching format keeps the current bitmap size.
     */
    private int BITMAP_W = 0;

    /**
     * Cached by setTextSize; the drawText methods use its bottom value to place the baseline.
     */
    private Paint.FontMetrics fontMetrics;

    private TypeChangLister typeChangLister;

    /**
     * Key into CodeManager.QC_TYPES; createBitmap and changType look the format up by this string.
     */
    private String currentType = "CODE_128";

    //默认字间距
    private float WORD_SPACE = 0.01f;

    //文字显示位置
    private int DRAW_TEXT_POSITION = BUTTON;

    //文本框对齐方式
    private int TEXT_STATE = TEXT_STRETCHING;

    //文字位置变化回调监听
    private TextPositionChangLister textPositionChangLister;

    //对齐方式变化回调监听
    private TextStateChangLister textStateChangLister = null;

    //条形码上显示的水平绘制起点
    private float textX = 0;

    //字体画笔
    private TextPaint textPaint = null;

    //文字高
    private float textHeight = 0;

    /**
     * Not read anywhere in this class; the size in use is TEXT_SIZE.
     */
    private float textSize = 0;

    //条形码文字大小
    private int TEXT_SIZE = 40;

    //默认高
    private float default_H = 2;

    //初始化条形码控件
    public QcControl(LabelView labelView, Context context) {
        // initQcData runs before firstInitBitmap so the text paint and textHeight already exist
        // when the bitmap is first made.
        super(labelView, context);
        initQcData();
        firstInitBitmap();
    }

    //初始化条形码控件
    public QcControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, int DRAW_TEXT_POSITION, int ERROR_LEVEL, int TEXT_STATE, int TEXT_SIZE, float WORD_SPACE, String text, String currenType) {
        // Restores a saved barcode. The fields are assigned before createBitmap because
        // createBitmap reads currentType. textHeight is still 0 at that point, so initADD sets
        // MIN_H to the bitmap height alone on this path.
        super(labelView, context, h, w, contentRect, selectRect);
        this.DRAW_TEXT_POSITION = DRAW_TEXT_POSITION;
        this.ERROR_LEVEL = ERROR_LEVEL;
        this.TEXT_STATE = TEXT_STATE;
        this.TEXT_SIZE = TEXT_SIZE;
        this.WORD_SPACE = WORD_SPACE;
        this.text = text;
        this.currentType = currenType;
        this.bitmap = createBitmap(text,ERROR_LEVEL,labelView.getProportion());
        initQcData();
    }


    //通过文本初始化条形码控件
    public QcControl(LabelView labelView, Context context, String s) {
        super(labelView, context);
        // A null string keeps whatever text the base constructor set.
        if(s!=null){
            this. text = s;
        }
        initQcData();
        firstInitBitmap();
    }

    //获取条形码高
    public int getBITMAP_H() {
        return BITMAP_H;
    }

    //获取条形码宽
    public int getBITMAP_W() {
        return BITMAP_W;
    }

    //设置类型变换监听
    public void setTypeChangLister(TypeChangLister typeChangLister) {
        this.typeChangLister = typeChangLister;
    }

    //设置类型
    public QcControl setCurrentType(String currentType) {
        this.currentType = currentType;
        // The listener is notified only after the field changes, so it sees the new type through
        // getCurrentType as well.
        if (typeChangLister!=null){
            typeChangLister.chang(currentType);
        }
        return this;
    }

    //双击进入文本编辑activity
    @Override
    public boolean doubleClick(MotionEvent e) {
        // If the base class handles the double click, it is consumed and no editor opens.
        if(super.doubleClick(e)){
            return true;
        }
        // The callback is registered statically on TextInputActivity before the activity starts,
        // so the edited text comes back to this control's changContent.
        TextInputActivity.setContentCallBackLister(new TextInputActivity.ContentCallBackLister() {
            @Override
            public void callBack(String content) {
                changContent(content);
            }
        });
        Intent intent = new Intent(context, TextInputActivity.class);
        String temp = context.getString(R.string.please_enter_content);
        // The placeholder string is not passed on, so the editor opens empty for a barcode that
        // has no real content yet.
        if(!getText().equals(temp)){
            intent.putExtra("content", getText());
        }
        context.startActivity(intent);
        return true;
    }

    //获取条形码类型
    public String getCurrentType() {
        return currentType;
    }

    //获取字间距
    public float getWORD_SPACE() {
        return WORD_SPACE;
    }

    //设置字间距
    public void setWORD_SPACE(float WORD_SPACE) {
        this.WORD_SPACE = WORD_SPACE;
    }

    //增加字间隔
    public void addWordSpace(){
        // TextPaint.setLetterSpacing needs API 21, so older devices get a toast and the spacing is
        // left as it was.
        if(Build.VERSION.SDK_INT>=21) {
            handleAllSelectQcControl(new HandleControl<QcControl>() {
                @Override
                public void handle(QcControl control) {
                    float word_SPACE = control.getWORD_SPACE();
                    TextPaint textPaint = control.getTextPaint();
                    // The spacing grows by 0.01 and is passed through Util.twoDecimal. For
                    // example, 0.01 becomes 0.02, and the value is written both to the paint and
                    // to the field that save stores.
                    float v = Util.twoDecimal((float) (word_SPACE + 0.01));
                    textPaint.setLetterSpacing(v);
                    control.setWORD_SPACE(v);
                }
            });
        }else {
            Util.ToastVersionToLow(context);
        }
    }

    //减少字间隔
    public void lessWordSpace(){
        if(Build.VERSION.SDK_INT>=21) {
            handleAllSelectQcControl(new HandleControl<QcControl>() {
                @Override
                public void handle(QcControl control) {
                    float word_SPACE = control.getWORD_SPACE();
                    TextPaint textPaint = control.getTextPaint();
                    // The spacing decreases only while it is above 0.01, for example 0.03 becomes
                    // 0.02, so this step does not push it to zero or below.
                    if(word_SPACE>0.01) {
                        float v = Util.twoDecimal((float) (word_SPACE - 0.01));
                        textPaint.setLetterSpacing(v);
                        control.setWORD_SPACE(v);
                    }
                }
            });
        }else {
            Util.ToastVersionToLow(context);
        }
    }

    /**
     * Rescales the minimum size from the previous zoom to the current one, then grows the control
     * if it is now below the minimum. For example, MIN_W 100 at zoom 1.0 becomes 150 at 1.5.
     */
    private void changADD() {
        //按显示比例调整最小宽高
        MIN_W = MIN_W / labelView.getLastProportion() * labelView.getProportion() ;
        MIN_H = MIN_H / labelView.getLastProportion() * labelView.getProportion() ;
        if(getW() <MIN_W){
            setW(MIN_W);
        }
        if(getH() <MIN_H){
            setH(MIN_H);
        }
    }

    private void initADD(Bitmap bitmap) {
        if(bitmap!=null) {
            // The minimum width scales the bitmap width by 8.5/60, the printer pixels and the
            // current zoom. The minimum height leaves room for the bars plus one line of text.
            MIN_W = bitmap.getWidth() * 8.5f / 60f * labelView.getPRINTER_PIXELS() * labelView.getProportion();
            MIN_H = bitmap.getHeight() + textHeight;
        }
    }

    //改变文字显示的位置
    public void changTextPosition(final int state){
        handleAllSelectQcControl(new HandleControl<QcControl>() {
            @Override
            public void handle(QcControl control) {
                // Goes through the setter so each control's position listener fires.
                control.setDRAW_TEXT_POSITION(state);
            }
        });
    }

    //获取文字显示位置
    public int getDRAW_TEXT_POSITION() {
        return DRAW_TEXT_POSITION;
    }

    //设置文字显示位置
    public void setDRAW_TEXT_POSITION(int DRAW_TEXT_POSITION) {
        this.DRAW_TEXT_POSITION = DRAW_TEXT_POSITION;
        if(textPositionChangLister!=null){
            textPositionChangLister.chang(DRAW_TEXT_POSITION);
        }
    }

    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
        float proportion = labelView.getProportion();
        // ratio is the old zoom over the new one. TEXT_SIZE is an int, so the result is rounded.
        // For example, 40 at 1.0 -> 1.5 gives 60, and 41 gives 62, and going back 62 gives 41.
        float ratio = labelView.getLastProportion()/proportion;
        TEXT_SIZE = Math.round(TEXT_SIZE / ratio);
        setTextSize(TEXT_SIZE,false);
        // The font size and the minimum size follow the zoom, so text and bars keep their
        // proportions.
        changADD();
    }

    public void setTEXT_STATE(int TEXT_STATE) {
        this.TEXT_STATE = TEXT_STATE;
        if(textStateChangLister !=null){
            textStateChangLister.chang(TEXT_STATE);
        }
    }
    public void setTextStateChangLister(TextStateChangLister textStateChangLister) {
        this.textStateChangLister = textStateChangLister;
    }

    public int getTEXT_STATE() {
        return TEXT_STATE;
    }

    //改变文字对齐方式
    public void changTextAlign(final int align){
        handleAllSelectQcControl(new HandleControl<QcControl>() {
            @Override
            public void handle(QcControl control) {
                // The paint alignment must be refreshed together with the state. countTextX only
                // picks the anchor x, and the paint decides which side of that x the text grows
                // from.
                control.setTEXT_STATE(align);
                control.setPaintTypeByTextState();
            }
        });
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    //获取文字大小
    public int getTEXT_SIZE() {
        return TEXT_SIZE;
    }

    //改变文字大小
    public void changTypeFaceSize(int size){
       // Sizes below 9 are refused with a toast and TEXT_SIZE stays as it was. setTextSize is
       // called without invalidate, so no redraw is requested here.
       if(size<9){
           Util.ToastText(context,context.getString(R.string.font_too_small));
       }else {
           this.TEXT_SIZE = size;
           setTextSize(size, false);
       }
    }

    @Override
    protected void initDataByStorage() {
        super.initDataByStorage();
    }

    //减少字体尺寸
    public void lessWordSize(){
        handleAllSelectQcControl(new HandleControl<QcControl>() {
            @Override
            public void handle(QcControl control) {
                int TEXT_SIZE = control.getTEXT_SIZE();
                // Sizes under 6 are skipped silently. Sizes 6 to 9 step down to a value below 9,
                // which changTypeFaceSize refuses with a toast, so 9 stays 9 and 10 becomes 9.
                if(TEXT_SIZE<6){
                    return;
                }
                TEXT_SIZE--;
                control.changTypeFaceSize(TEXT_SIZE);
            }
        });
    }

    //增加字体尺寸
    public void addWordSize(){
        handleAllSelectQcControl(new HandleControl<QcControl>() {
            @Override
            public void handle(QcControl control) {
                control.changTypeFaceSize(control.getTEXT_SIZE()+1);
            }
        });
    }

    //处理所有选择的控件
    protected void handleAllSelectQcControl(HandleControl<QcControl> handleControl) {
        // Every multi-control edit in this class goes through here, so one command from the
        // attribute fragment changes each selected barcode.
        handleAllSelectControl(handleControl, QcControl.class);
    }

    //数据初始化处理
    private void initQcData() {
        // Creates the attribute panel bound to this control, then the text paint, which must exist
        // before setPaintTypeByTextState uses it.
        fragment = new AttributeOfQcFragment();
        fragment.setBaseControl(this);
        //初始化文字画笔
        initTextPaint(TEXT_SIZE,false);
        setGeometric(false);
        setPaintTypeByTextState();
        setName(context.getString(R.string.qc_code));
    }

    //根据对齐方式设置画笔对齐
    private void setPaintTypeByTextState() {
        switch (TEXT_STATE){
            case TEXT_LEFT:
                textPaint.setTextAlign(Paint.Align.LEFT);
                break;
            case TEXT_RIGHT:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case TEXT_STRETCHING:
                textPaint.setTextAlign(Paint.Align.CENTER);
                break;
            case TEXT_CENTER:
                textPaint.setTextAlign(Paint.Align.CENTER);
                break;
            default:
                textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    //设置监听
    public void setTextPositionChangLister(TextPositionChangLister textPositionChangLister) {
        this.textPositionChangLister = textPositionChangLister;
    }

    //计算文字的水平起始位置
    private void countTextX() {
        // Gives the anchor x that matches the paint alignment from setPaintTypeByTextState: the
        // left edge for LEFT, the right edge for RIGHT, and the midpoint for every other state.
        switch (TEXT_STATE){
            case TEXT_LEFT:
                textX = contentRect.left;
                break;
            case TEXT_RIGHT:
                textX = contentRect.right;
                break;
            case TEXT_STRETCHING:
                textX = (contentRect.right + contentRect.left)/2;
                break;
            case TEXT_CENTER:
                textX = (contentRect.right + contentRect.left)/2;
                break;
            default:
                textX = (contentRect.right + contentRect.left)/2;
        }
    }

    //修改类型
    public void changType(final String s) {
        handleAllSelectQcControl(new HandleControl<QcControl>() {
            @Override
            public void handle(QcControl control) {
                // An unknown type name gives null and is ignored with no message. An encoding
                // failure leaves the old bitmap and type and shows a toast.
                BarcodeFormat barcodeFormat = CodeManager.QC_TYPES.get(s);
                if(barcodeFormat!=null){
                    int errorLevel = control.getERROR_LEVEL();
                    Bitmap b = codeManager.encodeAsBitmap(control.getText(),control.getBITMAP_H(),control.getBITMAP_W(),errorLevel, barcodeFormat);
                    if(b!=null){
                        control.setBitmap(b);
                        // The type is recorded only after encoding succeeds, so currentType always
                        // names the format of the bitmap shown.
                        control.setCurrentType(s);
                    }else {
                        Util.ToastText(context,context.getString(R.string.chang_type_error));
                    }
                }
            }
        });
    }

    //获取条形码格式
    private BarcodeFormat getBarcodeFormat(String s) {
        return CodeManager.QC_TYPES.get(s);
    }

    @Override
    protected void changHByBitmap(float bitmapHeight) {
        super.changHByBitmap(bitmapHeight);
        //控件高为位图高加文字高
        setH(bitmapHeight + textHeight) ;
    }

    //创建条形码
    @Override
    protected Bitmap createBitmap(String text,int errorLevel,float proportion) {
        // Turns default_H label units into view pixels. For example, with default_H 2, a label
        // height of 30 and a view height of 600, realH is 40. A width of 0 is passed to the
        // encoder.
        int realH = (int) (default_H  / labelView.getLabelHeight() * labelView.getHeight());
        Bitmap b = codeManager.encodeAsBitmap(text, realH, 0, errorLevel, getBarcodeFormat(currentType));
        // On failure the caller receives null. drawContent then draws nothing, and the stored size
        // and minimums keep their old values.
        if(b==null){
            Util.ToastText(context,context.getString(R.string.current_type_error));
        }else {
            BITMAP_H= b.getHeight();
            BITMAP_W = b.getWidth();
            //初始化最小宽高
            initADD(b);
        }
        return b;
    }

    //数字条形码文字画笔初始化
    private void initTextPaint(int textSize,boolean isLoad) {
        // A new paint is made on each call, so alignment and letter spacing are reapplied from the
        // fields.
        textPaint = new TextPaint();
        //抗锯齿
        textPaint.setAntiAlias(true);
        //设置字间距
        if(Build.VERSION.SDK_INT>=21){
            textPaint.setLetterSpacing(WORD_SPACE);
        }
        //文本颜色
        textPaint.setColor(Color.BLACK);
        //设置文本大小
        setTextSize(textSize,isLoad);
    }

    //设置文字大小
    public void setTextSize(float textSize,boolean invalidate) {
        // The paint takes its size from the TEXT_SIZE field, not from the argument, so callers
        // update TEXT_SIZE first.
        textPaint.setTextSize(TEXT_SIZE);
        fontMetrics = textPaint.getFontMetrics();
        // textHeight spans the full line box, from top to bottom. drawContent takes this much
        // space out of the control height for the text.
        textHeight = fontMetrics.bottom-fontMetrics.top;
        if(invalidate){
            labelView.invalidate();
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // With no bitmap, neither the bars nor the text are drawn.
        if(bitmap==null){
            return;
        }
        //绘制条形码
        if(DRAW_TEXT_POSITION!=NO_TEXT){
            countTextX();
            if(DRAW_TEXT_POSITION == TOP){
                //头部
                imageManager.drawBitmap(canvas, bitmap, getW(), getH() - textHeight, contentRect.left, contentRect.top + textHeight, paint);
                drawTextTop(canvas);
            }else {
                //底部
                imageManager.drawBitmap(canvas, bitmap, getW(), getH() - textHeight, contentRect.left, contentRect.top, paint);
                drawTextButtom(canvas);
            }
        }else {
            imageManager.drawBitmap(canvas, bitmap, getW(), getH(), contentRect.left, contentRect.top, paint);
        }
    }

    //绘制文本
    private void drawTextButtom(Canvas canvas) {
        // The baseline is lifted by the descent so the lowest glyph parts stay inside contentRect.
        float y = contentRect.bottom - fontMetrics.bottom;
        canvas.drawText(text, textX, y , textPaint);
    }

    //绘制文本
    private void drawTextTop(Canvas canvas) {
        // This places the baseline so that the text's top edge meets the top of contentRect.
        float y = contentRect.top + textHeight - fontMetrics.bottom;
        canvas.drawText(text, textX, y , textPaint);
    }

    @Override
    public void changContent(String content) {
        // Null content is ignored, so text never becomes null through this path.
        if(content==null){
            return;
        }
        this.text = content;
        super.changContent(content);
    }

    //保存成json数据
    @Override
    public JSONObject save() {
        try {
            super.save();
            // IS_ADD_TEXT_SIZE is written as a constant 0. The other keys hold the fields that the
            // long constructor restores.
            jsonObject.put("IS_ADD_TEXT_SIZE",0);
            jsonObject.put("text", text);
            jsonObject.put("ERROR_LEVEL", ERROR_LEVEL);
            jsonObject.put("WORD_SPACE", WORD_SPACE);
            jsonObject.put("DRAW_TEXT_POSITION", DRAW_TEXT_POSITION);
            jsonObject.put("TEXT_STATE", TEXT_STATE);
            jsonObject.put("TEXT_SIZE",TEXT_SIZE);
            jsonObject.put("type", currentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //文字对齐方式变化监听接口
    public interface TextStateChangLister{
        void chang(int state);
    }

    //类型变化监听接口
    public interface TypeChangLister{
        void chang(String type);
    }

    //文字位置变换监听接口
    public interface TextPositionChangLister{
        void chang(int position);
    }
}
