/*
 * Paints one bitmap as the label view's background, stretched over the whole view, by handing it
 * to the shared ImageManager; the bitmap can come from the constructor or from setBitmap later,
 * and nothing is drawn while it is null.
 */
package com.galmedex.label.labelView.Background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.ImageManager;

/**
 * 实现drawBackground（）方法，绘制单张Bitmap背景
 */
public class BitmapPaperBackground implements LabelViewBackgroundInterface {
    private Context context;
    private Bitmap bitmap;
    private ImageManager imageManager;//进行Bitmap绘制的工具类


    public BitmapPaperBackground(Context context) {
        this.context = context;
        imageManager = ImageManager.getInstance(context);//获取实例
    }

    public BitmapPaperBackground(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        imageManager = ImageManager.getInstance(context);//获取实例
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }




    /**
     * 绘制bitmap
     *
     * @param canvas
     * @param labelView
     */
    @Override
    public void drawBackground(Canvas canvas, LabelView labelView) {
        if (bitmap != null) {
            // The target box runs from (0,0) to the view's width and height, so the bitmap is
            // scaled to fill it whatever its own aspect ratio, using the view's paint.
            imageManager.drawBitmap(canvas, bitmap, labelView.getWidth(), labelView.getHeight(), 0, 0, labelView.getPaint());
        }
    }
}
