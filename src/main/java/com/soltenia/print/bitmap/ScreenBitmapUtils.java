/*
 * Captures a NestedScrollView whose content is taller than the screen by passing RvImg.ViewBitmap
 * the full content height.
 */
package com.soltenia.print.bitmap;

import android.graphics.Bitmap;

import androidx.core.widget.NestedScrollView;

import com.soltenia.print.util.RvImg;

/**
 * Pictures of whole scrolling views.
 */
public class ScreenBitmapUtils {

    /**
     * Draws the scroll view's whole content, also the part scrolled out of sight, on white.
     */
    public static Bitmap shotNestedScrollView(NestedScrollView scrollView) {
        // Summing the children's heights counts content scrolled out of view; a view with no
        // children gives 0.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return RvImg.ViewBitmap(scrollView, height);
    }
}
