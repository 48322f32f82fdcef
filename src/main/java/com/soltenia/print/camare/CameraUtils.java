package com.soltenia.print.camare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Small picture helpers for the camera screens.
 */
public class CameraUtils {

    /** The bitmap turned clockwise by the given degrees. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The screen's width in pixels. */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
