/*
 * Models a two-dimensional code on a label: the content is encoded into a square-style bitmap with
 * CodeManager.encodeQrAsBitmap and drawn stretched to the control's bounds. The bitmap size
 * becomes both the minimum control size and the size at which changType re-encodes. A double click
 * opens TextInputActivity, and its callback feeds changContent. save writes the text, error level
 * and CODE_TYPE so the long constructor can rebuild the control.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.google.zxing.BarcodeFormat;
import com.galmedex.label.R;
import com.galmedex.label.actvity.TextInputActivity;
import com.galmedex.label.fragment.AttributeOfQrFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Util;
import com.yzq.zxinglibrary.encode.CodeManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QrControl 二维码
 */
public class QrControl extends CodeControl {

    //二维码高宽
    private int BITMAP_H = 0;
    /**
     * Set by createBitmap; changType re-encodes at this size so a format change keeps the current
     * dimensions.
     */
    private int BITMAP_W = 0;

    private TypeChangLister typeChangLister;
    private String currentType = "QR_CODE";

    //初始化二维码控件
    public QrControl(LabelView labelView, Context context) {
        super(labelView, context);
        firstInitBitmap();
        initQrData(context);
    }

    //初始化二维码控件
    public QrControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, int ERROR_LEVEL,String text,String type) {
        super(labelView, context, h, w,contentRect, selectRect);
        // The type must be set before createBitmap, which looks up the format from currentType. No
        // listener is attached yet at construction.
        setCurrentType(type);
        // createBitmap encodes with this field and not its errorLevel argument, so it has to be set first.
        this.ERROR_LEVEL = ERROR_LEVEL;
        this.text = text;
        this.bitmap = createBitmap(text, ERROR_LEVEL, labelView.getProportion());
        initQrData(context);
    }

    //通过文本初始化二维码控件
    public QrControl(LabelView labelView, Context context, String text) {
        super(labelView, context);
        // The given text goes to firstInitBitmap and is not assigned to the text field here.
        firstInitBitmap(text);
        initQrData(context);
    }
    //获取二维码高
    public int getBITMAP_H() {
        return BITMAP_H;
    }

    //获取二维码宽
    public int getBITMAP_W() {
        return BITMAP_W;
    }


    @Override
    public void changContent(String content) {
        // Unlike QcControl, there is no null check, and text is assigned after the base call.
        super.changContent(content);
        this.text = content;
    }

    //双击进入文本编辑activity
    @Override
    public boolean doubleClick(MotionEvent e) {
        if(super.doubleClick(e)){
            return true;
        }
        TextInputActivity.setContentCallBackLister(new TextInputActivity.ContentCallBackLister() {
            @Override
            public void callBack(String content) {
                changContent(content);
            }
        });
        Intent intent = new Intent(context, TextInputActivity.class);
        String temp = context.getString(R.string.please_enter_content);
        // The placeholder string is not handed to the editor, so it opens empty for a new code.
        if(!getText().equals(temp)){
            intent.putExtra("content", getText());
        }
        context.startActivity(intent);
        return true;
    }
    private void initQrData(Context context) {
        fragment = new AttributeOfQrFragment();
        fragment.setBaseControl(this);
        setName(context.getString(R.string.qr_code));
    }

    //根据位图高度调整控件高
    @Override
    protected void changHByBitmap(float bitmapHeight) {
        super.changHByBitmap(bitmapHeight);
        //控件高随位图高改变
        setH(bitmapHeight);
    }

    @Override
    protected Bitmap createBitmap(String text,int errorLevel,float proportion) {
        Bitmap b = codeManager.encodeQrAsBitmap(text, ERROR_LEVEL, proportion,getBarcodeFormat(currentType));
        // The minimum size is the encoded bitmap size, so the code cannot be shrunk below one
        // pixel per bitmap pixel.
        MIN_W = b.getWidth();
        MIN_H = b.getHeight();
        BITMAP_H = b.getHeight();
        BITMAP_W = b.getWidth();
        return b;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if(bitmap!=null) {
            imageManager.drawBitmap(canvas, bitmap, getW(), getH(), contentRect.left, contentRect.top, paint);
        }
    }

    //保存为JSON数据
    @Override
    public JSONObject save() {
        try {
            super.save();
            jsonObject.put("text", text);
            jsonObject.put("ERROR_LEVEL", ERROR_LEVEL);
            // The type is stored under CODE_TYPE, while QcControl uses the key "type".
            jsonObject.put("CODE_TYPE",currentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //处理所有选择的QR控件
    protected void handleAllSelectQcControl(HandleControl<QrControl> handleControl) {
        handleAllSelectControl(handleControl, QrControl.class);
    }

    //设置类型变化监听
    public void setTypeChangLister(TypeChangLister typeChangLister) {
        this.typeChangLister = typeChangLister;
    }

    //设置类型
    public QrControl setCurrentType(String currentType) {
        this.currentType = currentType;
        if (typeChangLister!=null){
            typeChangLister.chang(currentType);
        }
        return this;
    }

    //获取类型
    public String getCurrentType() {
        return currentType;
    }

    //更改类型
    public void changType(final String s) {
        handleAllSelectQcControl(new HandleControl<QrControl>() {
            @Override
            public void handle(QrControl control) {
                // Only names in CodeManager.QR_TYPES are handled. An unknown name is ignored, and
                // a failed encode keeps the old bitmap and type and shows a toast.
                BarcodeFormat barcodeFormat = CodeManager.QR_TYPES.get(s);
                if(barcodeFormat!=null){
                    int errorLevel = control.getERROR_LEVEL();
                    Bitmap b = codeManager.encodeAsBitmap(control.text,control.getBITMAP_H(),control.getBITMAP_W(),errorLevel, barcodeFormat);
                    if(b!=null){
                        control.setBitmap(b);
                        control.setCurrentType(s);
                    }else {
                        Util.ToastText(context,context.getString(R.string.chang_type_error));
                    }
                }
            }
        });
    }

    //根据名称获取二维码格式
    private BarcodeFormat getBarcodeFormat(String s) {
        return CodeManager.QR_TYPES.get(s);
    }

    //类型变化监听接口
    public interface TypeChangLister{
        //当QrControl的类型更改时
        void chang(String type);
    }
}
