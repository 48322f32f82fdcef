/*
 * Forwards to BitmapUtil.rotationBitmap and ScreenUtil.getScreenWidth, so the camera code needs
 * just this class. rotate returns a new bitmap built by Bitmap.createBitmap.
 */
package com.soltenia.print.camare;

import android.content.Context;
import android.graphics.Bitmap;

import com.soltenia.print.bitmap.BitmapUtil;
import com.soltenia.print.util.ScreenUtil;

/**
 * The camera screens' picture helpers, done by the app's bitmap and screen helpers.
 */
public class CameraUtils {

    /** The bitmap turned clockwise by the given degrees. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return BitmapUtil.rotationBitmap(bitmap, degrees);
    }

    /** The screen's width in pixels. */
    public static int getWidthInPx(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
