/*
 * Prepares bitmaps for printing. saveImg writes one to the image cache and passes the file path to
 * the preview screen through ARouter. split cuts vertical strips with Bitmap.createBitmap, and
 * rotationBitmap turns a bitmap with a Matrix. None of these methods recycles the bitmap it is
 * given.
 */
package com.soltenia.print.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.bean.ImagePiece;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures made for printing: saved and previewed, cut into strips, turned.
 */
public class BitmapUtil {

    /**
     * Saves the picture as a JPEG in the image cache and opens the print preview on it, as a page
     * composed on screen (flag 2).
     */
    public static void saveImg(Bitmap bitmap) {
        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // below fails with an IOException.
        File dir = new File(Constant.APP_CACHE_IMAGE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Two saves in the same millisecond get the same name, and the second overwrites the
        // first.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            MLog.e("saveImg: " + e.getMessage());
            // After a write failure the preview never opens; the caller gets no sign of it beyond
            // the log line.
            return;
        }
        ARouter.getInstance().build("/activity/LoadImgActivity")
                .withString("url", file.getAbsolutePath())
                .withInt("flag", 2)
                .navigation();
    }

    /**
     * Cuts the picture into {@code number} columns of equal width, left to right, each the full
     * height; the last one takes the remainder.
     */
    public static List<ImagePiece> split(Bitmap bitmap, int number) {
        List<ImagePiece> pieces = new ArrayList<>();
        // The width is an integer quotient: a 1000-pixel-wide picture split 3 ways gives 333,
        // strips at x 0, 333 and 666, and the last strip 334 wide. A number of 0 divides by zero
        // and throws ArithmeticException.
        int width = bitmap.getWidth() / number;
        for (int i = 0; i < number; i++) {
            int x = i * width;
            int w = i == number - 1 ? bitmap.getWidth() - x : width;
            ImagePiece piece = new ImagePiece();
            piece.setBitmap(Bitmap.createBitmap(bitmap, x, 0, w, bitmap.getHeight()));
            pieces.add(piece);
        }
        return pieces;
    }

    /**
     * Returns the picture turned clockwise by {@code degree}.
     */
    public static Bitmap rotationBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // createBitmap sizes the result to the turned bounds, so 90 degrees swaps width and
        // height; the filter flag smooths the resampled pixels.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
