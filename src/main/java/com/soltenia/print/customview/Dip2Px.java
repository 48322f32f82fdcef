/*
 * Rounds dp times the system density to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5,
 * cast to 17.
 */
package com.soltenia.print.customview;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen's density.
 */
public class Dip2Px {
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
