/*
 * Shows a picture on the label, sized either from the bitmap itself or from saved geometry. It can
 * also step through a list of image file paths for multiple printing. nextBitmap decodes each path
 * in turn into the drawn bitmap. Once the last path is reached, it schedules a runnable that
 * restores the bitmap held before stepping began, 500 ms later. save writes the current bitmap as
 * a string, and changContent replaces it by decoding a file path.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.galmedex.label.R;
import com.galmedex.label.fragment.AttributeBitmapFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BitmapControl extends CenterControl {
    private Bitmap bitmap;
    /**
     * Holds the bitmap shown before the first nextBitmap call, so the delayed runnable can put it
     * back.
     */
    private Bitmap tempBitmap = null;
    /**
     * -1 means stepping has not started; nextBitmap raises it and clamps it at the last index of
     * bitmapPaths.
     */
    private int currentPosition = -1;//用于打印多个是 显示的当前位置  用于判断是否要进行动画切换
    private List<String> bitmapPaths = new ArrayList<>();
    private boolean isMultiplePrint = false;
    private PrintBitmapModelChangeLister printBitmapModelChangeLister;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            bitmap = tempBitmap;
            labelView.invalidate();
        }
    };

    /**
     * Restore path: keeps the given h, w and rectangles instead of taking them from the bitmap, so
     * geometric is set false.
     */
    public BitmapControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, Bitmap bitmap) {
        super(labelView, context, h, w, contentRect, selectRect);
        this.bitmap = bitmap;
        fragment = new AttributeBitmapFragment();
        fragment.setBaseControl(this);
        setGeometric(false);
        setName(context.getString(R.string.picture));
        setHasChangContentPermissions(false);
    }

    /**
     * New-element path: the bitmap's pixel width and height become the control's size, so bitmap
     * must not be null.
     */
    public BitmapControl(LabelView labelView, Context context, Bitmap bitmap) {
        super(labelView, context);
        initBitmapData(bitmap);
    }

    public List<String> getBitmapPaths() {
        return bitmapPaths;
    }

    public boolean isMultiplePrint() {
        return isMultiplePrint;
    }

    public void setMultiplePrint(boolean multiplePrint) {
        isMultiplePrint = multiplePrint;
        if (printBitmapModelChangeLister != null) {
            printBitmapModelChangeLister.chang(isMultiplePrint);
        }
    }

    public interface PrintBitmapModelChangeLister {
        public void chang(boolean isMultiple);
    }

    public void setPrintBitmapModelChangeLister(PrintBitmapModelChangeLister printBitmapModelChangeLister) {
        this.printBitmapModelChangeLister = printBitmapModelChangeLister;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private void initBitmapData(Bitmap bitmap) {
        this.bitmap = bitmap;
        setH(bitmap.getHeight());
        setW(bitmap.getWidth());
        fragment = new AttributeBitmapFragment();
        fragment.setBaseControl(this);
        setGeometric(true);
        setName(context.getString(R.string.picture));
        setHasChangContentPermissions(false);
    }

    @Override
    public JSONObject save() throws JSONException {
        super.save();
        jsonObject.put("bitmap", ImageManager.bitmap2String(bitmap));
        return jsonObject;
    }

    @Override
    public void drawContent(Canvas canvas) {
        imageManager.drawBitmap(canvas, bitmap, getW(), getH(), contentRect.left, contentRect.top, paint);
    }

    /**
     * Example with three paths: calls move the position -1→0→1→2, decoding each path. At 2 (the
     * last index) the restore is scheduled. Later calls stay at 2, decoding it again and
     * rescheduling. Removing the runnable first keeps only one restore pending.
     */
    public void nextBitmap(boolean refresh) {
        if (bitmapPaths.size() <= 0) return;
        if (currentPosition == -1) {
            tempBitmap = bitmap;
        }
        currentPosition++;
        if (currentPosition >= bitmapPaths.size() - 1) {
            Util.removeRunnable(runnable);
            Util.Post(runnable, 500);
            currentPosition = bitmapPaths.size() - 1;
        }
        bitmap = BitmapFactory.decodeFile(bitmapPaths.get(currentPosition));
        if (refresh) {
            labelView.invalidate();
        }

    }

    @Override
    public void changContent(String newContent) {
        super.changContent(newContent);
        bitmap = BitmapFactory.decodeFile(newContent);
        labelView.invalidate();
    }
}
